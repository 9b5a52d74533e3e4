/*
 * Opens the privacy policy page in WebviewAcitivity from settings.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.example.instatag.InstaSaver.activity.WebviewAcitivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PrivacyPolicyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WebviewAcitivity.class);
        // The page reads its address from the "URL" extra and its heading from the "Title" extra,
        // which carries the localized privacy_policy string.
        intent.putExtra("URL", AppUtils.privacyPolicyUrl);
        intent.putExtra("Title", activity.getResources().getString(R.string.privacy_policy));
        activity.startActivity(intent);
    }
}
