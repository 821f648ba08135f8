/*
 * Sets a view's alpha from its position: 0.6 beyond either side of [-1, 1], and inside that range
 * fading linearly to 0 as position nears -1 or 1.
 */
package cn.fenritor.b2c.view.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer{  
	@Override
    protected void onTransform(View view, float position) {  
        if(position < -1){//[-Infinity,-1)  
            //a页滑动至完全不可见  
            ViewHelper.setAlpha(view, 0.6f);  
        }else if(position<=0){//[-1,0]  
            //a页从 0.0 ~ -1 的状态，alpha 1~0  
            ViewHelper.setAlpha(view, position<=0?1+position:1-position);  
        }else if(position<=1){//(0,1]  
            //b页从 0~1 的状态，alpha 1 ~ 0  
            ViewHelper.setAlpha(view, 1-position);  
        }else if(position > 1){//(1,+Infinity)  
            //b页滑动至完全不可见  
            ViewHelper.setAlpha(view, 0.6f);  
        }else if(position == 0){  
            //a页滑动至完全可见  
            ViewHelper.setAlpha(view, 1);  
        }  
    }  
}
