/*
 * Stand-in for the maker's cross-promotion feed, an ad service that is not rebuilt here: it
 * gives three apps, named here, with Android's own built-in icons.
 */
package promo;

import app.branding.AppItem;

import java.util.ArrayList;

public final class AppFeed {

    public static ArrayList<AppItem> apps() {
        ArrayList<AppItem> apps = new ArrayList<>();
        apps.add(new AppItem("Photo Frames", android.R.drawable.ic_menu_gallery));
        apps.add(new AppItem("Camera Tools", android.R.drawable.ic_menu_camera));
        apps.add(new AppItem("Map Notes", android.R.drawable.ic_dialog_map));
        return apps;
    }
}
