/*
 * Stand-in for the bundled image loader's entry point: each call begins a load request for the
 * given screen or context.
 */
package al;

import android.app.Activity;
import android.content.Context;

public final class c_2 {

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public static i_2 b(Context context) {
        return new i_2(context);
    }
}
