/*
 * Holds one custom share icon: its bitmap, display text and click handler.
 */
package cn.fenritor.b2c.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义图标实体类 */
public class CustomerLogo {
	public Bitmap logo; // 图片
	public String label; // 显示的文本
	public View.OnClickListener listener; // 点击监听器
}
