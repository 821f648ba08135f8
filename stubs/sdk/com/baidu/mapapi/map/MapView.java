/*
 * Stand-in for Baidu's MapView, a map renderer that cannot be had here. It is a plain View that draws no
 * tiles, only a dot for each visible marker; a tap on a marker calls the map's marker listener, a tap
 * elsewhere its map listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(this, options == null ? null : options.mapStatus);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
		paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Marker marker : map.getMarkers()) {
			if (marker.isVisible()) {
				Point p = map.getProjection().toScreenLocation(marker.getPosition());
				canvas.drawCircle(p.x, p.y, 12, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			map.tap((int) event.getX(), (int) event.getY());
		}
		// Every touch is consumed, and only the lift is read as a tap, so this stub has no drag or
		// pinch gestures, which Baidu's MapView provides.
		return true;
	}
}
