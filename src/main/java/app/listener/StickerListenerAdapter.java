/*
 * Implements StickerView's operation listener with an empty body for each callback it overrides.
 * Registering it therefore makes added, clicked, deleted, dragged, touched, zoomed, flipped and
 * double-tapped events do nothing beyond StickerView's own handling.
 */
package app.listener;

import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.example.instatag.Sticker.StickerView;

import app.sticker.Sticker;

public class StickerListenerAdapter implements StickerView.OnStickerOperationListener {
    public final ProfileEditActivity activity;

    public StickerListenerAdapter(ProfileEditActivity activity) {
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
