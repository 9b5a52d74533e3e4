/*
 * When a layout is picked in the square theme list, opens SquareEditActivity with type, piece_size
 * and theme_id extras. It then finishes the picker activity, so going back from the editor does
 * not return to it.
 */
package app.collage;

import android.content.Intent;

import com.example.instatag.PhotoCollage.SquareActivity;
import com.example.instatag.PhotoCollage.SquareEditActivity;

import collage.puzzle.core.model.PuzzleLayout;
import collage.puzzle.core.model.regular.RegularLayout;

public class SquareThemeListener implements ThemeAdapter.ThemeSelectListener {
    public final SquareActivity activity;

    public SquareThemeListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThemeSelected(PuzzleLayout layout, int themeId) {
        Intent intent = new Intent(SquareThemeListener.this.activity, SquareEditActivity.class);
        // type is 0 for a RegularLayout and 1 for any other layout class.
        intent.putExtra("type", layout instanceof RegularLayout ? 0 : 1);
        // The editor gets the piece count of the chosen layout, not the number of photos.
        intent.putExtra("piece_size", layout.getPieceCount());
        intent.putExtra("theme_id", themeId);
        SquareThemeListener.this.activity.startActivity(intent);
        SquareThemeListener.this.activity.finish();
    }
}
