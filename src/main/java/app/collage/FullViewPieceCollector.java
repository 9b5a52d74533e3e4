/*
 * Picasso target that adds each loaded bitmap to a list and, on the load that brings the list's
 * size to pieceCount, fills the edit activity's puzzle view. It works like the other collectors,
 * except that the length of the sizes array decides whether bitmaps are repeated. After each
 * successful load it removes itself from the activity's pieceTargets list.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class FullViewPieceCollector implements Target {
    /**
     * Only its length is read, and it is compared with the layout's piece count to choose between
     * repeating and adding all bitmaps.
     */
    public final int[] sizes;
    /**
     * Number of bitmaps to wait for; also the modulus when repeating.
     */
    public final int pieceCount;
    public final List bitmaps;
    public final FullViewEditActivity activity;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        bitmaps.add(bitmap);
        // Once every bitmap has arrived, fill the puzzle, repeating them when there are fewer than pieces
        if (bitmaps.size() == pieceCount) {
            // Example: sizes of length 2 against a 4-piece layout takes the repeat branch and adds
            // bitmaps 0, 1, 0, 1.
            if (sizes.length < activity.puzzleLayout.getPieceCount()) {
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); ++i) {
                    Bitmap piece = (Bitmap) bitmaps.get(i % pieceCount);
                    activity.puzzleView.addPiece(piece);
                }
            } else {
                activity.puzzleView.addPieces(bitmaps);
            }
        }

        // Runs after every successful load, so each finished target leaves pieceTargets.
        activity.pieceTargets.remove(this);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    public FullViewPieceCollector(FullViewEditActivity activity, List bitmaps, int pieceCount, int[] sizes) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.pieceCount = pieceCount;
        this.sizes = sizes;
    }
}
