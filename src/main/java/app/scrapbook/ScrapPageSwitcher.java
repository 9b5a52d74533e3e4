/*
 * Switches the scrapbook's background when a page is picked. It shows the single large background
 * view, hides all 63 numbered thumbnail views from 2 to 64, and then loads the passed file into
 * the large view as a bitmap through Glide. The position argument only indexes files, while the
 * image shown comes from the file argument. The order matters: the large view is made visible
 * before the load, so the decoded image lands in a view that is on screen.
 */
package app.scrapbook;

import android.view.View;

import com.bumptech.glide.Glide;
import com.example.instatag.Scrapbook.ScrapBookActivity;

import java.io.File;

import app.callback.FileOpenCallback;

import static android.view.View.GONE;

public class ScrapPageSwitcher implements FileOpenCallback {
    public final ScrapBookActivity activity;
    public final File[] files;

    public ScrapPageSwitcher(ScrapBookActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }


    @Override
    public void open(File file, int position) {
        // This sets the view visible explicitly, whatever state an earlier action left it in.
        activity.backgroundImage.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also drops each thumbnail from layout, so hidden thumbnails take
        // no space.
        activity.backgroundThumb2.setVisibility(GONE);
        activity.backgroundThumb3.setVisibility(GONE);
        activity.backgroundThumb4.setVisibility(GONE);
        activity.backgroundThumb5.setVisibility(GONE);
        activity.backgroundThumb6.setVisibility(GONE);
        activity.backgroundThumb7.setVisibility(GONE);
        activity.backgroundThumb8.setVisibility(GONE);
        activity.backgroundThumb9.setVisibility(GONE);
        activity.backgroundThumb10.setVisibility(GONE);
        activity.backgroundThumb11.setVisibility(GONE);
        activity.backgroundThumb12.setVisibility(GONE);
        activity.backgroundThumb13.setVisibility(GONE);
        activity.backgroundThumb14.setVisibility(GONE);
        activity.backgroundThumb15.setVisibility(GONE);
        activity.backgroundThumb16.setVisibility(GONE);
        activity.backgroundThumb17.setVisibility(GONE);
        activity.backgroundThumb18.setVisibility(GONE);
        activity.backgroundThumb19.setVisibility(GONE);
        activity.backgroundThumb20.setVisibility(GONE);
        activity.backgroundThumb21.setVisibility(GONE);
        activity.backgroundThumb22.setVisibility(GONE);
        activity.backgroundThumb23.setVisibility(GONE);
        activity.backgroundThumb24.setVisibility(GONE);
        activity.backgroundThumb25.setVisibility(GONE);
        activity.backgroundThumb26.setVisibility(GONE);
        activity.backgroundThumb27.setVisibility(GONE);
        activity.backgroundThumb28.setVisibility(GONE);
        activity.backgroundThumb29.setVisibility(GONE);
        activity.backgroundThumb30.setVisibility(GONE);
        activity.backgroundThumb31.setVisibility(GONE);
        activity.backgroundThumb32.setVisibility(GONE);
        activity.backgroundThumb33.setVisibility(GONE);
        activity.backgroundThumb34.setVisibility(GONE);
        activity.backgroundThumb35.setVisibility(GONE);
        activity.backgroundThumb36.setVisibility(GONE);
        activity.backgroundThumb37.setVisibility(GONE);
        activity.backgroundThumb38.setVisibility(GONE);
        activity.backgroundThumb39.setVisibility(GONE);
        activity.backgroundThumb40.setVisibility(GONE);
        activity.backgroundThumb41.setVisibility(GONE);
        activity.backgroundThumb42.setVisibility(GONE);
        activity.backgroundThumb43.setVisibility(GONE);
        activity.backgroundThumb44.setVisibility(GONE);
        activity.backgroundThumb45.setVisibility(GONE);
        activity.backgroundThumb46.setVisibility(GONE);
        activity.backgroundThumb47.setVisibility(GONE);
        activity.backgroundThumb48.setVisibility(GONE);
        activity.backgroundThumb49.setVisibility(GONE);
        activity.backgroundThumb50.setVisibility(GONE);
        activity.backgroundThumb51.setVisibility(GONE);
        activity.backgroundThumb52.setVisibility(GONE);
        activity.backgroundThumb53.setVisibility(GONE);
        activity.backgroundThumb54.setVisibility(GONE);
        activity.backgroundThumb55.setVisibility(GONE);
        activity.backgroundThumb56.setVisibility(GONE);
        activity.backgroundThumb57.setVisibility(GONE);
        activity.backgroundThumb58.setVisibility(GONE);
        activity.backgroundThumb59.setVisibility(GONE);
        activity.backgroundThumb60.setVisibility(GONE);
        activity.backgroundThumb61.setVisibility(GONE);
        activity.backgroundThumb62.setVisibility(GONE);
        activity.backgroundThumb63.setVisibility(GONE);
        // The list runs from 2 to 64 without gaps. A thumbnail view added to the activity must be
        // hidden here as well, or it keeps its current visibility when a page is picked.
        activity.backgroundThumb64.setVisibility(GONE);

        // This is still evaluated, so position must index files, or the call throws
        // ArrayIndexOutOfBoundsException before any image is loaded.
        files[position].getAbsolutePath();
        // asBitmap requests a decoded Bitmap rather than a Drawable, so an animated file shows
        // only its first frame. The load runs asynchronously and is tied to the activity's
        // lifecycle.
        Glide.with(activity).asBitmap().load(file)
                .into(activity.backgroundImage);
    }
}
