/*
 * Feeds a FragmentStatePagerAdapter with pages from a fragment list and titles from a parallel
 * list kept at the same indexes. addFragment inserts into both lists and refreshes the pager,
 * which then keeps FragmentMessegeRep pages in place and rebuilds the others.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import inc.gb.cp20.repmobile2_3.mb_physiinet.fragments.FragmentMessegeRep;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentsViewPagerAdapterPhysii extends FragmentStatePagerAdapter   {
    ArrayList<Fragment> mFragments;

    private final List<String> mFragmentTitles = new ArrayList<>();
    /**
     * The given list is used as is, not copied, and titles stay empty until addFragment adds them.
     */
    public MyFragmentsViewPagerAdapterPhysii(FragmentManager fm, ArrayList<Fragment> mFragments) {
        super(fm);
        this.mFragments = new ArrayList<>();
        this.mFragments = mFragments;
    }
    public MyFragmentsViewPagerAdapterPhysii(FragmentManager fm) {
        super(fm);
        this.mFragments = new ArrayList<>();
    }
    @Override
    public Fragment getItem(int item) {
        return mFragments.get(item);
    }
    @Override
    public int getCount() {
        return mFragments.size();
    }
    /**
     * position must lie from 0 to the current size, else the fragment insert throws
     * IndexOutOfBoundsException. Later pages shift up by one.
     */
    public void addFragment(int position, Fragment fragment,String frgTitle) {
        mFragments.add(position, fragment);
        mFragmentTitles.add(position, frgTitle);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
            if (object instanceof FragmentMessegeRep) {
               return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
    }

    @Override
    public CharSequence getPageTitle(int position) {
            // Needs a title at every page index, which only addFragment supplies.
            return mFragmentTitles.get(position);
    }

    public ArrayList<Fragment> getFragments() {
        return mFragments;
    }
    /**
     * Replaces only the pages, so the titles must be kept in step separately.
     */
    public void setFragments(ArrayList<Fragment> mFragments) {
        this.mFragments = mFragments;
    }
}
