/*
 * Builds one ProductListFragment page per sub-city. Each page gets the same country and type ids
 * plus that city's id, and each tab is titled with the city name.
 */
package com.tortelin.youyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortelin.youyou.entity.SubCities;
import com.tortelin.youyou.fragment.ProductListFragment;

import java.util.List;

public class ProductCitiesPageAdapter extends FragmentPagerAdapter {

	private List<SubCities.Data> mList;
	private String countryId;
	private String typeId;

	public ProductCitiesPageAdapter(FragmentManager fm, List<SubCities.Data> list, String countryId, String typeId) {
		super(fm);
		mList = list;
		this.countryId = countryId;
		this.typeId = typeId;
	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
		// newInstance runs once per page while the manager keeps it.
		return ProductListFragment.newInstance(countryId, mList.get(position).getId(), typeId);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mList.get(position).getName();
	}
}
