/*
 * Volley success callback for the config request. The JSON reply is parsed with Gson, and its user
 * entries replace the shared NetworkRequestActivity.items. Selected entries are then saved as ad
 * settings, the ads SDK is started, and StartActivity is opened.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import app.model.bio.UserResponse;

public class StringResponseListener implements Response.Listener<String> {
    public final NetworkRequestActivity activity;

    public StringResponseListener(NetworkRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills NetworkRequestActivity.items from the config, stores the ad settings AdManager reads
     * from the "prafrence" preferences, then opens StartActivity.
     */
    @Override
    public void onResponse(String response) {
        UserResponse userResponse = new Gson().fromJson(response, UserResponse.class);
        // Cleared first so a repeated response replaces the list instead of adding to it.
        NetworkRequestActivity.items.clear();
        // The code below needs at least 16 entries: fewer throws IndexOutOfBoundsException, and a
        // non-numeric value at 1-4 or 12-15 makes parseInt throw NumberFormatException. Entries
        // 5-11 are not read here.
        NetworkRequestActivity.items.addAll(userResponse.user);

        // Entries 0-4 hold the ad priority ("Google" or "FB") and the Google caps and interval,
        // entries 12-15 the Facebook caps and interval (seconds).
        SharedPreferences.Editor editor = activity.getSharedPreferences("prafrence", 0).edit();
        editor.putString("ad_priority", NetworkRequestActivity.items.get(0).dataValue);
        editor.putInt("g_bannerCount", Integer.parseInt(NetworkRequestActivity.items.get(1).dataValue));
        editor.putInt("g_interCount", Integer.parseInt(NetworkRequestActivity.items.get(2).dataValue));
        editor.putInt("g_nativeCount", Integer.parseInt(NetworkRequestActivity.items.get(3).dataValue));
        editor.putInt("g_interval", Integer.parseInt(NetworkRequestActivity.items.get(4).dataValue));
        editor.putInt("fb_bannerCount", Integer.parseInt(NetworkRequestActivity.items.get(12).dataValue));
        editor.putInt("fb_interCount", Integer.parseInt(NetworkRequestActivity.items.get(13).dataValue));
        editor.putInt("fb_nativeCount", Integer.parseInt(NetworkRequestActivity.items.get(14).dataValue));
        editor.putInt("fb_interval", Integer.parseInt(NetworkRequestActivity.items.get(15).dataValue));
        // apply writes to disk in the background, but the new values can be read from these
        // preferences in this process at once.
        editor.apply();

        MobileAds.initialize(activity, new AdsInitializationListener(this));
        // Posted rather than run here, so StartActivity opens after onResponse returns; it does
        // not wait for MobileAds initialization to finish.
        new Handler(Looper.getMainLooper()).post(new RelaunchStartRunnable(this));
    }
}
