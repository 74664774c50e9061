/*
 * Fragment holding a ViewPager with a sliding tab strip that shows one "Schedule" tab.
 * onCreateView attaches a SectionsPagerAdapter that uses the child fragment manager, because these
 * pages live inside this fragment. The strip takes its tab labels from the adapter. The adapter
 * creates the Schedule page once and keeps it in this fragment's field, so later requests for that
 * position return the same instance.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tech.engineersadda.R;

import custom.slidingtabs.SlidingTabLayout.SlidingTabLayout;

public class MyClass extends Fragment {

    public static final String TAG = "MyClass";

    SectionsPagerAdapter mSectionsPagerAdapter;
    SlidingTabLayout mSlidingTabLayout;
    private Schedule schedule;
    ViewPager mViewPager;

    public static MyClass newInstance() {
        return new MyClass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_class, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is needed because the pages are nested inside this fragment
        // rather than in the activity.
        mViewPager.setAdapter(
                new SectionsPagerAdapter(getChildFragmentManager())
        );

        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.pager_title_strip);
        mSlidingTabLayout.setViewPager(mViewPager);

        return view;
    }

    /**
     * The page count and the tab labels both come from TITLES, so there is one page per entry.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"Schedule"};

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Created lazily and kept in the outer field, so asking for position 0 again
                    // returns the same Schedule.
                    if (schedule == null)
                        schedule = new Schedule();
                    return schedule;
                default:
                    // Never reached while TITLES has one entry, since the pager only asks for
                    // positions below getCount.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly; the pager only asks for positions below getCount, so the
            // index stays in range.
            return TITLES[position];
        }
    }

}
