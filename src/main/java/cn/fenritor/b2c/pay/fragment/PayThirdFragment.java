/*
 * Shows third-party payment types in a pull-to-refresh list through a PayThirdAdapter. The adapter
 * starts with no data and the product price from the host, which must be a PayListActivity. The
 * host later pushes rows with refreshData and asks for a redraw with refrishArrears.
 */
package cn.fenritor.b2c.pay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.pay.adapter.PayThirdAdapter;
import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.ui.PayListActivity;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class PayThirdFragment extends Fragment {
	/**
	 * Static, so every instance shares one adapter. Each onCreateView replaces it, and the two
	 * public methods act on the newest view. Calling either before the first onCreateView finds
	 * the field null.
	 */
	private static PayThirdAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PullToRefreshListView listView = (PullToRefreshListView) inflater.inflate(R.layout.pay_third_fragment_layout, container, false);
		adapter = new PayThirdAdapter(getActivity(), null, ((PayListActivity) getActivity()).product.getPrice());
		listView.setAdapter(adapter);
		return listView;
	}

	public void refreshData(ArrayList<PayTypeBean> listData) {
		adapter.refreshData(listData);
	}

	public void refrishArrears() {
		adapter.notifyDataSetChanged();
	}
}
