/*
 * Stand-in for the collage puzzle library's PuzzleLayout (com.sixsonic.photo.puzzle), which is not
 * served here: a layout is a number of pieces, each with its own area inside the view's bounds.
 * collage.puzzle.core.model.PuzzleLayout is the model class that implements it.
 */
package com.sixsonic.photo.puzzle;

import android.graphics.RectF;

import java.util.List;

public interface PuzzleLayout {
    int getPieceCount();

    /** The area of each piece inside bounds, in piece order. */
    List<RectF> getAreas(RectF bounds);
}
