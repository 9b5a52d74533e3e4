package app.adapter;

import android.view.View;

import shared.view.App;

public class TextColorClickListener implements View.OnClickListener {

    public final TextColourAdapter owner;
    public final int position;

    public TextColorClickListener(TextColourAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // Sends the colour at the bound position and that position to onLineSize. The position
        // must be within owner.colours.
        owner.listener.onLineSize(owner.colours[position], position);

    }
}
