// Stand-in for com.mlsdev.animatedrv.AnimatedRecyclerView (AnimatedRecyclerView library by
// mlsdev, not served here): a plain RecyclerView. Every caller sets its own layout manager, and
// scheduleLayoutAnimation() is RecyclerView's own; the stand-in sets no item animation, so the
// list simply appears.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context) {
        super(context);
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
