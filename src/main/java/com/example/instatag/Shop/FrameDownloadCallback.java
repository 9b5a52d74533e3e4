/*
 * Runs after the interstitial started by a frame's download button. It closes the shop's promo
 * dialog, then downloads that frame's zip unless a file of that name is already in app storage, in
 * which case it shows a toast.
 */
package com.example.instatag.Shop;

import android.widget.Toast;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.util.AdManager;

import java.io.File;

public class FrameDownloadCallback implements AdManager.AdCallback {
    public final FrameDownloadListener frameListener;

    public FrameDownloadCallback(FrameDownloadListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public void onAdFinished() {
        frameListener.activity.promoDialog.dismiss();
        // Path is <files dir>/Frame_Zip_Files/<title at position>.zip, so titles and descriptions
        // must share indexes and position must be valid in both.
        String f = new File(frameListener.activity.getFilesDir()
                .getAbsolutePath() + "/Frame_Zip_Files/"+frameListener.activity.titles.get(frameListener.position)+".zip")+"";
        if (!new File(f).exists())
        {
            // A new DownloadTask replaces the activity's field each time; the description at the
            // same position is its only argument.
            frameListener.activity.downloadTask = frameListener.activity.new DownloadTask(frameListener.position);
            frameListener.activity.downloadTask.execute(new String[]{frameListener.activity.descriptions.get(frameListener.position)});
        }
        else
        {
            Toast.makeText(frameListener.activity, frameListener.activity.getString(R.string.already_downloader), Toast.LENGTH_SHORT).show();
        }
    }
}
