/*
 * An ImageView that starts with the back-arrow drawable from either constructor. It holds an
 * optional BackArrowCallBack, which this class only stores and returns, so callers decide when
 * execute runs.
 */
package cn.fenritor.b2c.view.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.fenritor.android.framework.wzlsd.R;

public class BackArrowView extends ImageView {
	public BackArrowView(Context context) {
		super(context);
		init(context);
	}

	public BackArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private BackArrowCallBack arrowCallBack;

	private void init(Context context) {
		this.setImageResource(R.drawable.btn_back_arrow_img);
	}

	public void setArrowCallBack(BackArrowCallBack arrowCallBack) {
		this.arrowCallBack = arrowCallBack;
	}

	public BackArrowCallBack getArrowCallBack() {
		return arrowCallBack;
	}

	public interface BackArrowCallBack {
		public void execute();
	}
}
