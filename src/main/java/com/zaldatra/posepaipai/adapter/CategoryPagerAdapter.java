/*
 * Turns a list of pose categories into swipeable pages, one PoseFragment per category, each titled
 * by the category name. The caller's list is kept by reference, so its size and order decide the
 * page count and which category each page shows.
 */
package com.zaldatra.posepaipai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldatra.posepaipai.PoseFragment;
import com.zaldatra.posepaipai.entity.PoseCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * The empty list here is always replaced by the caller's list in the constructor.
     */
    private List<PoseCategoryEntity> categories = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm, List<PoseCategoryEntity> categories) {
        super(fm);
        this.categories = categories;
    }

    public PoseCategoryEntity getCategory(int index){
        return categories.get(index);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the category at this position whenever the pager asks for that
        // page.
        return PoseFragment.newInstance(categories.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

}
