/*
 * Applies a font picked from a list to the scrapbook's text input: the clicked position indexes
 * the activity's font asset paths, and the loaded typeface replaces the current one.
 */
package app.scrapbook;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.example.instatag.Scrapbook.ScrapBookActivity;

public class ScrapFontListener implements AdapterView.OnItemClickListener {
    public final ScrapBookActivity activity;

    public ScrapFontListener(ScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // The position must lie within fontNames, and createFromAsset throws if the asset path is
        // missing.
        Typeface localTypeface = Typeface.createFromAsset(activity.getAssets(), activity.fontNames[position]);
        activity.textInput.setTypeface(localTypeface);
    }
}
