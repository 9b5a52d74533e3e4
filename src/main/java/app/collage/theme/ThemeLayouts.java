/*
 * Builds the collage layouts offered to the grids, and turns a grid item's type, piece count and
 * theme back into a layout.
 */
package app.collage.theme;

import app.collage.theme.first.ThemeItemA;
import app.collage.theme.second.ThemeItemB;

import collage.puzzle.core.model.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts the layout grids offer: both theme families for two to nine pieces.
 */
public class ThemeLayouts {
    /**
     * Counts below 2 or above 9 are never listed; ThemeItemA has no themes for more than 9 pieces.
     */
    private static final int MIN_PIECES = 2;
    private static final int MAX_PIECES = 9;

    /** Every layout, family A first, each family by piece count and theme. */
    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int count = MIN_PIECES; count <= MAX_PIECES; count++) {
            // themeCount is recomputed on each pass; for two pieces it is 2, one row of two and
            // two rows of one.
            for (int theme = 0; theme < ThemeItemA.themeCount(count); theme++) {
                layouts.add(new ThemeItemA(count, theme));
            }
        }
        for (int count = MIN_PIECES; count <= MAX_PIECES; count++) {
            for (int theme = 0; theme < ThemeItemB.THEME_COUNT; theme++) {
                layouts.add(new ThemeItemB(count, theme));
            }
        }
        return layouts;
    }

    /**
     * The layout a grid item stands for: type 0 is the RegularLayout family (ThemeItemA), any other
     * type ThemeItemB.
     */
    public static PuzzleLayout getLayout(int type, int pieceCount, int themeId) {
        // pieceCount and themeId are not checked here; a themeId past ThemeItemA.themeCount makes
        // the constructor's list lookup throw.
        if (type == 0) {
            return new ThemeItemA(pieceCount, themeId);
        }
        return new ThemeItemB(pieceCount, themeId);
    }
}
