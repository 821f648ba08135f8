/*
 * Leaves views at negative position in place and shifts others left by their width times position.
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer{  
	@Override
    protected void onTransform(View view, float position) {  
        ViewHelper.setTranslationX(view, position < 0 ? 0f : -view.getWidth() * position);  
    }  
}
