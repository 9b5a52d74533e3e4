package app.ui.feed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends d.o.d.w {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(d.o.d.r fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Counts fragments, so titles needs an entry at every fragment index or e() throws.
     */
    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
