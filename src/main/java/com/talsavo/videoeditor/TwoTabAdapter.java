/*
 * Turns two title and supplier pairs into a fixed two-page adapter; position 0 maps to the first
 * pair and any other position to the second.
 */
package com.talsavo.videoeditor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.function.Supplier;

/** The pager of the two-tab list screens: each tab's title, and a new fragment of it when the pager asks. */
public class TwoTabAdapter extends FragmentPagerAdapter {
    public final CharSequence firstTitle;
    public final Supplier<Fragment> first;
    public final CharSequence secondTitle;
    public final Supplier<Fragment> second;

    public TwoTabAdapter(FragmentManager manager, CharSequence firstTitle, Supplier<Fragment> first,
                         CharSequence secondTitle, Supplier<Fragment> second) {
        super(manager);
        this.firstTitle = firstTitle;
        this.first = first;
        this.secondTitle = secondTitle;
        this.second = second;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it holds no fragment for it yet, and then
        // keeps the fragment it gets.
        return (position == 0 ? first : second).get();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? firstTitle : secondTitle;
    }
}
