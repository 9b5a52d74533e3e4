/*
 * Applies a font picked from a list to the frame editor's text field: the clicked position indexes
 * the activity's font asset paths, and the typeface loaded from that asset replaces the current
 * one.
 */
package app.photoframe;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;

public class PhotoFontListener implements AdapterView.OnItemClickListener {
    public final PhotoFrameActivity activity;

    public PhotoFontListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // The position must lie within fontNames, and createFromAsset throws if the path is
        // missing from assets.
        Typeface localTypeface = Typeface.createFromAsset(activity.getAssets(), activity.fontNames[position]);
        activity.editText.setTypeface(localTypeface);
    }
}
