/*
 * Delete icon handler. On click it removes the view's current sticker from stickers, reports it to
 * operationListener, clears the selection and redraws; move and up events do nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import com.example.instatag.Sticker.StickerView;

public class StickerRemover implements StickerTouchListener {

    @Override
    public void onIconClick(StickerView stickerView, MotionEvent event) {
        // A sticker that is not in stickers gets no callback and no redraw.
        Sticker stickerClone = stickerView.currentSticker;

        if (stickerView.stickers.contains(stickerClone)) {
            stickerView.stickers.remove(stickerClone);
            if (stickerView.operationListener != null) {
                stickerView.operationListener.onStickerDeleted(stickerClone);
            }
            // This is checked after the callback, so any selection the listener set during the
            // callback is kept.
            if (stickerView.currentSticker == stickerClone) {
                stickerView.currentSticker = null;
            }

            stickerView.invalidate();
        }
    }

    @Override
    public void onIconMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onIconUp(StickerView stickerView, MotionEvent event) {

    }
}
