/*
 * Builds one home-screen tile sized to about a third of the screen from one of two inflated
 * layouts chosen by the type attribute, filling it with an image, text and a background color
 * picked by the home and color attributes. Touch handling shrinks the tile on press and restores
 * it on release, cancel or a drag past a third of its size, reporting a click to the listener only
 * when the finger lifts without such a drag. Bitmaps are decoded once into a static list shared by
 * all instances.
 */
package cn.fenritor.b2c.view.button;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.ArrayList;

/**
 * 首页_模块按钮
 */
public class HomeLayout extends LinearLayout  {
	/**
	 * Filled by the first constructed tile and indexed by home for types 2 and 3, so the order of
	 * the twelve entries matters; home 5 selects icon_index_hotel.
	 */
	private static ArrayList<Bitmap> maplist = new ArrayList<Bitmap>();
	private int home;
	private int type;
	private String texts = "";
	private boolean visable = false;
	private int color;
	private Context context;
	private int screenW; //模块宽度
	private int screenH; //模块高度
	TextView lay1_tv;


	/**
	 * GONE also frees the tile's layout space, unlike INVISIBLE.
	 */
	public void setVisable(boolean visable) {
		if(visable){
			setVisibility(View.VISIBLE);
		}else{
			setVisibility(View.GONE);
		}
	}
	public TextView getLay1_tv() {
		return lay1_tv;
	}
	public void setLay1_tv(TextView lay1_tv) {
		this.lay1_tv = lay1_tv;
	}
	/**
	 * 初始化
	 * @param context
	 * @param attrs
	 */
	public HomeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// Only an empty list is filled, so later tiles reuse the decoded bitmaps.
		if(maplist.isEmpty()){
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.index01));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.index001));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.index02));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.index002));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_user));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_hotel));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_checkin));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_flight));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_flightdy));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_train));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_index_scal));
			maplist.add(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_special));
		}
		// Attribute indexes: 0 color, 3 visable, 4 home, 5 texts, 6 type; home and type default to
		// 0, so with no type the fragment layout is used.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.HomeButton);
		this.home=typedArray.getInt(4, 0);
		this.type=typedArray.getInt(6, 0);
		this.texts=typedArray.getString(5);
		this.color=typedArray.getInt(0, 0);
		this.visable =typedArray.getBoolean(3, false);
		typedArray.recycle();
		initView(type);
	}

	private void initView(int type){
		// Screen size less a margin, split in three; a 1080 px screen and a getDimenT result of 60
		// give (1080 - 60) / 3 + 1 = 341.
		screenW = (ScreenUtils.getScreenWidth(context)-ScreenUtils.getDimenT(20,context))/3+1;
		screenH = (ScreenUtils.getScreenHeight(context)-ScreenUtils.getDimenT(255,context))/3;
		LinearLayout layout;
		// Type 1 shows a background image only for home 0 to 3; other values leave it empty, and
		// lay1_tv is not assigned for this type.
		if(type ==1){
			layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.index_module_home_item, null);
			ImageView lay1_img = (ImageView) layout.findViewById(R.id.lay1_imgs);
			if(home == 0){
				lay1_img.setBackgroundResource(R.drawable.index01);
			}else if(home == 1){
				lay1_img.setBackgroundResource(R.drawable.index001);
			}else if(home == 2){
				lay1_img.setBackgroundResource(R.drawable.index02);
			}else if(home == 3){
				lay1_img.setBackgroundResource(R.drawable.index002);
			}
		}else{
			layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.index_module_fragment_item, null);
			LinearLayout lay1=(LinearLayout)layout.findViewById(R.id.index_fragment_item_lay1);
			LinearLayout lay2=(LinearLayout)layout.findViewById(R.id.index_fragment_item_lay2);
			ImageView lay1_img = (ImageView)layout.findViewById(R.id.index_fragment_item_lay1_img);
			ImageView lay2_img = (ImageView)layout.findViewById(R.id.index_fragment_item_lay2_img);
			lay1_tv = (TextView)layout.findViewById(R.id.index_fragment_item_lay1_tv);
			TextView lay2_tv = (TextView)layout.findViewById(R.id.index_fragment_item_lay2_tv);
			// Runs before the type branches, so for type 2 texts replaces the greeting, and for
			// type 3 its row is hidden.
			if(MemberInfo.getInstance().getLogin_status()==MemberInfo.LoginStatus.MEMBER_LOGIN&&home==1){
				MemberInfo m=MemberInfo.getInstance();
				lay1_tv.setText("您好,"+m.getInfo().getNam());
			}
			if(type ==2){
				lay2.setVisibility(View.GONE);
				// home must lie in 0 to 11, the range of maplist.
				lay1_img.setImageBitmap(maplist.get(home));
				lay1_tv.setText(texts);
			}else if(type ==3){
				lay1.setVisibility(View.GONE);
				lay2_img.setImageBitmap(maplist.get(home));
				lay2_tv.setText(texts);
			}
		}
		
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
				screenW,screenH);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);
		// Eight entries, so color must lie in 0 to 7; 6 and 7 share one color.
		int[] colors = {getResources().getColor(R.color.index_member_color)
				,getResources().getColor(R.color.index_hotel_color)
				,getResources().getColor(R.color.index_checkin_color)
				,getResources().getColor(R.color.index_flight_color)
				,getResources().getColor(R.color.index_flightdy_color)
				,getResources().getColor(R.color.index_train_color)
				,getResources().getColor(R.color.index_sales_color)
				,getResources().getColor(R.color.index_sales_color)
		};
		layout.setBackgroundColor(colors[color]);
		addView(layout);
	}
	/**
	 * 伸缩动画的实现。
	 * @param v
	 */
	public static void loadscaleDown(View v) {
		PropertyValuesHolder propertyValues1 = PropertyValuesHolder.ofFloat(
				"scaleX", 1f, 0.9f);
		PropertyValuesHolder propertyValues2 = PropertyValuesHolder.ofFloat(
				"scaleY", 1f, 0.9f);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
				propertyValues1, propertyValues2);
		animator.setDuration(200);
		animator.start();
	}
	
	public static void loadscaleUp(View v) {
		PropertyValuesHolder propertyValues3 = PropertyValuesHolder.ofFloat(
				"scaleX", 0.9f, 1f);
		PropertyValuesHolder propertyValues4 = PropertyValuesHolder.ofFloat(
				"scaleY", 0.9f, 1f);
		ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(v,
				propertyValues3, propertyValues4);
		animator2.setDuration(200);
		animator2.start();
	}
	
	/**
	 * Press point, used to measure how far the finger has dragged.
	 */
	private float lastDownX;
	private float lastDownY;
	/**
	 * Set when a drag aborts the press, so the next ACTION_UP is swallowed instead of clicking.
	 */
	private boolean isFinish;
	private int state = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			loadscaleDown(HomeLayout.this);
			state = 1;
			lastDownX = event.getX();
			lastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isFinish) {
				float moveX = event.getX() - lastDownX;
				float moveY = event.getY() - lastDownY;
				// Thresholds use integer division; a 341 px wide tile aborts after more than 113
				// px of horizontal travel.
				if (Math.abs(moveX) > getWidth() / 3
						|| Math.abs(moveY) > getHeight() / 3) {
					isFinish = true;
					state = 0;
					loadscaleUp(HomeLayout.this);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// The scale was already restored when the drag aborted, so only the flag is cleared
			// and no click fires.
			if (isFinish) {
				isFinish = false;
				break;
			}
			state = 0;
			loadscaleUp(HomeLayout.this);
			if(listener!=null){
				listener.onclick(HomeLayout.this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			loadscaleUp(HomeLayout.this);
			state = 0;
			break;
		}
		// Returning true keeps the rest of each gesture coming here; since super is not called,
		// clicks reach only the HomeLayoutClickListener.
		return true;
	}
	private HomeLayoutClickListener listener = null;


	public void setHomeLayoutClickListener(HomeLayoutClickListener listener){
		this.listener = listener;
	}
	public interface HomeLayoutClickListener {
		public void onclick(View view);
	}
	
}
