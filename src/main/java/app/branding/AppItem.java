/*
 * A mutable pair of an app's display name and icon id; the more-apps tests compare the name field
 * with the list rows.
 */
package app.branding;

/**
 * One app in the more-apps list: its name and its icon, a drawable resource id.
 */
public final class AppItem {

	public String name;
	public int icon;

	public AppItem(String name, int icon) {
		this.name = name;
		this.icon = icon;
	}
}
