/*
 * Picasso target that adds each loaded bitmap to a list and, on the load that brings the list's
 * size to pieceCount, fills the edit activity's puzzle view. Earlier loads only append, so the
 * fill happens once, when the last expected bitmap arrives. Every successful load then removes
 * this target from the activity's pieceTargets list. A failed load adds nothing, so the fill waits
 * on pieceCount successful loads.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class FullViewBitmapCollector implements Target {
    /**
     * Number of bitmaps to wait for; also the modulus when bitmaps are repeated across pieces.
     */
    public final int pieceCount;
    /**
     * List the bitmaps are appended to; its size, not a separate counter, decides when the fill
     * runs.
     */
    public final List bitmaps;
    public final FullViewEditActivity activity;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        bitmaps.add(bitmap);
        // Once every bitmap has arrived, fill the puzzle, repeating them when there are fewer photos than pieces
        if (bitmaps.size() == pieceCount) {
            // Whether to repeat depends on the activity's photo path count, not on pieceCount.
            if (activity.photoPaths.size() < activity.puzzleLayout.getPieceCount()) {
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); ++i) {
                    // Example: 2 bitmaps and a 5-piece layout add bitmaps 0, 1, 0, 1, 0.
                    Bitmap piece = (Bitmap) bitmaps.get(i % pieceCount);
                    activity.puzzleView.addPiece(piece);
                }
            } else {
                activity.puzzleView.addPieces(bitmaps);
            }
        }
        // Runs after every load, not only the last one, so each target drops out of pieceTargets
        // as soon as it is done.
        activity.pieceTargets.remove(this);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    public FullViewBitmapCollector(FullViewEditActivity activity, List bitmaps, int pieceCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.pieceCount = pieceCount;
    }
}
