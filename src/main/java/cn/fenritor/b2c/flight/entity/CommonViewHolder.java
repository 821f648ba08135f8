/*
 * Links holder and row both ways: the constructor tags the row with the holder, getCVH reads that
 * tag back, and getView caches each child by its id.
 */
package cn.fenritor.b2c.flight.entity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The row view of a list adapter with its child views looked up once: getCVH inflates the row layout for
 * a new row, or returns the holder a recycled row carries.
 */
public class CommonViewHolder {

	public final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	private CommonViewHolder(View convertView) {
		this.convertView = convertView;
		// This tag is what lets getCVH find the holder again when the row is recycled.
		convertView.setTag(this);
	}

	public static CommonViewHolder getCVH(View convertView, Context context, int layoutId) {
		// A recycled row tagged with something else is not reused; a fresh row is inflated
		// instead.
		if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
			return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
		}
		return (CommonViewHolder) convertView.getTag();
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			// A missing id caches null, so the lookup runs again on the next call.
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public <T extends View> T getView(int id, Class<T> type) {
		// Throws ClassCastException when the found view is of another type.
		return type.cast(getView(id));
	}
}
