/*
 * Turns a view about its vertical centre line by 180 degrees per unit of position, and makes it
 * fully transparent past a quarter turn.
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer{ 
	@Override
    protected void onTransform(View view, float position) {
        float rotation = 180f * position;
        //当页面旋转超过90度 将其设置为隐藏
        ViewHelper.setAlpha(view, (rotation > 90f || rotation < -90f) ? 0f : 1f);
        ViewHelper.setPivotY(view, 0.5f * view.getHeight());
        ViewHelper.setPivotX(view, 0.5f * view.getWidth());
        ViewHelper.setRotationY(view, rotation);
    }
}
