/*
 * Shows a titled alert whose body is filled at runtime with a scrollable message or a supplied
 * view. All view access goes through the AQuery wrapper made in onCreate, which runs on first
 * show, so view setters must be called after that. A close click dismisses, which runs
 * StopNetWork, then posts to a Handler so DoCloseEvent runs later on the looper.
 */
package cn.fenritor.b2c.flight.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.AlertViewDiaologInterface.DoCloseEvent;
import cn.fenritor.b2c.flight.entity.AlertViewDiaologInterface.StopNetWork;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.operation.PropertiesUtil;

import com.androidquery.AQuery;

public class AlertViewDialog extends Dialog {

	public AlertViewDialog(Context context) {
		super(context, R.style.alertDialog);
		this.context = context;
	}

	public AlertViewDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private Context context;
	/**
	 * Null until onCreate, so view setters called before the first show throw
	 * NullPointerException.
	 */
	AQuery aq;
	private Handler handler ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = this.getLayoutInflater().inflate(R.layout.slt_cnt_type, null);
		setContentView(v);
		aq = new AQuery(v);
		// With the flag "1" the button is hidden and gets no click handler; Cancel() can attach
		// one later.
		if("1".equals(SharedPreferencesUtils.get(PropertiesUtil.TITLEFLAG))){
			noCancel();
		}else{
			// AQuery finds onClick by name, so it must stay public and take one View.
			aq.id(R.id.close_dialog).clicked(this, "onClick");
		}
		// Binds to the looper of the thread running onCreate, where DoCloseEvent then runs.
		handler = new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
                closeEvent.execute();
            }
        };  
	}

	public void onClick(View v){
		dismiss();
		if (stopNetWork != null) {
			stopNetWork.execute();
		}
		// The close event fires whenever closeEvent is set, with or without stopNetWork.
		if (closeEvent != null) {
			 // Posting lets dismiss() finish first; the callback runs on a later looper turn.
			 Message msg = new Message();
		     handler.sendMessage(msg);
		}
	}
	public void noCancel(){
		aq.id(R.id.close_dialog).visibility(View.GONE);
	}
	/**
	 * Needed after the flag path in onCreate, which never attached the click handler.
	 */
	public void Cancel(){
		aq.id(R.id.close_dialog).clicked(this, "onClick");
		aq.id(R.id.close_dialog).visibility(View.VISIBLE);
	}
	
	public void setTitleCenter(){
		TextView titleview = (TextView) aq.id(R.id.dialog_title).getView();
		titleview.setGravity(Gravity.CENTER);
	}

	public void setStopNetWork(StopNetWork stopNetWork) {
		this.stopNetWork = stopNetWork;
	}

	StopNetWork stopNetWork = null;
	DoCloseEvent closeEvent = null;

	/**
	 * Each call appends another ScrollView. Mask 4 is Linkify.PHONE_NUMBERS, which makes phone
	 * numbers tappable.
	 */
	public void setMessage(String str) {
		TextView tv = new TextView(context);
		ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
				ScreenUtils.getDimenT(R.dimen.dip_250,context),
				ScreenUtils.getDimenT(R.dimen.dip_40,context));
		tv.setLayoutParams(layoutparams);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setAutoLinkMask(4);
		tv.setText(str);
		tv.setTextAppearance(context, R.style.text_15_black);
		ScrollView s = new ScrollView(context);
		s.addView(tv);
		((LinearLayout) aq.id(R.id.dialog_conent).getView()).addView(s);
		int p = ScreenUtils.dip2px(getContext(), 5.0F);
		((LinearLayout) aq.id(R.id.dialog_conent).getView()).setPadding(p, p,
				p, p);
	}
	/**
	 * No auto-link mask here, so only the text's own spans are styled.
	 */
	public void setMessage(Spanned str) {
		TextView tv = new TextView(context);
		ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
				ScreenUtils.getDimenT(R.dimen.dip_250,context),
				ScreenUtils.getDimenT(R.dimen.dip_40,context));
		tv.setLayoutParams(layoutparams);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText(str);
		tv.setTextAppearance(context, R.style.text_15_black);
		ScrollView s = new ScrollView(context);
		s.addView(tv);
		((LinearLayout) aq.id(R.id.dialog_conent).getView()).addView(s);
		int p = ScreenUtils.dip2px(getContext(), 5.0F);
		((LinearLayout) aq.id(R.id.dialog_conent).getView()).setPadding(p, p,
				p, p);
	}

	/**
	 * Every dismiss() call, not just the close button, runs StopNetWork.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (stopNetWork != null) {
			stopNetWork.execute();
		}
	}

	public void setView(View v) {
		((LinearLayout) aq.id(R.id.dialog_conent).getView()).addView(v);
	}


	/**
	 * Overloads, not overrides, Dialog.setTitle(CharSequence); only String arguments reach this
	 * version.
	 */
	public void setTitle(String str){
		aq.id(R.id.dialog_title).text(str);
	}
	public void setCloseEvent(DoCloseEvent event){
		closeEvent = event;
	}

}
