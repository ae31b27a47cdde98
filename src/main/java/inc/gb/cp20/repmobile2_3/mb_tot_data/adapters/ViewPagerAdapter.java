package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pages and titles in two parallel lists. Both addFragment overloads insert into both lists
 * at the same index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    Context context;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    //Holder list
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();

    //Public method to add fragments
    public void addFragment(Context context, Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
        // Only the context from the most recent add is kept.
        this.context = context;
    }

    //Public method to add fragments at position
    public void addFragment(Context context, Fragment fragment, String title, int position) {
        mFragments.add(position, fragment);
        mFragmentTitles.add(position, title);
        this.context = context;
    }

    //Override to get fragment
    @Override
    public Fragment getItem(int position) {
        try
        {
            // A position past the end returns null, and so does any exception.
            if (position < mFragments.size()) {
                return mFragments.get(position);
            }
        }catch (Throwable ignored){}
        return null;
    }

    //Id of the fragment itself, so that its tag follows it when pages are inserted
    @Override
    public long getItemId(int position) {
        return mFragments.get(position).hashCode();
    }

    //Count of fragments
    @Override
    public int getCount() {
        if (mFragments != null) {
            return mFragments.size();
        } else {
            return 0;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, an out-of-range position here throws.
        return mFragmentTitles.get(position);
    }



    //Override item position, to indicate a possible data change and update behaviour
    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged, FragmentRepVisitDetails keeps its page. Every other page is
        // dropped and requested again from getItem.
        if(object instanceof FragmentRepVisitDetails){
            int index = mFragments.indexOf(object);
            return index >= 0 ? index : PagerAdapter.POSITION_UNCHANGED;
        }else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public List<Fragment> getFragments(){
        return mFragments;
    }
}
