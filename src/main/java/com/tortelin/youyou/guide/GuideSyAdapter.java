/*
 * Feeds a ViewPager the guide's four order tabs. Positions 0 to 3 get a new AllOrderFragment,
 * PreOrderFragment, ServiceOrderFragment and EndOrderFragment, titled from tabTitles in the same
 * order. Each fragment is given the argument "type" = "guide", which ServiceOrderFragment reads to
 * choose its request and adapter. The tab count is the length of tabTitles, so a new tab needs
 * both a title and a case.
 */
package com.tortelin.youyou.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortelin.youyou.fragment.AllOrderFragment;
import com.tortelin.youyou.fragment.EndOrderFragment;
import com.tortelin.youyou.fragment.PreOrderFragment;
import com.tortelin.youyou.fragment.ServiceOrderFragment;

public class GuideSyAdapter extends FragmentPagerAdapter {

    public static final String TYPE = "type";
    public static final int ALL = 0;
    public static final int PRE = 1;
    public static final int SERVICE = 2;
    public static final int END = 3;

    /**
     * Indexed by the same positions as the constants above.
     */
    private String[] tabTitles = {"全部", "预约的", "服务中", "结束的"};

    public GuideSyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {

            case ALL:
                fragment = new AllOrderFragment();
                break;
            case PRE:
                fragment = new PreOrderFragment();
                break;
            case SERVICE:
                fragment = new ServiceOrderFragment();
                break;
            case END:
                fragment = new EndOrderFragment();
                break;

            // Any other position also gets an AllOrderFragment.
            default:
                fragment = new AllOrderFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "guide");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
