/*
 * Feeds a FragmentPagerAdapter from a list of fragments owned by the caller. The page count is the
 * list size, and each position maps to the list entry at that index.
 */
package com.callenia.component_main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per article category; the fragments are made by the caller.
 */
public class ExperiencePagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so later changes to the caller's list change what getItem and getCount
     * return.
     */
    private List<Fragment> fragments;

    public ExperiencePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to size minus one throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
