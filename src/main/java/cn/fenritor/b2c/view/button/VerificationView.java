/*
 * Shows a button that asks the server to send a verification code to the number typed in a linked
 * EditText, then counts down a cooldown before it can be pressed again. The countdown lives in
 * VerificationViewHelper under the view's verificationName. A new view with the same name rebinds
 * its handler and picks up a countdown that is already running. setPhoneView must be called before
 * any click, since the phone check and the request both read the field and the model and type it
 * stores.
 */
package cn.fenritor.b2c.view.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.member.request.MobileValideCodeSendRequest;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

public class VerificationView extends TextView {
	private EditText phoneView;
	private ValidateMethod validateMethod;
	private String model;
	private String type;
	private long coolingTime=60;
	private String verificationName="";
	/**
	 * Receives the seconds left from the helper's timer thread and applies the text and
	 * clickability changes on the thread that built the view.
	 */
	private Handler handler;

	public VerificationView(Context context) {
		// This constructor skips init, so no timer is bound and no click listener is set.
		super(context);
	}

	public VerificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public VerificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void setValidateMethod(ValidateMethod validateMethod) {
		this.validateMethod = validateMethod;
	}

	@SuppressLint({ "Recycle", "HandlerLeak" })
	private void init(final Context context,AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationView);
		// Indexes 0 and 1 are the first two attributes of the VerificationView styleable; the
		// cooldown defaults to 60 seconds.
		verificationName = ta.getString(0);
		coolingTime = ta.getInteger(1, 60);
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				// msg.obj carries the Long countdown; 0 means the countdown has finished, so the
				// view becomes clickable again.
				long l = (Long)msg.obj;
				if (l==0) {
					VerificationView.this.setText("重新获取");
					VerificationView.this.setClickable(true);
				}else {
					VerificationView.this.setClickable(false);
					VerificationView.this.setText("剩余"+l+"秒");
				}
			}
		};
		// If a timer already exists under this name, only its handler is replaced and its stored
		// cooldown is kept.
		VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler,coolingTime);
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkPhone()) {
					if (validateMethod!=null) {
						// A ValidateMethod set by the caller replaces the built-in request
						// entirely, but the phone check still runs first.
						validateMethod.execute(context);
					}else {
						getYzm(context,model,type);
					}
				}
			}
		});
	}
	private void getYzm(final Context context,String model,String type) {
		MobileValideCodeSendRequest request = new MobileValideCodeSendRequest();
		request.setPhoneNumber(phone());
		request.setType(type);
		request.setCplx(model);
		new ProgressDialog(context).startNetWork(new RequestForJson().mobileValideCodeSend(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
			@Override
			public String onSuccess(String result) {
				String ert = null;
				BaseResponse response = (BaseResponse) PraseUtils.parseJson(result, BaseResponse.class);
				// The countdown starts only after the server reports success, so a failed send
				// leaves the button clickable.
				if (response.isSuccess()) {
					startViewTimer();
					ToastUtils.Toast_default("验证码已经发送至"+phoneView.getText()+"请注意查收,请在5分钟内填写");
				}else {
					// The error text is handed back to the ProgressDialog callback; null is
					// returned on success.
					ert = (String) response.getErt();
				}
				return ert;
			}
		});
	}
	
	/** The phone as typed, without the spaces that a formatting watcher puts in. */
	private String phone() {
		return String.valueOf(phoneView.getText()).replace(" ", "");
	}

	private boolean checkPhone() {
		boolean flag = false;
		if (phoneView != null) {
			String phone = phone();
			if (CheckColumn.checkPhone(phone)) {
				flag = true;
			} else {
				ToastUtils.Toast_default("手机号码格式错误！");
			}
		} else {
			ToastUtils.Toast_default("未设置手机号码控件！");
		}
		return flag;
	}

	public boolean checkValideCode(String valideCode) {
		
		// Compares against the entry that saveValideCode stored under this name; a missing entry
		// also gives false.
		boolean flag = VerificationViewHelper.getInstence().checkValideCode(verificationName,phone(), valideCode);
		if (!flag) {
			ToastUtils.Toast_default("验证码输入错误！");
		}
		return flag;
	}
	
	
	public boolean startViewTimer() {
		// Clickability is dropped at once, before the first tick arrives a second later.
		setClickable(false);
		return VerificationViewHelper.getInstence().startViewTimer(verificationName);
	}

	public void stopViewTimer() {
		setClickable(true);
		this.setText("重新获取");
		VerificationViewHelper.getInstence().stopViewTimer(verificationName);
	}

	public void setPhoneView(EditText phoneView, String model,String type) {
		this.phoneView = phoneView;
		this.model = model;
		this.type = type;
	}

	public interface ValidateMethod {
		public void execute(Context context);
	}
	
}
