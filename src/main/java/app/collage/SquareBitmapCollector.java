/*
 * Picasso target that adds each loaded bitmap to a list and, on the load that brings the list's
 * size to pieceCount, fills the square edit activity's puzzle view. Earlier loads only append, so
 * the fill happens once. After each successful load the target removes itself from the activity's
 * loadTargets list. A failed load adds nothing, so the fill waits on pieceCount successful loads.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoCollage.SquareEditActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class SquareBitmapCollector implements Target {
    /**
     * Number of bitmaps to wait for; also the modulus when bitmaps are repeated.
     */
    public final int pieceCount;
    public final List bitmaps;
    public final SquareEditActivity activity;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.bitmaps.add(bitmap);
        // Once every bitmap has arrived, fill the puzzle, repeating them when there are fewer photos than pieces
        if (this.bitmaps.size() == pieceCount) {
            // Whether to repeat depends on the activity's photo path count compared with the
            // layout's piece count.
            if (activity.photoPaths.size() < activity.puzzleLayout.getPieceCount()) {
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); ++i) {
                    // Example: 3 bitmaps and a 4-piece layout add bitmaps 0, 1, 2, 0.
                    Bitmap piece = (Bitmap) this.bitmaps.get(i % pieceCount);
                    activity.puzzleView.addPiece(piece);
                }
            } else {
                activity.puzzleView.addPieces(this.bitmaps);
            }
        }

        // Runs after every successful load, not only the last, so each finished target leaves
        // loadTargets.
        activity.loadTargets.remove(this);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    public SquareBitmapCollector(SquareEditActivity activity, List bitmaps, int pieceCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.pieceCount = pieceCount;
    }
}
