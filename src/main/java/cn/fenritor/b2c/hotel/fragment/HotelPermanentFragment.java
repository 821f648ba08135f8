/*
 * Lists the logged-in member's past hotel stays, grouped by hotel name, in an expandable list that
 * loads more results when pulled from the bottom. The fields start, count and total hold the
 * paging window shared by the pull listener, refreshData and its callbacks. Pulling advances start
 * by one page, refreshData sends it to the server, and the response updates total. Without a
 * login, an error message with a login link is shown instead, and returning from the login screen
 * reloads from offset 0.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.adapter.HotelPermanentAdapter;
import cn.fenritor.b2c.hotel.entity.Hotel;
import cn.fenritor.b2c.hotel.request.UsualhotelRequest;
import cn.fenritor.b2c.hotel.response.UsualhotelResponse;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.ContentLayout;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelPermanentFragment extends Fragment {
	
	private PullToRefreshExpandableListView listView;
	private ContentLayout contentLayout;
	HotelPermanentAdapter adapter;
	UsualhotelRequest request=new UsualhotelRequest();
	/**
	 * start is the offset of the last page requested, count is the page size, and total is the
	 * record count from the last successful response, 0 before any.
	 */
	private int start=0,count=20,total;
	private final int JUMP_LOGIN=100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		contentLayout = (ContentLayout) inflater.inflate(
				R.layout.hotel_permanent_fragment, container, false);
		// Only pull-from-end is enabled, so a pull always asks for the next page rather than
		// reloading the first.
		listView=new PullToRefreshExpandableListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
		listView.getRefreshableView().setGroupIndicator(null);
		contentLayout.init(listView);
		adapter=new HotelPermanentAdapter(new ArrayList<String>(), new HashMap<String, ArrayList<Hotel>>(), getActivity());
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// The offset moves before the check. With total 45, pulls move start to 20 and
				// then 40 and load, while the next pull makes it 60 and only shows the finished
				// toast.
				start+=count;
				if(start<total){
					refreshData(true);
				}else{
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							ToastUtils.Toast_default("数据已加载完成");
							listView.onRefreshComplete();
						}
					}, 500);
				}
			}
		});
		if(MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN){
			refreshData(false);
		}else{
			contentLayout.showErrorMessage("您还未登录,请先", 0, "登录");
		}
		contentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Id 0 matches the 0 passed to showErrorMessage above, so this case handles the
				// login link.
				case 0:
					Intent intent=new Intent(getActivity(),LoginActivity.class);
					startActivityForResult(intent, JUMP_LOGIN);
					break;

				default:
					break;
				}
			}
		});
		return contentLayout;
	}

	private void refreshData(final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		contentLayout.hideErrorView();
		new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson()
				.getUsualhotel(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String t) {
						listView.onRefreshComplete();
						UsualhotelResponse response=PraseUtils.parseJson(t, UsualhotelResponse.class);
						// total is taken before the success flag is checked, so the next pull
						// compares against whatever count this response carried.
						total=response.getTct();
						if(response.isSuccess()){
							ArrayList<Hotel> hlList=response.getHts();
							if(hlList !=null && !hlList.isEmpty()){
								ArrayList<String> groupItems=new ArrayList<String>();
								HashMap<String, ArrayList<Hotel>> childItems=new HashMap<String, ArrayList<Hotel>>();
								// Groups hotels by name, keeping first-seen order: hotels A1, B1,
								// A2 give groups [A, B], with A holding A1 and A2 and B holding
								// B1.
								for(Hotel hl:hlList){
									if(!groupItems.contains(hl.getHnm())){
										groupItems.add(hl.getHnm());
									}
									if(childItems.get(hl.getHnm())==null){
										childItems.put(hl.getHnm(), new ArrayList<Hotel>());
									}
									childItems.get(hl.getHnm()).add(hl);
								}
								adapter.refreshView(groupItems, childItems,isAdd);
							}else{
								contentLayout.showErrorMessage("您目前还没有入住记录",false);
							}
						}else{
							contentLayout.showErrorMessage(response.getEmg());
						}
						
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pd) {
						listView.onRefreshComplete();
						if(isAdd){
							// Undoes the advance made by the pull so the next pull asks for the
							// same page again: 20 goes back to 0, and the clamp keeps start from
							// going negative.
							start=Math.max(0, start-count);
						}
					}
				});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request code or result; the login state alone decides whether to reload
		// from offset 0 with a fresh request.
		if (MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
			request=new UsualhotelRequest();
			start=0;
			refreshData(true);
			listView.setRefreshing();
		}
	}
}
