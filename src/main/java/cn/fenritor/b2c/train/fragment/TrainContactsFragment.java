/*
 * Builds a passenger entry for the logged-in member and shows it in the frg_train_contacts layout.
 * getVipInfo copies the member's name, ID type and ID number from the login response into a
 * FrequentPassenger with ticket type "1" and adds it to passengers. onCreateView then inflates the
 * layout for each entry, binds the four text views through iniView, and sets the delete icon to
 * remove that entry.
 */
package cn.fenritor.b2c.train.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;

import java.util.ArrayList;

public class TrainContactsFragment extends Fragment {
	private View                   view; 
	private TextView  tvNPassengerName, tvTicketType,tvIdcardname,tvIdcard;//乘车人，车票类型，证件类型，证件号码
	private  ImageView   delete_passager;
	private ArrayList<FrequentPassenger> passengers=new ArrayList<FrequentPassenger>();//存放乘客的集合


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// getVipInfo must run before the loop because the loop reads passengers; if no member is
		// logged in, nothing is added and the loop body never runs.
		getVipInfo();
		for (int i = 0; i < passengers.size(); i++) {
			final FrequentPassenger frequentPassenger = passengers.get(i);
			// Each pass inflates a fresh view into the shared field and iniView looks its widgets
			// up on that view, so the order inflate, iniView, setText matters; the view returned
			// is the one inflated last.
			view = inflater.inflate(R.layout.frg_train_contacts, container, false);
		iniView();
		tvNPassengerName.setText(passengers.get(i).getCnm());
		tvTicketType.setText(passengers.get(i).getPty());
		tvIdcardname.setText(passengers.get(i).getItp());
		tvIdcard.setText(passengers.get(i).getIno());
	  delete_passager.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Removes by element rather than by the loop index i, so a listener does not depend on
			// positions that shift after other removals.
			passengers.remove(frequentPassenger);
		}
	});
	}
		return view;
	}
	
	/**
	 * 初始化控件
	 */
	private void iniView(){
		tvNPassengerName=(TextView) view.findViewById(R.id.tvNPassengerName); //乘车人
		tvTicketType=(TextView)view.findViewById(R.id.tvTicketType);//车票类型
		tvIdcardname=(TextView)view.findViewById(R.id.tvIdcardname);//证件类型
		tvIdcard=(TextView)view.findViewById(R.id.tvIdcard);//证件号码
		delete_passager=(ImageView)view.findViewById(R.id.delete_passager);//获取删除按钮

	}
	/**
	 * 获取登陆的会员信息
	 */
	private void getVipInfo(){
	MemberInfo info = MemberInfo.getInstance();
	LoginResponse loginresponse = info.getInfo();
	// A passenger is added only for MEMBER_LOGIN; loginresponse is fetched before the check but is
	// read only inside it.
	if (info.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
	FrequentPassenger frequentPassenger = new FrequentPassenger();
	frequentPassenger.setCnm(loginresponse.getNam());
	frequentPassenger.setPty("1");
	frequentPassenger.setItp(loginresponse.getItp());//证件类型
	frequentPassenger.setIno(loginresponse.getIno());//证件号码
	passengers.add(frequentPassenger);
				}
	}
	}
