/*
 * Icon handler that flips the StickerView's current sticker on click by calling flipCurrentSticker
 * with 1, and ignores move and release events.
 */
package app.sticker;

import android.view.MotionEvent;

import com.example.instatag.Sticker.StickerView;

public class FlipStickerHandler implements StickerTouchListener {

    @Override
    public void onIconClick(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(1);

    }

    @Override
    public void onIconMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onIconUp(StickerView stickerView, MotionEvent event) {

    }
}
