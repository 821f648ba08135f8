/*
 * Scales a view about its centre, 1 at position 0 and shrinking toward 0 at -1 or 1, and hides it
 * outside [-1, 1].
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer{
	
	@Override
	protected void onTransform(View view, float position) {
		// Position -0.25 and 0.25 both give scale 0.75.
		final float scale = position < 0 ? position + 1f : Math.abs(1f - position);  
        ViewHelper.setScaleX(view, scale);  
        ViewHelper.setScaleY(view, scale);  
        ViewHelper.setPivotX(view, view.getWidth() * 0.5f);  
        ViewHelper.setPivotY(view, view.getHeight() * 0.5f);  
        ViewHelper.setAlpha(view, position < -1f || position > 1f ? 0f : 1f - (scale - 1f));  
	}

}
