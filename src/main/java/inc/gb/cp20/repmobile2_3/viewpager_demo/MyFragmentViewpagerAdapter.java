/*
 * Feeds a ViewPager from a list of fragments that can grow at any index. Ids and positions are
 * looked up by fragment identity, so a page keeps its fragment when others are inserted before it.
 */
package inc.gb.cp20.repmobile2_3.viewpager_demo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the call report. Pages can be inserted at any index, so each page is identified by
 * its fragment rather than by its position.
 */
public class MyFragmentViewpagerAdapter extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, not a copy, so additions made through either side reach
     * the pager once it is notified.
     */
    private final ArrayList<Fragment> mFragments;
    private final ArrayList<String> mTitles = new ArrayList<>();

    public MyFragmentViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    public void addFragment(int position, Fragment fragment, String title) {
        mFragments.add(position, fragment);
        // The title is inserted at the same index, keeping each title beside its fragment.
        mTitles.add(position, title);
    }

    public ArrayList<Fragment> getFragments() {
        return mFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        // POSITION_NONE makes the pager drop a page whose fragment is no longer listed.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
