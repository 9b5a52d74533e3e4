package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;

import app.util.AdManager;

public class ChromeOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChromeOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The intent is limited to the Chrome package; without Chrome installed, startActivity
        // throws ActivityNotFoundException.
        // It is caught and the link opens in another browser.
        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AdManager.configValue44)
                    ).setPackage("com.android.chrome")
            );
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue44)));
        }
    }
}
