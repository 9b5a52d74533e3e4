/*
 * Applies a font when a list item is clicked: the item position indexes the activity's font name
 * array, and that entry is loaded as an asset path into a new Typeface for the text input.
 */
package app.cover.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.example.instatag.CoverPhoto.CoverEditActivity;

public class FontPickListener implements AdapterView.OnItemClickListener {

    public final CoverEditActivity activity;

    public FontPickListener(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontNames[position]));
    }
}
