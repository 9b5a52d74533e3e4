/*
 * Zoom-and-rotate icon handler. Each move rebuilds the current sticker's matrix from the
 * touch-down matrix, scaling and rotating it about midPoint. A click reports that zooming has
 * finished, and release does nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import com.example.instatag.Sticker.StickerView;

public class ZoomRotateHandler implements StickerTouchListener {

    @Override
    public void onIconMove(StickerView stickerView, MotionEvent event) {
        if (stickerView.currentSticker != null) {
            // Reads midPoint, oldDistance, oldRotation and downMatrix from the view, so these must
            // already hold the touch-down state before any move arrives.
            float newDistance = stickerView.calculateDistance(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
            float newRotation = stickerView.calculateRotation(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());

            // scale and rotate around the mid point, starting from the matrix saved on touch down
            stickerView.moveMatrix.set(stickerView.downMatrix);
            // The scale is a ratio of distances; for example, 150 over 100 scales by 1.5. Starting
            // from downMatrix on every move keeps this factor absolute instead of compounding it
            // per event.
            stickerView.moveMatrix.postScale(newDistance / stickerView.oldDistance, newDistance / stickerView.oldDistance, stickerView.midPoint.x, stickerView.midPoint.y);
            // postRotate takes degrees, so with oldRotation 30 and newRotation 75 the sticker
            // turns by 45.
            stickerView.moveMatrix.postRotate(newRotation - stickerView.oldRotation, stickerView.midPoint.x, stickerView.midPoint.y);
            stickerView.currentSticker.matrix.set(stickerView.moveMatrix);
        }
    }

    @Override
    public void onIconClick(StickerView stickerView, MotionEvent event) {
        if (stickerView.operationListener != null) {
            // currentSticker is passed as it is, even when it is null.
            stickerView.operationListener.onStickerZoomFinished(stickerView.currentSticker);
        }
    }

    @Override
    public void onIconUp(StickerView stickerView, MotionEvent event) {

    }
}
