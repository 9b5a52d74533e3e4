/*
 * Reads string settings from the private "AppLangPref" preferences file: getLanguageCode returns
 * the value under key "en" and getNightModeFlag the value under "no", each null when unset.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {

    public SharedPreferences pref;
    public Context context;
    public SharedPreferences.Editor editor;
    public int PRIVATE_MODE = 0;

    public LanguagePrefs(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("AppLangPref", PRIVATE_MODE);
        editor = pref.edit();
    }


    public String getLanguageCode() {
        String eng = pref.getString("en", null);
        return eng;
    }

    public String getNightModeFlag() {
        String no = pref.getString("no", null);
        return no;
    }

}
