package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

import f.k.a.d0;

import java.util.List;

/**
 * Same as the bitmap collector, except sizes.length decides whether bitmaps are repeated across
 * pieces.
 */
public class FullViewPieceCollector implements d0 {
    public final int[] sizes;
    public final int pieceCount;
    public final List bitmaps;
    public final FullViewEditActivity activity;

    @Override
    public void c(Bitmap bitmap, f.k.a.u.d_2 from) {
        bitmaps.add(bitmap);
        // Once every bitmap has arrived, fill the puzzle, repeating them when there are fewer than pieces
        if (bitmaps.size() == pieceCount) {
            if (sizes.length < activity.puzzleLayout.getPieceCount()) {
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); ++i) {
                    // With 3 bitmaps and 5 pieces, i % 3 picks 0, 1, 2, 0, 1.
                    Bitmap piece = (Bitmap) bitmaps.get(i % pieceCount);
                    activity.puzzleView.addPiece(piece);
                }
            } else {
                activity.puzzleView.addPieces(bitmaps);
            }
        }

        // Removed from pieceTargets on every call, not only on the one that completes the list.
        activity.pieceTargets.remove(this);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }

    public FullViewPieceCollector(FullViewEditActivity activity, List bitmaps, int pieceCount, int[] sizes) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.pieceCount = pieceCount;
        this.sizes = sizes;
    }
}
