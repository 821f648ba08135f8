/*
 * Stand-in for Baidu's BaiduMap (see MapView): keeps the map status and the overlays added, shows one
 * info window, and calls the app's listeners.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private static final int TAP_RADIUS = 40;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private MapStatus status;
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	BaiduMap(MapView view, MapStatus status) {
		this.view = view;
		this.status = status != null ? status : new MapStatus.Builder().build();
	}

	public Overlay addOverlay(OverlayOptions options) {
		// Only MarkerOptions work here, and any other OverlayOptions fails this cast; Baidu's map
		// also draws lines, polygons and text.
		Marker marker = ((MarkerOptions) options).create(this);
		markers.add(marker);
		view.postInvalidate();
		return marker;
	}

	void remove(Marker marker) {
		markers.remove(marker);
		view.postInvalidate();
	}

	List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	void clear() {
		markers.clear();
		infoWindow = null;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(final MapStatusUpdate update) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			main.post(new Runnable() {
				public void run() {
					setMapStatus(update);
				}
			});
			return;
		}
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
		}
		status = update.apply(status);
		view.invalidate();
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Applies the update at once with no animation; Baidu's map moves there gradually.
		setMapStatus(update);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	/**
	 * Empty here; on Baidu's map this turns the my-location layer on or off.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}

	/** A tap at x, y: the topmost visible marker within reach gets it, else the map. */
	void tap(int x, int y) {
		Projection projection = getProjection();
		Marker hit = null;
		for (Marker marker : markers) {
			if (!marker.isVisible()) {
				continue;
			}
			Point p = projection.toScreenLocation(marker.getPosition());
			if (Math.abs(p.x - x) <= TAP_RADIUS && Math.abs(p.y - y) <= TAP_RADIUS
					&& (hit == null || marker.getZIndex() >= hit.getZIndex())) {
				hit = marker;
			}
		}
		if (hit != null) {
			if (markerClickListener != null) {
				markerClickListener.onMarkerClick(hit);
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}
}
