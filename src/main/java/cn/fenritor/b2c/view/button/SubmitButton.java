/*
 * Draws a TextView as a button with its own background: a filled rounded rectangle by default, an
 * outlined one when the tag is "line", or a centred bitmap once setBackgroundByCK has supplied
 * one. Colours come from the skin package's resources when SkinPackageManager has them, otherwise
 * from the app's own. The constructors read the colours first so that init can build its paints
 * from them. A touch listener keeps isPressed in step with the finger and asks for a redraw.
 * onDraw then lays a translucent overlay, or in line mode a filled rectangle and swapped text
 * colour, on top while pressed, inside the rectangles that onMeasure sizes.
 */
package cn.fenritor.b2c.view.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.skin.SkinPackageManager;
import cn.fenritor.b2c.util.common.ScreenUtils;

import org.apache.commons.lang.StringUtils;

/**   
 * Description: TextView扩展类
 */
@SuppressLint("NewApi")
public class SubmitButton extends TextView {
	

	Paint mPaint;
	public int mTextBackgroundColor;
	private Paint mBackgroundPaint;
	private Paint mPressPaint;
	private Paint mPressedPaint;
	private Bitmap mBitmap;
	
	private Paint mBitmapPaint;
	private RectF mBackgroundRect;
	private Rect mBitmapRect;
	private boolean isPressed = false;
	private Paint mLineBackground;
	private Paint mRectBackground;
	private int mLineBackgroundColor;
	private int mPressBackgroundColor;
	private RectF mLineRect;
	/**
	 * Corner radius in pixels for every rounded rectangle; 0 gives square corners, set by a
	 * "false" tag or setRoundRect(false).
	 */
	private float radio=5;
	/**
	 * 1 fills the background, 2 draws only the outline; any tag other than "line" leaves it at 1.
	 */
	private int type =1;//传入tag 为line显示线框
	int backgroundColor;

	



	public SubmitButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		// init_color must run before init, because init copies these colours into its paints.
		init_color(SkinPackageManager.getInstance(context).mResources != null ? 
				SkinPackageManager.getInstance(context).mResources : context.getResources());
		init();
	}
	public SubmitButton(Context context) {
		super(context);
		init_color(SkinPackageManager.getInstance(context).mResources != null ? 
				SkinPackageManager.getInstance(context).mResources : context.getResources());
		init();
	}
	/**@param mLineBackgroundColor set mLineBackgroundColor of SubmitButton */
	public void setmLineBackgroundColor(int mLineBackgroundColor) {
		this.mLineBackgroundColor = mLineBackgroundColor;
		// The paint keeps its own colour value, so it is updated here as well as the field.
		mLineBackground.setColor(mLineBackgroundColor);
		postInvalidate();
	}
	
	private void init_color(Resources res) {
		this.mLineBackgroundColor = res.getColor(R.color.submit_lineBackground);
		this.mTextBackgroundColor = res.getColor(R.color.submit_TextBackgroundColor);
		this.mPressBackgroundColor = res.getColor(R.color.submit_press_Background);
		this.backgroundColor = res.getColor(R.color.submit_backgroundColor);
	}


	private void init() {

		// 图片
		mBitmapRect = new Rect();
		mBitmapPaint = new Paint();
		mBitmapPaint.setAntiAlias(true);
		mBitmapPaint.setDither(true);

		// 线框
		mLineRect = new RectF();
		mLineBackground = new Paint();
		mLineBackground.setColor(mLineBackgroundColor);
		mLineBackground.setAntiAlias(true);
		mLineBackground.setStyle(Paint.Style.STROKE);
		mLineBackground.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
		
		mRectBackground = new Paint();
		mRectBackground.setColor(mTextBackgroundColor);// 设置背景颜色
		mRectBackground.setAntiAlias(true);

		mPressPaint = new Paint();
		mPressPaint.setColor(mPressBackgroundColor);// 设置背景颜色
		mPressPaint.setAntiAlias(true);

		// 给View设置触摸事件
		setClickable(true);
		setOnTouchListener(new OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isPressed = true;
					postInvalidate();
					// 如果是按下，设置 mPressPaint 显示
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isPressed = false;
					postInvalidate();
					// 如果是抬起，设置 mPressPaint 不显示
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

					// Dragging outside the view clears the pressed look; moving back inside does
					// not restore it until the next ACTION_DOWN.
					boolean isAndroid9 = isPointInView(event.getX(), event.getY());
					if (isAndroid9 == false) {
						isPressed = false;
						postInvalidate();
					}

					// 如果是按下，压力改变，再次判断是否是 点击事件
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					isPressed = false;
					postInvalidate();
				}
				// Runs after every event so that the line-mode text colour follows isPressed.
				changeLineTextColor();
				// Returning false leaves the event to TextView's own handling, so clicks and any
				// click listener still work.
				return false;
			}
		});

		// A plain colour background set in the layout overrides the resource backgroundColor; any
		// other drawable keeps the resource colour.
		if(getBackground()==null||getBackground() instanceof ColorDrawable ){
			if(this.getBackground()!=null){
				ColorDrawable cd = (ColorDrawable) this.getBackground();
				
				
				this.backgroundColor = cd.getColor();

			}
		}
		mBackgroundPaint = new Paint();
		mBackgroundPaint.setAntiAlias(true);// 抗锯齿
		mBackgroundPaint.setColor(backgroundColor);// 设置背景颜色
		mBackgroundRect = new RectF(); // 创建一个圆角矩形对象

		mPressedPaint = new Paint();
		mPressedPaint.setAntiAlias(true);// 抗锯齿
		// Translucent black laid over the background while pressed, darkening it.
		mPressedPaint.setColor(0x22000000);// 设置背景颜色 Pressed

		// The tag is read only once, here, so changing it later alters neither the radius nor the
		// mode.
		if (this.getTag() != null && this.getTag().equals("false")) {
			radio = 0;
		}
		// Example: tag "line" gives type 2 and text in the line colour; tag "false" keeps type 1
		// but with square corners.
		if(StringUtils.isNotBlank((String) this.getTag())){
			type=this.getTag().toString().equals("line")?2:1;
		}
		
		if(type==1){
			setTextColor(mTextBackgroundColor);
		}else{
			setTextColor(mLineBackgroundColor);
		}
		setGravity(Gravity.CENTER);
		// setTextSize with a single float takes scaled pixels, so 17 follows the user's font-size
		// setting.
		setTextSize(17);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Both rectangles follow the measured size on every pass, so onDraw always paints across
		// the whole view.
		if (mBackgroundRect != null) {
			mBackgroundRect.left = 0;
			mBackgroundRect.top = 0;
			mBackgroundRect.right = this.getMeasuredWidth();
			mBackgroundRect.bottom = this.getMeasuredHeight();
		}
		
		if (mLineRect != null) {
			// The outline path is pulled in by half a pixel on each side, so the stroke, which is
			// centred on the path, is less clipped by the view's edges.
			mLineRect.left = 0.5f;
			mLineRect.top = 0.5f;
			mLineRect.right = this.getMeasuredWidth() - 0.5f;
			mLineRect.bottom = this.getMeasuredHeight() - 0.5f;
		}
	}
	
	/**@param isRound set radio of SubmitButton to 5 (round) or 0 */
	public SubmitButton  setRoundRect(boolean isRound) {
		// Takes effect at the next redraw, since no invalidate is requested here; returns this so
		// calls can be chained.
		this.radio = isRound ? 5 : 0;
		return this;
	}


	public void setBackgroundByCK(Drawable background) {
		// Only a BitmapDrawable is taken and other drawables are ignored. The view is resized to
		// the bitmap's pixel size, and from then on onDraw paints the bitmap instead of the fill
		// or the outline.
		if (background instanceof BitmapDrawable) {
			mBitmap = ((BitmapDrawable) background).getBitmap();// 取得背景控件
			this.setWidth(mBitmap.getWidth());
			this.setHeight(mBitmap.getHeight());
			postInvalidate();
		}
	}

	/** 对setWidth  setHeight 的 二次封装 dp大小单位换算*/
	public void setWidthAndHeight(int width,int height){
		 // Width and height are given in dp; for example, 100 at density 1.5 becomes 150 px.
		 this.setWidth(dip2px(getContext(),width));
		 this.setHeight(dip2px(getContext(),height));
	}
	
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// mBackgroundPaint is null until init runs, so a call made before then only reaches the
		// superclass.
		if (mBackgroundPaint != null) {
			mBackgroundPaint.setColor(color);
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (mBitmap != null) {

			// Centres the bitmap at its own size: a view 100 px wide and a bitmap 40 px wide give
			// left 30 and right 70.
			mBitmapRect.left = (this.getMeasuredWidth() / 2)
					- (mBitmap.getWidth() / 2);
			mBitmapRect.top = (this.getMeasuredHeight() / 2)
					- (mBitmap.getHeight() / 2);
			mBitmapRect.right = mBitmapRect.left + mBitmap.getWidth();
			mBitmapRect.bottom = mBitmapRect.top + mBitmap.getHeight();
			canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
			if (isPressed) {
				// The pressed overlay covers the whole view, not just the bitmap.
				canvas.drawRoundRect(mBackgroundRect, radio, radio,
						mPressedPaint); // 画圆角矩形
			}
			
		} else {
			if(type==1){
				canvas.drawRoundRect(mBackgroundRect, radio, radio,
						mBackgroundPaint); // 画圆角矩形
				if (isPressed) {
					canvas.drawRoundRect(mBackgroundRect, radio, radio,
							mPressedPaint); // 画圆角矩形
					
				}
			}else if(type==2){
				drawLineRect(canvas);
			}
			
		}

		// Text is drawn last, so it sits above all the shapes painted before it.
		super.onDraw(canvas);

	}
	public void drawLineRect(Canvas canvas){
			if(isPressed){
				// When pressed, the outline is filled with the line colour; otherwise the fill is
				// fully transparent and only the border shows.
				mRectBackground.setColor(mLineBackgroundColor);
			}else{
				mRectBackground.setColor(Color.parseColor("#00000000"));
			}
			canvas.drawRoundRect(mLineRect, radio, radio,mRectBackground);// 填充
		    // The border is drawn after the fill so it stays visible on top of it.
		    canvas.drawRoundRect(mLineRect, radio, radio,mLineBackground);// 线框
	}
	
	public void changeLineTextColor(){
		
		if (type==2) {
			if(isPressed){
				// Swapping the text colour keeps the text readable against the filled pressed
				// state.
				this.setTextColor(mTextBackgroundColor);
			}else{
				this.setTextColor(mLineBackgroundColor);
			}
		}
	}
	
	
	public boolean isPointInView(float localX, float localY) {
		// Coordinates are local to the view, as MotionEvent.getX and getY give them; points on the
		// right or bottom edge count as outside.
		return localX >= 0 && localX < (this.getRight() - this.getLeft())
				&& localY >= 0
				&& localY < ((this.getBottom() - this.getTop()));
	}

	
	public static int dip2px(Context context, float dipValue) {
	    // Rounds to the nearest pixel for positive values: 3 dp at density 1.5 is 4.5, plus 0.5,
	    // truncated to 5.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dipValue * scale + 0.5f);
	}


}
