/*
 * Stand-in for the collage puzzle library's SquarePuzzleView (com.sixsonic.photo.puzzle), which is
 * not served here: a PuzzleView that is always as tall as it is wide.
 */
package com.sixsonic.photo.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = height == 0 ? width : width == 0 ? height : Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
