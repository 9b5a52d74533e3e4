/*
 * A drawable sticker that also acts as an icon touch handler. It forwards each click, move and up
 * event to listener and ignores these events while listener is null.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.example.instatag.Sticker.StickerView;

public class DelegatingSticker extends DrawableSticker implements StickerTouchListener {
    public float minSize = 20;

    /**
     * Receives the forwarded events; an instance of FlipStickerHandler, StickerRemover or
     * ZoomRotateHandler fits here.
     */
    public StickerTouchListener listener;
    public float lastTouchX;
    public float lastTouchY;
    public int alpha = 0;

    public DelegatingSticker(Drawable drawable, int alpha) {
        super(drawable);
        // Stored as given; DrawableSticker.draw does not read it.
        this.alpha = alpha;
    }

    @Override
    public void onIconClick(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onIconClick(stickerView, event);
        }
    }

    @Override
    public void onIconMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onIconMove(stickerView, event);
        }
    }

    @Override
    public void onIconUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onIconUp(stickerView, event);
        }
    }

}
