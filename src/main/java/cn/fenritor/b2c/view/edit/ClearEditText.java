/*
 * Adds a clear icon in an EditText's right compound-drawable slot and treats an ACTION_UP inside
 * that slot's horizontal band as a tap on the icon. The icon is the drawableRight given in the
 * layout, else a bundled icon. refreshClearIcon adds or removes it after every text change and
 * after each setter, and keeps the other three drawables as they are. A tap empties the field and
 * then runs the RigthClickEvent.
 */
package cn.fenritor.b2c.view.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.fenritor.android.framework.wzlsd.R;

/**
 * An EditText with a clear icon on its right: a tap on the icon empties the field and then runs the
 * RigthClickEvent, when one is set. The icon shows while the field holds text, or always when an event is
 * set; setShowClean(false) hides it.
 */
public class ClearEditText extends EditText {

	public interface RigthClickEvent {
		void execute();
	}

	private Drawable mClearDrawable;
	private boolean showClean = true;
	private RigthClickEvent rigthClickEvent;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Index 2 is the right slot, in the order left, top, right, bottom.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.icon_close_search);
		}
		// setCompoundDrawables does not size a drawable itself, so its bounds are set here once,
		// to its intrinsic size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshClearIcon();
			}
		});
		// Text given in the layout is already in place before the watcher exists, so the icon's
		// first state is set here.
		refreshClearIcon();
	}

	public void setShowClean(boolean showClean) {
		this.showClean = showClean;
		refreshClearIcon();
	}

	public void setRigthClickEvent(RigthClickEvent rigthClickEvent) {
		this.rigthClickEvent = rigthClickEvent;
		refreshClearIcon();
	}

	/** Hides what is typed, as a password field does. */
	public void setPasswordModel(boolean password) {
		// Replaces the whole input type, so any other input flags set earlier are dropped.
		setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT);
	}

	private void refreshClearIcon() {
		// With an event set, the icon stays even on an empty field; showClean false hides it in
		// every case.
		boolean visible = showClean && (rigthClickEvent != null || getText().length() > 0);
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable lies between getWidth() - getTotalPaddingRight() and getWidth() -
		// getPaddingRight(). For example, width 300, total right padding 50 and padding 10 give an
		// x range of (250, 290). Touches outside that band go to EditText as usual.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
			// setText("") fires the watcher, so the icon is refreshed before the event runs.
			setText("");
			if (rigthClickEvent != null) {
				rigthClickEvent.execute();
			}
			// Consuming this ACTION_UP keeps EditText from also handling it.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
