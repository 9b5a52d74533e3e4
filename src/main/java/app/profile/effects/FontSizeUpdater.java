package app.profile.effects;

import f.g.b.c.a.c_2;

/**
 * Both overrides pass index + 4 to loadAdAt; for example, index 2 passes 6.
 */
public class FontSizeUpdater extends c_2 {

    public final TrendingFragment editor;
    public final int index;

    public FontSizeUpdater(TrendingFragment editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public void m(int width) {
        TrendingFragment.loadAdAt(editor, index + 3 + 1);
    }

    @Override
    public void z() {
        TrendingFragment.loadAdAt(editor, index + 3 + 1);
    }
}
