/*
 * Piece-selection listener attached to the edit activity's puzzle view; its handler body is empty,
 * so selecting a piece does nothing here.
 */
package app.collage;

import com.example.instatag.PhotoCollage.FullViewEditActivity;
import com.sixsonic.photo.puzzle.PuzzleView;

import collage.puzzle.core.model.PuzzlePiece;

public class FullViewPuzzleListener implements PuzzleView.OnPieceSelectedListener {
    public final FullViewEditActivity activity;

    public FullViewPuzzleListener(FullViewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
    }
}
