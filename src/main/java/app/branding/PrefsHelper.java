/*
 * Stores and reads string preferences in a private SharedPreferences file named after the app_name
 * resource. getInstance must run first, because it records the context and file name that the
 * static getPref and setPref use.
 */
package app.branding;

import android.content.Context;
import android.content.SharedPreferences;

import com.norreren.dslr_effect.R;

public final class PrefsHelper {

	private static PrefsHelper instance;
	private static Context appContext;

	public static String prefsName;

	public static PrefsHelper getInstance(Context ctx){
		appContext = ctx;
		prefsName = ctx.getString(R.string.app_name);
		if(instance==null){
			instance = new PrefsHelper();
		}
		return instance;
	}
	/**
	 * Returns an empty string both before getInstance has run and when the tag has no stored
	 * value.
	 */
	public static String getPref(String tag){
		if(appContext!=null){
			SharedPreferences pref = appContext.getSharedPreferences(prefsName,0);
			return pref.getString(tag, "");
		}
		return "";
	}
	/**
	 * Unlike getPref this does not check the context, so getInstance must have run; commit writes
	 * synchronously before returning.
	 */
	public static void setPref(String tag, String value){
		SharedPreferences pref = appContext.getSharedPreferences(prefsName,0);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(tag, value);
		edit.commit();
	}
}
