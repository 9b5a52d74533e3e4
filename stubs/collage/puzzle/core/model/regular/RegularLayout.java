/*
 * Stand-in for the collage puzzle library's RegularLayout (collage.puzzle.core.model.regular),
 * which is not served here: a layout cut by straight lines into equal strips, each strip cut into
 * equal pieces.
 */
package collage.puzzle.core.model.regular;

import collage.puzzle.core.model.PuzzleLayout;

public abstract class RegularLayout extends PuzzleLayout {

    /**
     * Cuts the layout into counts.length equal rows (columns when vertical) and the i-th of them
     * into counts[i] equal pieces.
     */
    protected void cutEqually(boolean vertical, int... counts) {
        for (int strip = 0; strip < counts.length; strip++) {
            float start = (float) strip / counts.length;
            float end = (float) (strip + 1) / counts.length;
            for (int piece = 0; piece < counts[strip]; piece++) {
                float from = (float) piece / counts[strip];
                float to = (float) (piece + 1) / counts[strip];
                if (vertical) {
                    addArea(start, from, end, to);
                } else {
                    addArea(from, start, to, end);
                }
            }
        }
    }
}
