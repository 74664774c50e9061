/*
 * Supplies the pages of a banner carousel: each position gets a new PlaceSlideFragment whose
 * arguments are its index under "index" and the banner's FilePath under "url". dataSetChenged
 * swaps in another banner list and tells the pager to refresh, and the page count always follows
 * the list's size.
 */
package com.zalvitec.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvitec.Activity.PlaceSlideFragment;
import com.zalvitec.Bean.Banner_list_bean;

import java.util.ArrayList;

public class PlaceSlidesFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Banner_list_bean> banner_list_been = new ArrayList<>();

    public PlaceSlidesFragmentAdapter(FragmentManager fm, ArrayList<Banner_list_bean> banner_list_been) {
        super(fm);
        this.banner_list_been = banner_list_been;
    }

    /**
     * The empty list is replaced on the next line; the pager then reads the caller's list object,
     * so its size sets the count after the refresh.
     */
    public void dataSetChenged(ArrayList<Banner_list_bean> banner_list_been){
        this.banner_list_been=new ArrayList<>();
        this.banner_list_been=banner_list_been;
        notifyDataSetChanged();
    }

    public void setCount(int count){
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment for each call; the state pager adapter may drop pages out of view and
        // call this again to rebuild them.
        PlaceSlideFragment placeSlideFragment= new PlaceSlideFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",position);
        bundle.putString("url",banner_list_been.get(position).FilePath);
        placeSlideFragment.setArguments(bundle);
        return placeSlideFragment;

    }

    @Override
    public int getCount() {
        return banner_list_been.size();
    }
}
