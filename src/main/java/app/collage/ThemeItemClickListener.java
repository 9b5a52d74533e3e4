/*
 * Click handler for one theme row. It gets a theme id from the layout's concrete class and passes
 * the layout and id to the adapter's itemListener. ThemeItemA and ThemeItemB carry a themeId
 * field, and any other layout class gets 0. When no listener is set, the click is ignored after
 * the safeClick call.
 */
package app.collage;

import android.view.View;

import app.collage.theme.first.ThemeItemA;
import app.collage.theme.second.ThemeItemB;
import shared.view.App;

import collage.puzzle.core.model.PuzzleLayout;

public class ThemeItemClickListener implements View.OnClickListener {
    public final PuzzleLayout piece;
    public final ThemeAdapter adapter;

    public ThemeItemClickListener(ThemeAdapter adapter, PuzzleLayout piece) {
        this.adapter = adapter;
        this.piece = piece;
    }

    @Override
    public void onClick(View view) {
        // Called on every click, before the listener check.
        App.safeClick(view, false, view, 500L);
        // The listener is read at click time, so one set after binding is still used.
        if (adapter.itemListener != null) {
            int themeId = 0;
            if (piece instanceof ThemeItemA) {
                themeId = ((ThemeItemA) piece).themeId;
            } else if (piece instanceof ThemeItemB) {
                themeId = ((ThemeItemB) piece).themeId;
            }

            adapter.itemListener.onThemeSelected(piece, themeId);
        }
    }
}
