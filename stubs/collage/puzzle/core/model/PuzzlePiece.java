/*
 * Stand-in for the collage puzzle library's PuzzlePiece (collage.puzzle.core.model), which is not
 * served here: the bitmap shown in one piece of a PuzzleView, with the rotation and flips applied
 * to it.
 */
package collage.puzzle.core.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PuzzlePiece {
    private Bitmap bitmap;
    /** Rotation and flips about the piece's centre, in the order they were applied. */
    private final Matrix transform = new Matrix();

    public PuzzlePiece(Bitmap bitmap) {
        set(bitmap);
    }

    /** Shows another bitmap in this piece, with no rotation or flip. */
    public void set(Bitmap bitmap) {
        this.bitmap = bitmap;
        transform.reset();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getTransform() {
        return transform;
    }
}
