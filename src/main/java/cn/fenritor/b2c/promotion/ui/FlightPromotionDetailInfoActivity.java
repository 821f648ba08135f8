/*
 * Shows one promotion news item. The "code" extra from the intent becomes the promotion id of a
 * one-news request. On success the title, date and view count are filled in. The article body is
 * then downloaded from a path built from the response, its image paths may be rewritten, and it is
 * stored in the content TextView. That TextView's text is what the WebView finally renders as
 * HTML.
 */
package cn.fenritor.b2c.promotion.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.promotion.request.FlightPromotionSearchOneNewsRequest;
import cn.fenritor.b2c.promotion.response.FlightPromotionSearchOneNewsResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.StringOperator;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

@ContentView(R.layout.flight_cx_layout_info)
public class FlightPromotionDetailInfoActivity extends BaseActivity{
	
	@ViewInject(R.id.flight_cx_layout_info_topview)
	TopView topview;
	@ViewInject(R.id.Newstitle)
	TextView title;
	@ViewInject(R.id.date)
	TextView date;
	@ViewInject(R.id.times)
	TextView times;
	@ViewInject(R.id.webView1)
	WebView webView;
	
	@ViewInject(R.id.content)
	TextView content;
	
	
	private String code;
	private FlightPromotionSearchOneNewsResponse newsresponse;
	
	/**
	 * Holds the last downloaded article text; being a field, it keeps its earlier value when a
	 * later download throws, and that old value is what the blank check then sees.
	 */
	String str;

	@Override
	public void initWidget() {
		
		// initView must run first because initData copies code into the request; reversing them
		// would send a null promotion id.
		initView();
		initData();
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// Links tapped inside the page load in this same WebView, and returning true tells the
			// WebView the URL was handled here.
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			// Colour 0 is fully transparent, so the layout's own background shows behind the page.
			webView.setBackgroundColor(0);
	}


	/**
	 * 优惠详情
	 */
	private void initData() {
		
		FlightPromotionSearchOneNewsRequest onenewsrequest = new FlightPromotionSearchOneNewsRequest();
		
		onenewsrequest.setPromotionId(code);
		
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().searchOneNews(onenewsrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					
					@Override
					public String onSuccess(String json) {
						newsresponse = PraseUtils.parseJson(json, FlightPromotionSearchOneNewsResponse.class);
						// On a failed response only a toast is shown and the text views keep their
						// previous contents.
						if(newsresponse.isFail()){
							ToastUtils.Toast_default("数据异常");
							return null;
						}else{
							
							refreshViewShow();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog myDialog) {
						
					}
				});
	}


	//刷新正常数据
	protected void refreshViewShow() {
		title.setText(newsresponse.getNti());
		date.setText("发布日期:"+newsresponse.getRtm());
		times.setText("浏览次数:"+newsresponse.getCnu());
		// loadData must finish before the WebView call because it fills content; if the download
		// fails or is blank, the WebView renders whatever text content already held.
		loadData();
		webView.loadData(content.getText().toString(), "text/html;charset=utf-8", "UTF-8");
 
	}

	private void loadData() {
		URL url;
		try {
			// The value from getNct is appended directly after the fixed path, with no separator
			// added between them.
			url = new URL("/inf/b2c/news.shtml" + newsresponse.getNct());
			URLConnection conn = url.openConnection();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            // Bytes are read one at a time into a buffer that starts at 50 bytes and grows as
            // needed; they are decoded as UTF-8 only after the stream ends, so multi-byte
            // characters are never split.
            while ((current = bis.read()) != -1) {
            	baf.append((byte) current);
            }
            str= EncodingUtils.getString(baf.toByteArray(), "UTF-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only non-blank text replaces content, so an empty download leaves the previous content
		// in place.
		if(StringUtils.isNotBlank(str)){
			content.setText(operateContext(str));
			}
		System.out.println(content.getText().toString());
	}
	
	private 	String operateContext(String context) {
//		修改图片路径使用/拼接
		Pattern p = Pattern.compile("<img.*?src=\"(http:[^\"]+)\"",Pattern.DOTALL);
		Matcher m = p.matcher(context);
		boolean result = m.find();
		if(!result){
			return StringOperator.insertUrl(context,"/inf/b2c/news.shtml");
		}
		return context.toString();
	}


	//初始化空间及页面
	private void initView() {
		
		topview.setTitle("促销详情");
		// code stays null when the launching intent has no "code" extra.
		code = getIntent().getStringExtra("code");
	}


}
