/*
 * Holds app-wide static values that any class may read or overwrite: descriptive strings, plus a
 * counter starting at zero and a bitmap starting null.
 */
package app.branding;

import android.graphics.Bitmap;

public final class AppConstants {
	public static String versionCode = "83";
	public static String storeUrl = "https://play1.google.com/store/apps/details?id=com.example.memorygame&hl=en";
	public static String developerUrl = "https://play1.google.com/store/apps/developer?id=Example+Developer";
	public static String privacyUrl = "https://privacy.example/";
	public static String appName = "DSLR Effect";

	public static int lastId = 0;
	public static Bitmap bitmap = null;
}
