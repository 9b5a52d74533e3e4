package app.adapter;

import android.view.View;

import shared.view.App;

public class ColorClickListener2 implements View.OnClickListener {

    public final ColorAdapter2 owner;
    public final int position;

    public ColorClickListener2(ColorAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // Sends the colour at the captured position and the position itself. The position must be
        // within owner.colors.
        owner.listener.onRadian(owner.colors[position],position);

    }
}
