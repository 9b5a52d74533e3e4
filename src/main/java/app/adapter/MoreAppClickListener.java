/*
 * Opens the link of a MoreAppAdapter row: after App.safeClick, it parses links.get(position) as a
 * Uri and starts an ACTION_VIEW intent from the adapter's context, so the system picks the app
 * that handles that Uri.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import shared.view.App;

public class MoreAppClickListener implements View.OnClickListener {

    public final MoreAppAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        adapter.context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.links.get(position)))
        );
    }
}
