/* Stand-in for the bundled support library's resource helper: a drawable by id. */
package s;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class f_2 {

    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
