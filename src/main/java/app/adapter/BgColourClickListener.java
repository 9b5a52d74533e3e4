/*
 * A click handler for one BgColourAdapter row. It holds the adapter and the row index, and reads
 * adapter.colours and adapter.listener only at tap time.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class BgColourClickListener implements View.OnClickListener {

    public final BgColourAdapter adapter;
    public final int position;

    public BgColourClickListener(BgColourAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // Hands the callback the chosen colour value together with its index in the list.
        adapter.listener.onBgColourPicked(adapter.colours[position],position);
    }
}
