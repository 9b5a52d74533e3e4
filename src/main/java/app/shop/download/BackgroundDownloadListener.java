/*
 * Click handler for the background prompt's Watch button. It shows an interstitial through
 * AdManager, and only in onAdFinished does it close activity.dialog. It then either starts a
 * ZipDownloadTask for the tapped item or shows a toast saying the item is already downloaded.
 */
package app.shop.download;

import android.view.View;
import android.widget.Toast;

import com.example.instatag.Shop.ShopBackgroundActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class BackgroundDownloadListener implements View.OnClickListener {
    public final ShopBackgroundActivity activity;
    public final int position;

    public BackgroundDownloadListener(ShopBackgroundActivity activity, int position) {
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

                        // The path is filesDir/Background_Zip_Files/<names[position]>.zip, so a
                        // name of Sky gives .../Background_Zip_Files/Sky.zip. The same position
                        // indexes names and descriptions, so the two lists must stay aligned.
                        File file = new File(activity.getFilesDir().getAbsolutePath() +
                                "/Background_Zip_Files/" + activity.names.get(position) + ".zip");

                        if (!file.exists()) {
                            activity.downloadTask = activity.new ZipDownloadTask(position);
                            activity.downloadTask.execute(activity.descriptions.get(position));
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.already_downloader), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
