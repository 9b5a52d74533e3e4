/*
 * Receives each of the eight sticker operation events from the scrapbook's sticker view and
 * ignores every one. Registering it therefore satisfies the listener without reacting to adds,
 * taps, drags, zooms, flips or deletes. To react to an event, code goes in the matching method.
 */
package app.scrapbook;

import com.example.instatag.Scrapbook.ScrapBookActivity;
import com.example.instatag.Sticker.StickerView;

import app.sticker.Sticker;

public class ScrapStickerListener implements StickerView.OnStickerOperationListener {
    public final ScrapBookActivity activity;

    public ScrapStickerListener(ScrapBookActivity activity) {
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
