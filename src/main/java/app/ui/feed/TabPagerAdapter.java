/*
 * Backs a tabbed pager with two parallel lists that callers fill directly: fragments supplies the
 * pages and titles supplies their tab labels, matched by index.
 */
package app.ui.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * behavior is handed to FragmentPagerAdapter, which uses it to decide whether fragments that
     * are not the current page reach the resumed state.
     */
    public TabPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Counts fragments, so titles needs an entry at every fragment index or getPageTitle() throws.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
