/*
 * Click handler for the sticker prompt's Watch button. It runs an interstitial through AdManager,
 * and in onAdFinished it dismisses activity.promptDialog. It then either starts a ZipDownloadTask
 * for the tapped sticker set or shows a toast saying it is already downloaded.
 */
package app.shop.download;

import android.view.View;
import android.widget.Toast;

import com.example.instatag.Shop.ShopStickerActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class StickerDownloadListener implements View.OnClickListener {

    public final ShopStickerActivity activity;
    public final int position;

    public StickerDownloadListener(ShopStickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        app.util.AdManager.showInterstitialByPriority(activity,
                new app.util.AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        activity.promptDialog.dismiss();

                        // The path uses titles rather than names:
                        // filesDir/Sticker_Zip_Files/<titles[position]>.zip. Because of this,
                        // titles and descriptions must stay aligned by index.
                        File file = new File(activity.getFilesDir().getAbsolutePath() +
                                "/Sticker_Zip_Files/" + activity.titles.get(position) + ".zip");

                        // An existing zip means no ZipDownloadTask is started, only a toast.
                        if (!file.exists()) {
                            // The new task overwrites activity.zipTask, and descriptions[position]
                            // is the argument that execute receives.
                            activity.zipTask = activity.new ZipDownloadTask(position);
                            activity.zipTask.execute(activity.descriptions.get(position));
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.already_downloader), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
