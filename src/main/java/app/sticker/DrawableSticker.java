/*
 * Renders a Drawable as a sticker, sizes it by the drawable's intrinsic size and draws it through
 * the sticker's matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    public Drawable drawable;

    public Rect drawingRect;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The rect is fixed at construction. A drawable with no intrinsic size reports -1, which
        // gives a Rect of 0,0,-1,-1.
        drawingRect = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring the canvas keeps the concatenated matrix from affecting later
        // drawing on it.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(drawingRect);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

}
