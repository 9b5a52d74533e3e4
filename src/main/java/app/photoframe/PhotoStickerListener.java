/*
 * Receives each of the eight sticker operation events from the frame editor's sticker view and
 * ignores every one. Registering it therefore satisfies the listener without reacting to adds,
 * taps, drags, zooms, flips or deletes. To react to an event, code goes in the matching method.
 */
package app.photoframe;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.example.instatag.Sticker.StickerView;

import app.sticker.Sticker;

public class PhotoStickerListener implements StickerView.OnStickerOperationListener {
    public final PhotoFrameActivity activity;

    public PhotoStickerListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
    }
}
