/*
 * A click handler for one FontColourAdapter row. It holds the adapter and the row index, and reads
 * owner.colors and owner.listener only when tapped.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class FontColourClickListener implements View.OnClickListener {

    public final FontColourAdapter owner;
    public final int position;

    public FontColourClickListener(FontColourAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // Sends the colour at the captured position and the position itself. The position must be
        // within owner.colors.
        owner.listener.onFontColourPicked(owner.colors[position],position);

    }
}
