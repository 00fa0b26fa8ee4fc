/*
 * Provides the four tabs of an order screen. Each position maps to its own order fragment, and
 * every fragment gets the argument "type" set to "tourist".
 */
package com.tortelin.youyou.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortelin.youyou.fragment.AllOrderFragment;
import com.tortelin.youyou.fragment.EndOrderFragment;
import com.tortelin.youyou.fragment.PreOrderFragment;
import com.tortelin.youyou.fragment.ServiceOrderFragment;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {


    /**
     * The titles are in tab order: all, pending payment, paid, pending review. Their count sets
     * getCount, and their indexes match the constants below.
     */
    private String tabTitles[] = new String[]{"全部", "待支付", "已支付", "待点评"};
    public static final int ALL = 0;
    public static final int PRE = 1;
    public static final int SERVICE = 2;
    public static final int END = 3;

    public OrderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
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
            // Any position outside 0 to 3 falls back to the all-orders fragment.
            default:
                fragment = new AllOrderFragment();
                break;
        }
        // The arguments are attached before the fragment is returned, so the fragment can read
        // them once it is created.
        Bundle args = new Bundle();
        args.putString("type", "tourist");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws here, unlike in getItem.
        return tabTitles[position];
    }

}
