/*
 * Base class for items placed on the StickerView. Subclasses supply the width, height and drawing,
 * while this class holds the transform matrix, the flip flags and the scratch arrays. Local
 * coordinates run from 0,0 to width,height, and mapCenterPoint moves the center out of that space
 * through matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {

    public final float[] matrixValues = new float[9];
    public final float[] srcPoints = new float[8];

    public final float[] centerCoords = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    public final RectF boundsRect = new RectF();
    //manipulation matrix
    public final Matrix matrix = new Matrix();
    //flip horizontally
    public boolean flippedHorizontally;
    //flip vertically
    public boolean flippedVertically;


    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker through its matrix.
     */
    public abstract void draw(Canvas canvas);

    /**
     * Both arrays are used as scratch. The local center is written into matrixValues[0] and [1],
     * mapped through matrix into centerCoords, and then copied into dest, so dest ends up in
     * transformed coordinates.
     */
    public void mapCenterPoint(PointF dest, float[] centerCoords, float[] matrixValues) {
        getCenterPoint(dest);
        matrixValues[0] = dest.x;
        matrixValues[1] = dest.y;
        matrix.mapPoints(centerCoords, matrixValues);
        dest.set(centerCoords[0], centerCoords[1]);
    }

    /**
     * Fills dst, which needs room for at least eight floats, with four local x,y corner pairs. A
     * horizontal flip swaps the x sides and a vertical flip swaps the y sides. For a 100 by 50
     * sticker, the unflipped result is 0,0,100,0,0,50,100,50, and with only a horizontal flip it
     * is 100,0,0,0,100,50,0,50.
     */
    public void getBoundPoints(float[] dst) {
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                dst[0] = 0f;
                dst[1] = 0f;
                dst[2] = getWidth();
                dst[3] = 0f;
                dst[4] = 0f;
                dst[5] = getHeight();
                dst[6] = getWidth();
                dst[7] = getHeight();
            } else {
                dst[0] = 0f;
                dst[1] = getHeight();
                dst[2] = getWidth();
                dst[3] = getHeight();
                dst[4] = 0f;
                dst[5] = 0f;
                dst[6] = getWidth();
                dst[7] = 0f;
            }
        } else {
            if (!flippedVertically) {
                dst[0] = getWidth();
                dst[1] = 0f;
                dst[2] = 0f;
                dst[3] = 0f;
                dst[4] = getWidth();
                dst[5] = getHeight();
                dst[6] = 0f;
                dst[7] = getHeight();
            } else {
                dst[0] = getWidth();
                dst[1] = getHeight();
                dst[2] = 0f;
                dst[3] = getHeight();
                dst[4] = getWidth();
                dst[5] = 0f;
                dst[6] = 0f;
                dst[7] = 0f;
            }
        }
    }

    public void getCenterPoint(PointF dest) {
        // Float division keeps odd sizes exact; for example, 101 by 50 gives a center of 50.5, 25.
        dest.set(getWidth() * 1.0f / 2f, getHeight() * 1.0f / 2f);
    }

}
