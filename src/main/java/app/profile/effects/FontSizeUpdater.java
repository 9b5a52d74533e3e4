package app.profile.effects;

import com.google.android.gms.ads.AdListener;

/**
 * Both overrides pass index + 4 to loadAdAt; for example, index 2 passes 6.
 */
public class FontSizeUpdater extends AdListener {

    public final TrendingFragment editor;
    public final int index;

    public FontSizeUpdater(TrendingFragment editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public void onAdFailedToLoad(int width) {
        TrendingFragment.loadAdAt(editor, index + 3 + 1);
    }

    @Override
    public void onAdLoaded() {
        TrendingFragment.loadAdAt(editor, index + 3 + 1);
    }
}
