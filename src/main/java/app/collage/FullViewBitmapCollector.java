package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

import f.k.a.d0;

import java.util.List;

/**
 * Collects loaded bitmaps into a list and fills the activity's puzzle view once pieceCount of them
 * have arrived.
 */
public class FullViewBitmapCollector implements d0 {
    public final int pieceCount;
    public final List bitmaps;
    public final FullViewEditActivity activity;

    @Override
    public void c(Bitmap bitmap, f.k.a.u.d_2 from) {
        bitmaps.add(bitmap);
        // Once every bitmap has arrived, fill the puzzle, repeating them when there are fewer photos than pieces
        if (bitmaps.size() == pieceCount) {
            if (activity.photoPaths.size() < activity.puzzleLayout.getPieceCount()) {
                for (int i = 0; i < activity.puzzleLayout.getPieceCount(); ++i) {
                    // With 2 bitmaps and 4 pieces, i % 2 picks 0, 1, 0, 1.
                    Bitmap piece = (Bitmap) bitmaps.get(i % pieceCount);
                    activity.puzzleView.addPiece(piece);
                }
            } else {
                activity.puzzleView.addPieces(bitmaps);
            }
        }
        // Runs on every call, so this collector leaves pieceTargets even before the list is full.
        activity.pieceTargets.remove(this);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }

    public FullViewBitmapCollector(FullViewEditActivity activity, List bitmaps, int pieceCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.pieceCount = pieceCount;
    }
}
