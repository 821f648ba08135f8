/*
 * Serves one page per list entry: getItem returns the fragment at that index and getCount the list
 * size.
 */
package cn.fenritor.b2c.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments for a ViewPager, one page a fragment in the given order.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list is kept, not copied, so changes to it change the pages and must be made
	 * with the pager in mind.
	 */
	private final List<Fragment> fragments;

	public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
