/*
 * A FragmentPagerAdapter over fixed arrays of page fragments and tab titles, matched by position.
 * The page count comes from the fragments, so titles needs at least as many entries as there are
 * pages.
 */
package talnotec.app.rider.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a ViewPager, with their tab titles.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] pages;

    public TabsPagerAdapter(FragmentManager manager, String[] titles, Fragment... pages) {
        // With this behaviour only the visible page reaches the resumed state, and the other pages
        // stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
