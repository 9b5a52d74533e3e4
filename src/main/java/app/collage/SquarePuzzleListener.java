/*
 * Piece-selection listener attached to the square edit activity's puzzle view; its handler body is
 * empty, so selecting a piece does nothing here.
 */
package app.collage;

import com.example.instatag.PhotoCollage.SquareEditActivity;
import com.sixsonic.photo.puzzle.PuzzleView;

import collage.puzzle.core.model.PuzzlePiece;

public class SquarePuzzleListener implements PuzzleView.OnPieceSelectedListener {
    public final SquareEditActivity activity;

    public SquarePuzzleListener(SquareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
    }
}
