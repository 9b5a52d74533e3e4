/*
 * Click handler for the cover prompt's Watch button. After the interstitial reports onAdFinished,
 * it closes activity.dialog and starts a ZipDownloadTask for the item. If the item's zip already
 * exists, it only shows a toast instead.
 */
package app.shop.download;

import android.view.View;
import android.widget.Toast;

import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class CoverDownloadListener implements View.OnClickListener {
    public final com.example.instatag.Shop.ShopCoverActivity activity;
    public final int position;

    public CoverDownloadListener(com.example.instatag.Shop.ShopCoverActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        app.util.AdManager.showInterstitialByPriority(activity,
                new app.util.AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        activity.dialog.dismiss();

                        // The path is filesDir/Cover_Zip_Files/<names[position]>.zip. The same
                        // position indexes names and descriptions, and the descriptions entry is
                        // the argument that execute receives.
                        File file = new File(activity.getFilesDir().getAbsolutePath() +
                                "/Cover_Zip_Files/" + activity.names.get(position) + ".zip");

                        if (!file.exists()) {
                            // The new task replaces whatever task activity.downloadTask held
                            // before.
                            activity.downloadTask = activity.new ZipDownloadTask(position);
                            activity.downloadTask.execute(activity.descriptions.get(position));
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.already_downloader), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
