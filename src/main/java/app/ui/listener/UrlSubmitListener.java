package app.ui.listener;

import android.util.Patterns;

import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.util.AdManager;

import java.net.URL;

public class UrlSubmitListener implements AdManager.AdCallback {
    public final InstagramActivity activity;

    public UrlSubmitListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        String url = activity.binding.urlInput.getText().toString();

        // Empty input gets the enter_url message; any other rejection gets enter_valid_url.
        if (url.equals("")) {
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.enter_url));
            return;
        }

        // The pattern must match the whole text, so leading or trailing spaces fail here.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.enter_valid_url));
            return;
        }

        try {
            // Runs before the host check, so it still runs when the host is later rejected.
            AppUtils.prepareFetch();
            // only Instagram links are accepted
            if (new URL(activity.binding.urlInput.getText().toString()).getHost().equals("www.instagram.com")) {
                activity.fetchInstaData(activity.binding.urlInput.getText().toString());
            } else {
                AppUtils.showToast(activity.context, activity.getResources().getString(R.string.enter_valid_url));
            }
        } catch (java.net.MalformedURLException e) {
            // A link that passes the pattern but not new URL, e.g. one without a scheme
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            // Any other exception, including one from prepareFetch or fetchInstaData, is only
            // printed, and no toast is shown.
            e.printStackTrace();
        }
    }
}
