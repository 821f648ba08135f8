/*
 * A bare View subclass with the two standard constructors; it adds no drawing or state of its own.
 */
package cn.fenritor.b2c.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel view that the wheel listeners and adapter name; no screen of the app shows one.
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
