/*
 * Receives each sticker operation the sticker view reports, and all eight callbacks have empty
 * bodies, so registering it leaves the editor unchanged on add, click, delete, drag, touch, zoom,
 * flip or double tap.
 */
package app.cover.listener;

import app.sticker.Sticker;

import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.example.instatag.Sticker.StickerView;

public class StickerEventListener implements StickerView.OnStickerOperationListener {

    public final CoverEditActivity activity;

    public StickerEventListener(CoverEditActivity activity) {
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
