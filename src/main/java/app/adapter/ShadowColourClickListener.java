/*
 * A click handler for one ShadowColourAdapter row. It stores the adapter and the bound index, and
 * looks up owner.colours and owner.listener at tap time, so it sees the adapter's current array.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class ShadowColourClickListener implements View.OnClickListener {

    public final ShadowColourAdapter owner;
    public final int position;

    public ShadowColourClickListener(ShadowColourAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // Sends the colour at the bound position and that position to onShadowColourPicked. The position
        // must be within owner.colours.
        owner.listener.onShadowColourPicked(owner.colours[position], position);

    }
}
