/*
 * Binds promotion articles to rows showing an optional image, title, summary and read count, and
 * opens a detail screen for the tapped article. The host adapter passes the list in through
 * updateDatas before attaching this adapter, and row views are recycled through CommonViewHolder.
 */
package cn.fenritor.b2c.promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.promotion.entity.FlightPromotionInfoList;
import cn.fenritor.b2c.promotion.ui.FlightPromotionDetailInfoActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import java.util.List;

public class FlightPromotionListInfoItemTwoAdapter extends BaseAdapter {
	private Context context;
	private List<FlightPromotionInfoList> promotionInfos;

	public FlightPromotionListInfoItemTwoAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return promotionInfos == null ? 0 : promotionInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Assumes updateDatas has supplied a list; getCount returns zero otherwise, so this is not
		// reached with null.
		final FlightPromotionInfoList flightPromotionInfoList = promotionInfos.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightpromotioninfolistadapter_itemtwo);
		ImageView titleimg = cvh.getView(R.id.flightpromotioninfolistadapter_itemtwo_titleimg, ImageView.class);
		TextView titletwo = cvh.getView(R.id.flightpromotioninfolistadapter_itemtwo_title, TextView.class);
		TextView content = cvh.getView(R.id.flightpromotioninfolistadapter_itemtwo_content, TextView.class);
		TextView readnumbers = cvh.getView(R.id.flightpromotioninfolistadapter_itemtwo_readnumbers, TextView.class);
		String ptp = flightPromotionInfoList.getItp();
		if (TextUtils.isEmpty(ptp)) {
			// Clearing the bitmap first stops a recycled row from showing the previous article's
			// image; INVISIBLE keeps the image's space so text stays aligned.
			titleimg.setImageBitmap(null);
			titleimg.setVisibility(View.INVISIBLE);
		} else {
			titleimg.setVisibility(View.VISIBLE);
			// The image address is the stored "NAMESPACE" preference value with the item's path
			// appended.
			VeApplication.bitmapUtil.display(titleimg, SharedPreferencesUtils.get("NAMESPACE") + ptp);
		}
		String enm = flightPromotionInfoList.getEnm();
		SetViewUtils.setView(titletwo, enm);
		String ino = flightPromotionInfoList.getIno();
		SetViewUtils.setView(content, ino);
		String phe = flightPromotionInfoList.getPhe();
		// The suffix is appended to the raw count, for example "120" becomes "120阅读".
		SetViewUtils.setView(readnumbers, phe + "阅读");
		// The listener is replaced on every bind, so a recycled row always opens the article it
		// currently shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightPromotionDetailInfoActivity.class);
				// The detail screen receives the article's id under the "code" extra.
				intent.putExtra("code", flightPromotionInfoList.getPid());
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}

	/**
	 * Does not notify observers; callers set the data before calling setAdapter.
	 */
	public void updateDatas(List<FlightPromotionInfoList> promotionInfos) {
		this.promotionInfos = promotionInfos;
	}
}
