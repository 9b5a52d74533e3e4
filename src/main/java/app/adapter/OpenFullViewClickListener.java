/*
 * Opens FullViewImageViewActivity from a PhotoFrameAdapter thumbnail, passing the adapter's whole
 * path list under "viewImgPath" and the tapped index under "position".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.example.instatag.Activity.FullViewImageViewActivity;

public class OpenFullViewClickListener implements View.OnClickListener {

    public final PhotoFrameAdapter adapter;
    public final int position;

    public OpenFullViewClickListener(PhotoFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FullViewImageViewActivity.class);
        intent.putExtra("viewImgPath", adapter.paths);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
