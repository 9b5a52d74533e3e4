/*
 * Handles a tap on an account row. If the tapped session is not already the active one, it copies
 * that session's cookies, tokens, ids and profile fields into DownloaderPrefs under fixed keys and
 * then starts SplashScreen. The adapter supplies the Context used for the preferences, the toast
 * and the activity start.
 */
package app.ui.feed;

import android.content.Intent;
import android.view.View;

import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.model.SessionData;

public class AccountSwitchClickListener implements View.OnClickListener {
    public final AccountListAdapter adapter;
    public final SessionData account;

    public AccountSwitchClickListener(AccountListAdapter adapter, SessionData account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // This is the same comparison as the adapter's badge check, so tapping the badged row only
        // shows a toast and changes nothing.
        if (account.user_id.equals(DownloaderPrefs.getInstance(adapter.context).prefs.getString("user_id",""))){
            AppUtils.showToast(adapter.context,adapter.context.getResources().getString(R.string.account_already_selected));
            return;
        }

        // Store the chosen account's session as the active one, then restart from the splash screen
        DownloaderPrefs downloaderPrefs = DownloaderPrefs.getInstance(adapter.context);
        // Each key gets its own apply(). apply() updates the in-memory preferences at once and
        // writes to disk in the background, so all seven values are readable before the intent
        // below is sent.
        downloaderPrefs.prefs.edit().putString("Cookies", account.Cookies).apply();
        downloaderPrefs.prefs.edit().putString("csrf", account.csrf).apply();
          downloaderPrefs.prefs.edit().putString("session_id", account.session_id).apply();
          downloaderPrefs.prefs.edit().putString("user_id", account.user_id).apply();
          downloaderPrefs.prefs.edit().putString("Fullname", account.Fullname).apply();
         downloaderPrefs.prefs.edit().putString("Username", account.Username).apply();
         downloaderPrefs.prefs.edit().putString("ProfileImageUrl", account.ProfileImageUrl).apply();
        // The intent carries no extras, so the switch depends entirely on the preferences written
        // above.
        Intent intent = new Intent(adapter.context, SplashScreen.class);
        adapter.context.startActivity(intent);

    }
}
