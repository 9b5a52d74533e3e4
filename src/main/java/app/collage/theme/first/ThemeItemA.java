/*
 * Builds one grid layout from a list of themes generated on demand. themes enumerates the ways to
 * share pieceCount out, and the constructor picks one by index and passes the orientation flag and
 * the per-row counts to cutEqually. Nothing is cached: the list is rebuilt for every constructor
 * and themeCount call.
 */
package app.collage.theme.first;

import collage.puzzle.core.model.regular.RegularLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * First family of collage layouts: pieceCount pieces in up to three equal rows (or columns), each
 * row cut into up to three equal pieces. themeId picks one of the ways to share the pieces out.
 */
public class ThemeItemA extends RegularLayout {
    public final int themeId;

    public ThemeItemA(int pieceCount, int themeId) {
        this.themeId = themeId;
        // Example: for 2 pieces the list is {0,1,1} then {0,2}, so themeId 1 gives counts {2} with
        // the flag false.
        int[] theme = themes(pieceCount).get(themeId);
        // theme[0] is 1 for columns, the rest are the piece counts of the rows or columns
        int[] counts = new int[theme.length - 1];
        System.arraycopy(theme, 1, counts, 0, counts.length);
        cutEqually(theme[0] == 1, counts);
    }

    public static int themeCount(int pieceCount) {
        return themes(pieceCount).size();
    }

    /**
     * Every way to write pieceCount as up to three parts of one to three pieces, first as rows and
     * then as columns. Columns of equal parts are left out: they are the rows of another theme.
     */
    private static List<int[]> themes(int pieceCount) {
        List<int[]> parts = new ArrayList<>();
        addParts(parts, new int[0], pieceCount);
        List<int[]> themes = new ArrayList<>();
        // Row themes come first, in the order addParts found them, so every theme index below
        // parts.size() is a row theme.
        for (int[] part : parts) {
            themes.add(theme(0, part));
        }
        for (int[] part : parts) {
            boolean equal = true;
            for (int count : part) {
                equal &= count == part[0];
            }
            // A one-part split is always equal, so it never yields a column theme.
            if (!equal) {
                themes.add(theme(1, part));
            }
        }
        return themes;
    }

    private static void addParts(List<int[]> parts, int[] prefix, int left) {
        if (left == 0) {
            parts.add(prefix);
            return;
        }
        // Checked after the left == 0 case, so a three-part prefix that used up every piece is
        // still kept; for 4 pieces the parts are 1,1,2; 1,2,1; 1,3; 2,1,1; 2,2; 3,1.
        if (prefix.length == 3) {
            return;
        }
        for (int count = 1; count <= Math.min(3, left); count++) {
            int[] next = new int[prefix.length + 1];
            System.arraycopy(prefix, 0, next, 0, prefix.length);
            next[prefix.length] = count;
            addParts(parts, next, left - count);
        }
    }

    private static int[] theme(int vertical, int[] part) {
        int[] theme = new int[part.length + 1];
        theme[0] = vertical;
        System.arraycopy(part, 0, theme, 1, part.length);
        return theme;
    }
}
