/*
 * Lets the user pay for a list of orders passed in the "OrderInfos" intent extra. initData builds
 * the shared Product and request objects with scene type "1". Each onResume calls refreshView,
 * which asks the server for payment types and rebuilds the pager's pages. The handler turns a
 * result string in message 1 into a dialog through returnPage, whose buttons branch on the
 * Product's ywtype.
 */
package cn.fenritor.b2c.pay.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.IndexActivity;
import cn.fenritor.b2c.member.adapter.CommonFragmentAdapter;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.entity.Product;
import cn.fenritor.b2c.pay.entity.Result;
import cn.fenritor.b2c.pay.fragment.PayThirdFragment;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.request.PaySubjectRequest;
import cn.fenritor.b2c.pay.response.PaySubjectResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.pay_list_layout)
public class PayListActivity extends BaseActivity {

	@ViewInject(R.id.pay_list_topview)
	private TopView topview;

	@ViewInject(R.id.pay_list_toolbutton)
	private ToolButton toolbutton;

	@ViewInject(R.id.pay_list_viewpage)
	private ViewPager viewpage;
	/**
	 * Cleared and refilled on every successful refresh, and handed to a new adapter each time.
	 */
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	@ViewInject(R.id.pay_list_order_price)
	private TextView order_price;
	/**
	 * Assigned only when the server returns a non-empty payment list. It is not reset in
	 * refreshView, so after a later empty response it still refers to an earlier fragment.
	 */
	private PayThirdFragment thridFragment;

	private PayRequest payRequest = new PayRequest();

	public Product product;//请求支付的对象

	private ArrayList<OrderInfo> orderList;

	@Override
	public void initWidget() {
		// initData has to run before refreshView so that subjectRequest already carries its scene
		// type when it is serialized.
		initData();

		topview.setTitle("订单支付");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the payment types are fetched again whenever the user comes
		// back to this screen.
		refreshView();
	}

	private PaySubjectRequest subjectRequest = new PaySubjectRequest(); //查询支付类别

	private void initData() {
		product = new Product();

		// The same fixed value feeds payRequest, subjectRequest and product's ywtype. With "1",
		// both dialog branches in returnPage call goOrderDetail.
		String sceneType = "1"; //场景类型
		String Introduce = getIntent().getStringExtra("Introduce");//站内支付相关说明

		orderList = (ArrayList<OrderInfo>) getIntent().getSerializableExtra("OrderInfos");//存储的订单列表
		payRequest.setSceneType(sceneType);
		payRequest.setOrderInfos(orderList);

		subjectRequest.setSceneType(sceneType);

		product.setSubject(PayLogic.changeChode(sceneType));
		product.setYwtype(sceneType);
		// The product body falls back to the subject when Introduce is null or blank.
		product.setBody(StringUtils.isNotBlank(Introduce) ? Introduce : product.getSubject());
		product.setPayOrders(orderList);
		// The price shown is whatever Product reports after the order list is attached.
		SetViewUtils.setView(order_price, "¥" + FormatUtils.formatPrice(product.getPrice()));
	}
	private void refreshView() {
		new ProgressDialog(this).startNetWork(new RequestForJson().queryPaySubject(subjectRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String resultString) {
				PaySubjectResponse response = PraseUtils.parseJson(resultString, PaySubjectResponse.class);
				// On an unsuccessful response, or on network failure (onFailure is empty), the
				// previous pages and tabs are left as they were.
				if(response.isSuccess()){
					fragmentList.clear();
					toolbutton.cleanAll();

					ArrayList<PayTypeBean> onlsS = response.getOnls();

					//将支付列表放入
					if(onlsS != null && !onlsS.isEmpty()){
						toolbutton.addTextTab("第三方");
						thridFragment = new PayThirdFragment();
						fragmentList.add(thridFragment);
					}
					// The pager and tool button are both reset to index 0 so that the selected tab
					// matches the page.
					viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
					toolbutton.setCurrentItem(0);
					viewpage.setCurrentItem(0);

					//将数据刷新
					if(thridFragment != null){
						thridFragment.refreshData(onlsS);
					}
					// At most one page is ever added after the clear above, so this condition
					// never holds and the tab bar stays hidden.
					SetViewUtils.setVisible(toolbutton, fragmentList.size() > 1);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String json, ProgressDialog progressDialog) {
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// msg.obj must be a String here, or the cast throws.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				LogUtils.e("支付宝支付结果" + resultStatus);

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					returnPage(true, null, "成功");
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						returnPage(true, null, "成功");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						// 用户中途取消支付，不提示
					} else {
						returnPage(false, "系统繁忙,请稍后再试!", "失败");
					}
				}
				break;
			}
		}
	};
	
			/**
			 * The first vararg becomes the dialog title, or "提示" if it is blank. The message is
			 * errMessage when it is non-blank, otherwise text chosen from ywtype. For example,
			 * returnPage(false, "系统繁忙,请稍后再试!", "失败") shows that busy text under the title "失败".
			 */
			private void returnPage(boolean isPayOk, String errMessage, String... titlevalue) {
				String payResult = PayLogic.payResutlMsg(product.getYwtype());//通过订单类型 判断支付 显示的文字
				CustomDialog dialog = new CustomDialog(PayListActivity.this);
				if (titlevalue != null && titlevalue.length > 0) {
					dialog.setTitle(StringUtils.isNotBlank(titlevalue[0]) ? titlevalue[0] : "提示");
				}
				dialog.setMessage(StringUtils.isNotBlank(errMessage) ? errMessage : payResult);
				// Returning true consumes every key, including Back, so the dialog can only be
				// left through its buttons.
				dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
		
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return true;
					}
				});
				if (isPayOk) {//支付成功
		
					dialog.setLeftButton("去首页", new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PayListActivity.this, IndexActivity.class);
							// CLEAR_TOP brings back an existing IndexActivity and removes the
							// activities above it, and then this screen finishes.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}//去首页
					});
					dialog.setRightButton("订单详情", new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
							if (product.getYwtype().equals("1")) {//机票支付
		
								goOrderDetail();
		
							} else if (product.getYwtype().equals("2")) {//酒店支付
		
								goOrderDetail();
							} else if (product.getYwtype().equals("17")) {//保险支付
		
								// For ywtype "17" the screen just closes without setting a result.
								finish();
		
							}
		
						}//订单详情
					});
		
				} else {
					dialog.setLeftButton("订单详情", new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
							// ywtype "13" and any ywtype not listed leave the dialog open with no
							// action.
							String busType = product.getYwtype();
							if ("1".equals(busType)) {//机票支付
		
								goOrderDetail();
		
							} else if ("13".equals(busType)) {//增值产品支付
		
								// 不处理
		
							} else if ("2".equals(busType)) {//酒店支付
		
								goOrderDetail();
							} else if ("19".equals(busType)) {//国际机票支付
		
								goOrderDetail();
		
							} else if (product.getYwtype().equals("17")) {//保险
		
								finish();
							}
						}
					});
					dialog.setRightButton("取消", null);
				}
		
				dialog.showDialog();
			}

	/**
	 * 跳转到订单详情
	 */
	private void goOrderDetail() {
		// RESULT_OK is returned after both successful and failed payments, so the caller cannot
		// tell the outcome from the result code alone.
		setResult(RESULT_OK);
		finish();
	}
}
