/*
 * Base for slider page effects: transformPage passes each page and its position straight to the
 * subclass's onTransform.
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

/**
 * Moves a slider page as the slider scrolls: position is where the page stands, 0 in view, -1 one page
 * to the left, 1 one page to the right.
 */
public abstract class BaseTransformer {

	protected abstract void onTransform(View view, float position);

	/** Whether the pages may be swiped while this transformer is on. */
	protected boolean isPagingEnabled() {
		return true;
	}

	public void transformPage(View view, float position) {
		onTransform(view, position);
	}
}
