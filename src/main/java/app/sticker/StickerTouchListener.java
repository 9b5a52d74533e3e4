/*
 * Callbacks for a sticker icon's click, drag move and release, each given the view and the touch
 * event.
 */
package app.sticker;

import android.view.MotionEvent;

import com.example.instatag.Sticker.StickerView;

public interface StickerTouchListener {

    void onIconClick(StickerView stickerView, MotionEvent event);

    void onIconMove(StickerView stickerView, MotionEvent event);

    void onIconUp(StickerView stickerView, MotionEvent event);
}
