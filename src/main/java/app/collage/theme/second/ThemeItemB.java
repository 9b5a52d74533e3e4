/*
 * Builds one of four collage splits as layout areas. The constructor always adds the large area
 * first, then pieceCount - 1 equal strips that fill the other third, so the strips follow the
 * large piece in order from 0 upward.
 */
package app.collage.theme.second;

import collage.puzzle.core.model.PuzzleLayout;

/**
 * Second family of collage layouts: one large piece over two thirds of the layout and the other
 * pieces in equal parts of the strip left beside it. themeId puts the large piece on the left (0),
 * top (1), right (2) or bottom (3).
 */
public class ThemeItemB extends PuzzleLayout {
    public static final int THEME_COUNT = 4;
    public final int themeId;

    public ThemeItemB(int pieceCount, int themeId) {
        this.themeId = themeId;
        float large = 2f / 3f;
        int small = pieceCount - 1;
        switch (themeId) {
            case 0:
                addArea(0f, 0f, large, 1f);
                for (int i = 0; i < small; i++) {
                    // The cast to float keeps i / small fractional. With pieceCount 4, small is 3
                    // and the strips run 0–1/3, 1/3–2/3 and 2/3–1. A pieceCount of 1 or less adds
                    // no strip.
                    addArea(large, (float) i / small, 1f, (float) (i + 1) / small);
                }
                break;
            case 1:
                addArea(0f, 0f, 1f, large);
                for (int i = 0; i < small; i++) {
                    addArea((float) i / small, large, (float) (i + 1) / small, 1f);
                }
                break;
            case 2:
                addArea(1f - large, 0f, 1f, 1f);
                for (int i = 0; i < small; i++) {
                    addArea(0f, (float) i / small, 1f - large, (float) (i + 1) / small);
                }
                break;
            // Any themeId other than 0, 1 or 2 lands here, including THEME_COUNT and negative
            // values.
            default:
                addArea(0f, 1f - large, 1f, 1f);
                for (int i = 0; i < small; i++) {
                    addArea((float) i / small, 0f, (float) (i + 1) / small, 1f - large);
                }
                break;
        }
    }
}
