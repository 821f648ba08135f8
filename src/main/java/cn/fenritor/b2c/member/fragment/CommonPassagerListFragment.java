/*
 * Lists frequent passengers for viewing, picking or deleting. A logged-in member's list comes from
 * the server in pages of count entries, with start and total tracking the paging. A guest's list
 * comes from the entries stored under NO_LOGIN_PASSENGER, with pull-to-load turned off. Typing in
 * the search box reloads from the first page for a member, or filters the stored list for a guest.
 * listType 2 turns on deletion, which reloads the first page once the server confirms it.
 */
package cn.fenritor.b2c.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.adapter.CommonPassageAdapter;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.request.DeleteFrequentPassengerRequest;
import cn.fenritor.b2c.member.request.FrequentPassengerSearchRequest;
import cn.fenritor.b2c.member.response.FrequentPassengerSearchResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonPassagerListFragment extends Fragment {
	private ClearEditText search_edit;
	private PullToRefreshListView listview;

	private CommonPassageAdapter adapter;

	private FrequentPassengerSearchRequest request = new FrequentPassengerSearchRequest();
	/**
	 * start is the offset of the last page asked for, count is the page size and total is the
	 * server's tct from the latest reply.
	 */
	private int start = 0;
	private final int count =20;
	private int total;
	
	public CommonPassagerListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		int type = getActivity().getIntent().getIntExtra("listType", 1);
		int canChooseNum = getActivity().getIntent().getIntExtra("canChooseNum", 1);
		ArrayList<FrequentPassenger>  setChoosedList= (ArrayList<FrequentPassenger>) getActivity().getIntent().getSerializableExtra("hasChoosePassenger");
		View view = inflater.inflate(
		        R.layout.common_passage_list_fragment_layout, container,
		        false);
		search_edit = (ClearEditText) view
		        .findViewById(R.id.contact_passage_list_fragment_search_edit);
		listview = (PullToRefreshListView) view
		        .findViewById(R.id.contact_passage_list_fragment_listview);
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new CommonPassageAdapter(getActivity(),type,canChooseNum);
		adapter.setChoosedList(setChoosedList);
		listview.setAdapter(adapter);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with total 45: pulls move start from 0 to 20 and then to 40, each
				// loading a page. The next pull makes start 60, which is not below 45, so only the
				// done message shows and start stays at 60.
				start = start + count;
				if (start < total) {
					refreh_datat(start, true);
				} else {
					ToastUtils.Toast_default("数据已加载完成");
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// The pull indicator is reset 500 ms later, since no request will
							// finish it.
							listview.onRefreshComplete();
						}
					}, 500);
				}
			}
		});

		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The same text is sent as both name and phone filter.
				request.setPassengerName(s.toString());
				request.setPassengerPhone(s.toString());
				start = 0;
				if (MemberInfo.LoginStatus.MEMBER_LOGIN != MemberInfo.getInstance().Login_status) {
					// A guest's travellers are kept on the phone, so the stored list is narrowed here.
					ArrayList<FrequentPassenger> saved = SharedPreferencesUtils.getObject("NO_LOGIN_PASSENGER", ArrayList.class);
					ArrayList<FrequentPassenger> found = new ArrayList<FrequentPassenger>();
					if (saved != null) {
						for (FrequentPassenger passenger : saved) {
							// Empty text keeps every entry. Otherwise an entry is kept when its
							// name or phone contains the text, and a null name or phone never
							// matches.
							if (s.length() == 0 || StringUtils.contains(passenger.getCnm(), s.toString()) || StringUtils.contains(passenger.getPhe(), s.toString())) {
								found.add(passenger);
							}
						}
					}
					adapter.refreshAdater(found, false);
					return;
				}
				refreh_datat(start, false);
			}
		});

		// Only listType 2 gets a delete callback.
		if (2 == type) {
			adapter.doDelPassager(new CommonPassageAdapter.DelCallBack() {

				@Override
				public void callback(FrequentPassenger tag) {
					doDeltePassager(tag);
				}
			});
		}
		if ( MemberInfo.LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status) {// 登入
			refreh_datat(start, false);
		}else{//未登入
			// Guests get no paging, so the whole stored list is shown at once.
			listview.setMode(PullToRefreshBase.Mode.DISABLED);
			adapter.refreshAdater(SharedPreferencesUtils.getObject("NO_LOGIN_PASSENGER", ArrayList.class), false);
		}
		return view;
	}

	public void refreh_datat(final int start, final boolean isAdd) {
		request.setStart(String.valueOf(start));
		request.setCount(String.valueOf(count));
		// The pull indicator is reset before the request goes out, not when the reply arrives.
		listview.onRefreshComplete();
		final String requestXML = request.toXML();
		new ProgressDialog(getActivity())
		        .startNetWork(
						new RequestForJson().frequentPassengerSearch(requestXML),
		                new ProgressDialog.HpptRequestCallBackImpl() {

			                @Override
			                public void onFailure(HttpException error,
			                        String msg,ProgressDialog dialog) {
				                // A failed next-page load puts the field start back by one page,
				                // so the next pull asks for the same page again. The parameter
				                // start shadows the field, which is why the outer instance is
				                // named.
				                if (isAdd) {
					                CommonPassagerListFragment.this.start = start - count;
				                }
			                }

			                @Override
			                public String onSuccess(String t) {
				                FrequentPassengerSearchResponse response = PraseUtils.parseJson(t,FrequentPassengerSearchResponse.class);
				                // isAdd tells the adapter whether this is a further page (true) or
				                // a fresh first load (false).
				                total = response.getTct();
				                adapter.refreshAdater(response.getFpis(),isAdd);
				                return null;
			                }
		                });
	}

	public ArrayList<FrequentPassenger> getChoosePassagers(){
		return adapter.getChoosedList();
	}
	/**
	 * Deletes by pid, and a failed delete leaves the list as it is.
	 */
	public void doDeltePassager(FrequentPassenger passager) {
		DeleteFrequentPassengerRequest request = new DeleteFrequentPassengerRequest();
		request.setPassengerId(passager.getPid());
		new ProgressDialog(getActivity())
		        .startNetWork(
		                new RequestForJson()
		                        .deleteFrequentPassenger(request.toXML()),
		                new ProgressDialog.HpptRequestCallBackImpl() {

			                @Override
			                public void onFailure(HttpException error,
			                        String msg,ProgressDialog dialog) {

			                }

			                @Override
			                public String onSuccess(String t) {
				                BaseResponse response = PraseUtils
				                        .parseJson(t, BaseResponse.class);
				                if (response.isSuccess()) {
					                // After a delete the list reloads from the first page, and
					                // start goes back to 0 so the next pull continues from there.
					                start = 0;
					                refreh_datat(0,false);
				                }
				                return null;
			                }
		                });
	}
}
