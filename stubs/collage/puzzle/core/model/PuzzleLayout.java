/*
 * Stand-in for the collage puzzle library's model PuzzleLayout (collage.puzzle.core.model), which
 * is not served here: the pieces' areas as fractions of the unit square, scaled to the bounds the
 * view gives. Subclasses add their areas when they are built.
 */
package collage.puzzle.core.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout implements com.sixsonic.photo.puzzle.PuzzleLayout {
    private final List<RectF> areas = new ArrayList<>();

    /** Adds one piece whose area runs from left/top to right/bottom, each a fraction 0..1. */
    protected void addArea(float left, float top, float right, float bottom) {
        areas.add(new RectF(left, top, right, bottom));
    }

    @Override
    public int getPieceCount() {
        return areas.size();
    }

    @Override
    public List<RectF> getAreas(RectF bounds) {
        List<RectF> result = new ArrayList<>();
        for (RectF area : areas) {
            result.add(new RectF(bounds.left + area.left * bounds.width(), bounds.top + area.top * bounds.height(),
                    bounds.left + area.right * bounds.width(), bounds.top + area.bottom * bounds.height()));
        }
        return result;
    }
}
