/*
 * Stacks a header label, the view from createRefreshableView and a footer label vertically.
 * onInterceptTouchEvent watches each gesture and takes it over once it moves down while the
 * subclass reports the view at its top, or up while at its bottom, and the mode allows that
 * direction. onTouchEvent then shows the pull label and, on release at least threshold pixels
 * away, calls startRefresh. That shows the refreshing label and notifies one listener. Touches are
 * not intercepted again until onRefreshComplete clears refreshing and hides both labels.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: pulling it down at its top (PULL_FROM_START) or up at its bottom (PULL_FROM_END)
 * by more than a threshold starts a refresh, which calls the OnRefreshListener once; onRefreshComplete
 * ends it. While refreshing, a label above or below the view says so.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		/**
		 * BOTH allows both directions and DISABLED neither; with DISABLED, onInterceptTouchEvent
		 * never takes a gesture.
		 */
		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * The two listener kinds exclude each other: setting one clears the other. OnRefreshListener
	 * gets every refresh, while OnRefreshListener2 is called per direction.
	 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView headerLabel;
	private final TextView footerLabel;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	/**
	 * False while the constructor adds its own three children, so addView keeps them in this
	 * layout; once true, children from a layout are redirected into the wrapped view.
	 */
	private boolean initialised;
	private CharSequence pullLabel = "下拉刷新";
	private CharSequence refreshingLabel = "正在加载...";
	private float downY;
	private boolean pulling;
	private boolean pullFromStart;
	/**
	 * Four times the scaled touch slop, in pixels; a slop of 8 gives 32.
	 */
	private final int threshold;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, (AttributeSet) null);
		setMode(mode);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		headerLabel = label(context);
		footerLabel = label(context);
		// createRefreshableView and addRefreshableView run from this constructor, before any
		// subclass field initialiser, so their overrides must not depend on one.
		refreshableView = createRefreshableView(context, attrs);
		// The order of these adds fixes the layout from top to bottom: header, view, footer.
		addView(headerLabel);
		addRefreshableView(refreshableView);
		addView(footerLabel);
		initialised = true;
	}

	private static TextView label(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 16, 0, 16);
		// Labels start GONE, so they take no space until a pull or refresh shows them.
		label.setVisibility(GONE);
		return label;
	}

	/** The wrapped view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	protected void addRefreshableView(T view) {
		// Zero height with weight 1 gives the wrapped view all the height the visible labels
		// leave.
		super.addView(view, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Views given in a layout go into the wrapped view once it stands. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// AdapterViews are excluded because they do not accept children through addView; other
		// views, such as a ScrollView, receive the layout's children, and index is dropped.
		if (initialised && refreshableView instanceof ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
			((ViewGroup) refreshableView).addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh from the top, as a pull down would. */
	public void setRefreshing() {
		// Goes through startRefresh, so it does nothing while a refresh is already running.
		startRefresh(true);
	}

	public void onRefreshComplete() {
		// The listener's side must call this when loading ends; until then refreshing stays true
		// and no new pull can start.
		refreshing = false;
		headerLabel.setVisibility(GONE);
		footerLabel.setVisibility(GONE);
	}

	private void startRefresh(boolean fromStart) {
		// Keeps a second pull or setRefreshing from notifying the listener twice.
		if (refreshing) {
			return;
		}
		refreshing = true;
		TextView label = fromStart ? headerLabel : footerLabel;
		label.setText(refreshingLabel);
		label.setVisibility(VISIBLE);
		// With no listener the label still shows and refreshing is still set.
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled or refreshing, every touch goes to the wrapped view untouched.
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts unpulled, measured from its own ACTION_DOWN.
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// A positive dy is a finger moving down. Once this returns true, the framework sends
			// the rest of the gesture to onTouchEvent.
			if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
				pulling = true;
				pullFromStart = true;
			} else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				pulling = true;
				pullFromStart = false;
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches arrive here unintercepted only when no child took them; they go on to
		// LinearLayout.
		if (!pulling) {
			return super.onTouchEvent(event);
		}
		// Measured from the ACTION_DOWN recorded in onInterceptTouchEvent.
		float dy = event.getY() - downY;
		TextView label = pullFromStart ? headerLabel : footerLabel;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			label.setText(pullLabel);
			label.setVisibility(VISIBLE);
			return true;
		case MotionEvent.ACTION_UP:
			pulling = false;
			label.setVisibility(GONE);
			// Direction is already fixed by pullFromStart, so only distance counts: with threshold
			// 32, a release 20 px away just hides the label.
			if (Math.abs(dy) >= threshold) {
				startRefresh(pullFromStart);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			label.setVisibility(GONE);
			return true;
		default:
			return true;
		}
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		headerLabel.setTypeface(tf);
		footerLabel.setTypeface(tf);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		headerLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		footerLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}
}
