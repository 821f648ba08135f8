/*
 * Collects credit-card guarantee details for a hotel booking and submits the order. init_view
 * takes the booking request and the guarantee-check response from the intent, then wires the
 * choosers and the ID-number formatter. init_setvalue prefills the contact fields and the
 * guarantee amount. Bank and ID type are picked in HotelGuaranteeChooseActivity and come back
 * through onActivityResult into fkyh and zjlx, whose keys getCreditCard reads later. On submit,
 * checkGuest validates the form, getCreditCard builds the card, HotelLogic.orderCreate sends the
 * request, and a successful reply opens the order detail screen.
 */
package cn.fenritor.b2c.hotel.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.CreditCard;
import cn.fenritor.b2c.hotel.entity.Item;
import cn.fenritor.b2c.hotel.entity.LinkInfo;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.OrderCreateRequest;
import cn.fenritor.b2c.hotel.response.OrderCreateResponse;
import cn.fenritor.b2c.hotel.response.ValideVouchResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import org.apache.commons.lang.StringUtils;

/**
 * @see(担保信息填写)
 */
@ContentView(R.layout.hotel_book_guarantee_layout)
public class HotelGuaranteeActivity extends BaseActivity {
	@ViewInject(R.id.hotel_book_gurantee_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_book_gurantee_fkyh)
	private TextView hotel_book_gurantee_fkyh;
	@ViewInject(R.id.hotel_book_gurantee_xykh)
	private ClearEditText hotel_book_gurantee_xykh;
	@ViewInject(R.id.hotel_book_gurantee_zjlx)
	private TextView hotel_book_gurantee_zjlx;
	@ViewInject(R.id.hotel_book_gurantee_zjhm)
	private ClearEditText hotel_book_gurantee_zjhm;
	@ViewInject(R.id.hotel_book_gurantee_ckr)
	private ClearEditText hotel_book_gurantee_ckr;
	@ViewInject(R.id.hotel_book_gurantee_yxq)
	private TextView hotel_book_gurantee_yxq;
	@ViewInject(R.id.hotel_book_gurantee_yzm)
	private ClearEditText hotel_book_gurantee_yzm;
	@ViewInject(R.id.hotel_book_gurantee_sjh)
	private ClearEditText hotel_book_gurantee_sjh;
	@ViewInject(R.id.hotel_order_edit_bottom_price)
	private TextView bottom_price;
	@ViewInject(R.id.hotel_order_edit_bottom_submit)
	private TextView bottom_submit;
	@ViewInject(R.id.hotel_order_edit_bottom_price_value)
	private TextView bottom_price_value;
	@ViewInject(R.id.hotel_book_gurantee_proto_msg)
	private TextView proto_msg;
	/**
	 * Booking request received from the caller; the card built here is attached to it before the
	 * order is sent.
	 */
	private OrderCreateRequest bookRequest;
	/**
	 * Guarantee check result; it supplies the amount, the notice text and the card list passed to
	 * the bank chooser.
	 */
	private ValideVouchResponse vouchResponse;

	@Override
	public void initWidget() {
		init_view();
	}

	/**
	 * Both extras come from the caller and either may be null. init_setvalue, the bank chooser
	 * click and the submit button check them before use.
	 */
	private void init_view() {
		bookRequest = (OrderCreateRequest) getIntent()
				.getSerializableExtra("OrderCreateRequest");
		vouchResponse = (ValideVouchResponse) getIntent().getSerializableExtra(
				"ValideVouchResponse");
		topview.setTitle("填写担保信息");

		hotel_book_gurantee_fkyh.setOnClickListener(ocl_click);
		hotel_book_gurantee_zjlx.setOnClickListener(ocl_click);
		hotel_book_gurantee_yxq.setOnClickListener(ocl_click);
		hotel_book_gurantee_zjhm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start,
					final int before, final int count) {
			}

			@Override
			public void beforeTextChanged(final CharSequence s,
					final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				final String acct = hotel_book_gurantee_zjhm.getText()
						.toString();

				// Formats only while the text grows and the ID type reads 身份证; a deletion shrinks
				// the length, so backspacing over a space never re-adds it.
				if (nowLength < hotel_book_gurantee_zjhm.getText().toString()
						.length()
						&& "身份证".equals(hotel_book_gurantee_zjlx.getText()
								.toString())) {
					// Inserts a space after the first 6 characters and after the next 8: typing
					// the 6th digit turns 6 chars into 7 ("dddddd "), and reaching 15 chars adds a
					// second space. At 19 chars the input switches to plain text so non-digit
					// characters can be typed.
					if (acct.length() == 6) {
						hotel_book_gurantee_zjhm.setText(acct + " ");
					} else if (acct.length() == 15) {
						hotel_book_gurantee_zjhm.setText(acct + " ");
					} else if (acct.length() == 19) {
						hotel_book_gurantee_zjhm.setInputType(InputType.TYPE_CLASS_TEXT);
					}
					// 设置光标在文本末尾
					hotel_book_gurantee_zjhm.setSelection(hotel_book_gurantee_zjhm
							.getText().toString().length());
				}

				// Recorded after any setText above. setText re-enters this watcher, and the nested
				// call sees the longer text but matches no length branch, so it only moves the
				// cursor.
				nowLength = hotel_book_gurantee_zjhm.getText().toString()
						.length();
			}
		});
		bottom_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// checkGuest runs only when a booking request exists; without one, a tap does
				// nothing at all.
				if (bookRequest != null && checkGuest()) {
					bookRequest.setCreditCard(getCreditCard());
					HotelLogic.orderCreate(HotelGuaranteeActivity.this,
							bookRequest, new HotelLogic.RequestCallBack() {
								@Override
								public void execut(final String data) {
									final OrderCreateResponse orderCreateResponse = PraseUtils.parseJson(data, OrderCreateResponse.class);
									// On success the order number goes to HotelOrderDetailActivity
									// as "ORDER_ID" with type 1. The cached hotel data is then
									// cleared and VeApplication.clean_acitivitys is called with
									// that class, both after startActivity. A non-success reply
									// does nothing further here.
									if (orderCreateResponse.isSuccess()) {
										Intent intent = new Intent(HotelGuaranteeActivity.this,
												HotelOrderDetailActivity.class);
										intent.putExtra("ORDER_ID", orderCreateResponse.getOrn());
										intent.putExtra("type", 1);
										startActivity(intent);
										CacheHotelData.getInstance()
												.cleanData();
										VeApplication.clean_acitivitys(HotelOrderDetailActivity.class);
									}
								}
							});
				}
			}
		});
		// The ID number starts with phone-style numeric input; the watcher above switches it to
		// text at 19 characters.
		hotel_book_gurantee_zjhm.setInputType(InputType.TYPE_CLASS_PHONE);
		init_setvalue();
	}

	/**
	 * Length of the ID number text after the watcher's last run, starting at 0; the watcher uses
	 * it to tell growth from deletion.
	 */
	private int nowLength;
	private void init_setvalue() {
		// bottom_price_value holds the label, and bottom_price holds the amount as "¥" followed by
		// FormatUtils.formatPrice of getAmt.
		SetViewUtils.setView(bottom_price_value, "担保金额");
		if (bookRequest != null) {
			// The contact name and phone from the booking prefill the cardholder and guarantee
			// phone fields, which the user can still edit.
			LinkInfo linkinfo = bookRequest.getLinkInfo();
			if (linkinfo != null) {
				hotel_book_gurantee_ckr.setText(linkinfo.getLinker());
				hotel_book_gurantee_sjh.setText(linkinfo.getLinkTel());
			}
		}
		if (vouchResponse != null) {
			final String msg = vouchResponse.getRd();
			// The notice is visible only when getRd is not blank. Without a vouch response it is
			// shown with its layout text, and the price keeps its layout value.
			SetViewUtils
					.setVisible(proto_msg, StringUtils.isNotBlank(msg));
			if (StringUtils.isNotBlank(msg)) {
				proto_msg.setText(msg);
			}
			SetViewUtils.setView(bottom_price,
					"¥" + FormatUtils.formatPrice(vouchResponse.getAmt()));
		} else {
			proto_msg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Failure dialog: "拨打" opens the dialer with the given number through ACTION_DIAL, which lets
	 * the user confirm the call, and "取消" closes this screen.
	 */
	public void OrderErrorDialog(final String phone) {
		final String msg = "预订失败，您可以重新预订，或拨打我们的客服电话进行咨询！";
		final String tel = phone;
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(msg)
				.setNeutralButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						final Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + tel));
						startActivity(intent);
					}
				}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						finish();
					}
				}).show();
	}

	/** 判断是否正确的输入完成 */
	private boolean checkGuest() {
		// Checks fields in a fixed order and toasts only the first blank or invalid one. Returns true only
		// when none are blank and the guarantee phone is a valid number.
		boolean isOK = false;
		if (StringUtils.isBlank(hotel_book_gurantee_fkyh.getText().toString())) {
			ToastUtils.Toast_default("请检查您的发卡银行是否填写完成！");
		} else if (StringUtils.isBlank(hotel_book_gurantee_xykh.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查您的信用卡号是否填写完成！");
		} else if (StringUtils.isBlank(hotel_book_gurantee_sjh.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查您的证件类型是否填写！");
		} else if (StringUtils.isBlank(hotel_book_gurantee_ckr.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查您的持卡人是否填写！");
		} else if (StringUtils.isBlank(hotel_book_gurantee_zjhm.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查证件号码是否填写！");
		} else if ("身份证".equals(hotel_book_gurantee_zjlx.getText().toString())
				&& StringUtils.isNotBlank(CheckColumn.checkSFZ(hotel_book_gurantee_zjhm
						.getText().toString().replaceAll(" ", "")))) {
			// checkSFZ returns a message for an invalid number and a blank string otherwise. The
			// spaces added by the watcher are stripped first, and the message itself is what gets
			// toasted.
			ToastUtils.Toast_default(CheckColumn.checkSFZ(hotel_book_gurantee_zjhm
					.getText().toString().replaceAll(" ", "")));
		} else if (StringUtils.isBlank(hotel_book_gurantee_yxq.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查您的卡有效期是否填写正确！");
		} else if (StringUtils.isBlank(hotel_book_gurantee_yzm.getText()
				.toString())) {
			ToastUtils.Toast_default("请检查您的验证码是否填写正确！");
		} else {
			// The last step checks the guarantee phone format with CheckColumn.checkPhone and
			// toasts through Android's Toast using this activity.
			if (!CheckColumn.checkPhone(hotel_book_gurantee_sjh.getText()
					.toString())) {
				Toast.makeText(this, "联系人电话格式不正确！", Toast.LENGTH_SHORT).show();
			} else if (StringUtils.isBlank(hotel_book_gurantee_sjh.getText()
					.toString())) {
				ToastUtils.Toast_default("请检查担保手机号是否填写！");
			} else {
				isOK = true;
			}
		}
		return isOK;
	}

	/** 信用卡信息 */
	private CreditCard getCreditCard() {
		// Card number and CVV are copied as typed; only the ID number has its formatting spaces
		// removed. The expiry text must hold year and month joined by "-", because the part before
		// the first "-" is read as the year and index 1 as the month.
		final CreditCard creditCard = new CreditCard();
		// 卡号
		creditCard.setCardNo(hotel_book_gurantee_xykh.getText().toString());
		// 发卡银行
		if (fkyh != null) {
			// The bank and ID-type keys are set only after a choice has come back from the
			// chooser; otherwise those fields stay unset on the card.
			creditCard.setIssuingBank(fkyh.getKey());
		}
		// 验证码
		creditCard.setCvv(hotel_book_gurantee_yzm.getText().toString());
		// 有效期(年)
		creditCard.setYear(hotel_book_gurantee_yxq.getText().toString()
				.split("-")[0]);
		// 有效期(月)
		creditCard.setMonth(hotel_book_gurantee_yxq.getText().toString()
				.split("-")[1]);
		// 持卡人
		creditCard.setOwner(hotel_book_gurantee_ckr.getText().toString());
		// 证件类型
		if (zjlx != null) {
			creditCard.setIdentificationType(zjlx.getKey());
		}
		// 证件号码
		creditCard.setIdentificationNum(hotel_book_gurantee_zjhm.getText()
				.toString().replaceAll(" ", ""));
		// 手机号
		creditCard.setIdPhone(hotel_book_gurantee_sjh.getText().toString());
		return creditCard;
	}

	View.OnClickListener ocl_click = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			// Passes the current choice and, when vouchResponse exists, the card list from
			// the vouch response.
			case R.id.hotel_book_gurantee_fkyh:// 发卡银行
				Intent intent = new Intent().setClass(
						HotelGuaranteeActivity.this,
						HotelGuaranteeChooseActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("Current", fkyh);
				if (vouchResponse != null) {
					intent.putExtra("Cards", vouchResponse.getCas());
				}
				startActivityForResult(intent, JUMP_FKYH);
				break;
			// The ID-type chooser gets type 2 and the current choice, under request code 5.
			case R.id.hotel_book_gurantee_zjlx:// 证件类型
				Intent intent3 = new Intent().setClass(
						HotelGuaranteeActivity.this,
						HotelGuaranteeChooseActivity.class);
				intent3.putExtra("type", 2);
				intent3.putExtra("Current", zjlx);
				startActivityForResult(intent3, 5);
				break;
			case R.id.hotel_book_gurantee_yxq:// 有效期
				SetViewUtils.set_yxq_dialog(HotelGuaranteeActivity.this,
						hotel_book_gurantee_yxq, -5);
				break;
			case R.id.hotel_order_edit_bottom_submit:// 预定按钮
				if (checkGuest()) {
					bookRequest.setCreditCard(getCreditCard());
					ProgressDialog dialog = new ProgressDialog(HotelGuaranteeActivity.this);
					dialog.startNetWork(new RequestForJson().orderCreate(bookRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							
						}
						@Override
						public String onSuccess(String data) {
							
							return null;
						}});
					
				}
				break;
			default:
				break;
			}
		}
	};

	// 跳转回来
	private final int JUMP_FKYH = 1;// 发卡银行
	/**
	 * Result code the ID-type chooser must return for onActivityResult to store its Item.
	 */
	private final int zjlxFlag = 111;// 证件类型
	/**
	 * Last choices from the chooser; each is passed back as "Current" when the chooser reopens,
	 * and getCreditCard reads their keys.
	 */
	private Item fkyh;
	private Item zjlx;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode. A chooser result code of 1 fills the bank and
		// 111 fills the ID type, each from the "Item" extra, which shows its value and keeps the
		// Item. A null Intent changes nothing.
		if (data != null) {
			if (resultCode == JUMP_FKYH) {
				fkyh = (Item) data.getSerializableExtra("Item");
				if (fkyh != null) {
					hotel_book_gurantee_fkyh.setText(fkyh.getValue());
				}
			} else if (resultCode == zjlxFlag) {
				zjlx = (Item) data.getSerializableExtra("Item");
				if (zjlx != null) {
					hotel_book_gurantee_zjlx.setText(zjlx.getValue());
				}
			}
		}
	}

}
