/*
 * Runs member and app-update tasks through ProgressDialog network calls, and shares one static
 * list, CacheFlightData.updateInfolist, between them. requestModify sends a password change and
 * logs the member out when it succeeds. getUpApkData asks the update host for a newer version and
 * caches any offered UpdateInfo in that list. setDialog shows that info and starts download on a
 * background thread. download names its file from the first cached entry and installs the package
 * only when isSignedLikeThisApp matches it to the running app.
 */
package cn.fenritor.b2c.member.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.UpdateInfo;
import cn.fenritor.b2c.member.request.ModifyPasswordRequest;
import cn.fenritor.b2c.util.common.ApkDownloadReceiver;
import cn.fenritor.b2c.util.common.AppInfoUtils;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberLogic {
	public static void requestModify(final Activity context,
			ModifyPasswordRequest request, final RequestCallBack callback) {
		// The request body is the XML form of the request; onSuccess returns null on success and
		// the response's rtp value otherwise, handing that back to ProgressDialog.
		new ProgressDialog(context).startNetWork(new RequestForJson()
				.modifyPassword(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String arg0) {
						String flag = null;
						BaseResponse baseResponse = PraseUtils.parseJson(arg0,
								BaseResponse.class);
						if (baseResponse.isSuccess()) {
							// cancelLogin runs only inside this callback check, so with a null
							// callback a successful change leaves login state untouched.
							if (callback != null) {
								MemberLogin.cancelLogin(context);
								callback.execut(true);
							}
						} else {
							flag = baseResponse.getRtp();
						}
						return flag;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1,
							ProgressDialog progressDialog) {

					}
				});
	}

	public interface RequestCallBack {
		void execut(boolean is_success);
	}

	public static void getUpApkData(final Activity context,
			boolean isShowDialog, final RequestCallBack callback) {
		RequestParams params = new RequestParams();
		String compId = SharedPreferencesUtils.get("VDMS_COMPID");
		// The version string carries a trailing czxtbb parameter, so version 2.1 ends the query
		// with cxbb=2.1&czxtbb=Android.
		String czxtbb = AppInfoUtils.getInfo().getVersionName()
				+ "&czxtbb=Android";
		params.setPath(SharedPreferencesUtils.get("UPDATE_HOST") + "/customer/download/checkVersion" + "?vdmszgs=" + compId
				+ "&ptid=0000101&tjlx=2&fwjx=HTC&wllx=1&cxbb=" + czxtbb);

		new ProgressDialog(context, isShowDialog).startNetWork(params,
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException arg0, String arg1,
							ProgressDialog progressDialog) {

					}

					@Override
					public String onSuccess(String arg0) {
						UpdateInfo updateInfo = null;
						// The body must be a JSON object whose result field holds the UpdateInfo
						// JSON; any parse error is printed and leaves updateInfo null.
						try {
							JSONObject jsonObject = new JSONObject(arg0);
							Gson gson = new Gson();
							updateInfo = gson.fromJson(
									jsonObject.getString("result"),
									UpdateInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Only an entry with sts "1" is cached; its download URL is rebuilt from
						// the stored host and company id rather than taken from the response.
						if (updateInfo != null && "1".equals(updateInfo.getSts())) {
							updateInfo.setUrl(SharedPreferencesUtils.get("UPDATE_HOST") + "/customer/download/downloadApp"
									+ "?vdmszgs="
									+ SharedPreferencesUtils.get("VDMS_COMPID")
									+ "&ptid=0000101");
							// Entries are appended, so repeated checks without a clear can leave
							// several; download reads only index 0.
							CacheFlightData.updateInfolist.add(updateInfo);
						}
						// The callback gets true whether or not an update was found or parsed, so
						// callers must inspect updateInfolist to tell.
						if (callback != null) {
							callback.execut(true);
						}

						return null;
					}
				});

	}
//显示版本更新对话框
	public static void setDialog(final  UpdateInfo updateInfo,final Activity context) {
		final Dialog dialog=new Dialog(context); 
		dialog.setContentView(R.layout.apk_download);
		dialog.setTitle("软件更新");
		// A qzgx of "1" makes the dialog non-cancelable and also hides button2, leaving only the
		// download button.
		dialog.setCancelable(!"1".equals(updateInfo.getQzgx()));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(layoutParams);
		TextView version = (TextView) dialog.findViewById(R.id.version);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		Button button1=(Button) dialog.findViewById(R.id.button1);
		Button button2=(Button) dialog.findViewById(R.id.button2);
		SetViewUtils.setVisible(button2,!"1".equals(updateInfo.getQzgx()));
		ProgressBar progressbar= (ProgressBar) dialog.findViewById(R.id.progressbar);
		// With a blank gxsm the title shows a default prompt and content keeps its layout text;
		// otherwise gxsm goes into content.
		if(StringUtils.isBlank(updateInfo.getGxsm())){
			title.setText("检测到有新的程序版本，建议立即更新使用。");
		}else{
			content.setText(updateInfo.getGxsm());
		}
		StringBuilder sb_ver = new StringBuilder();
		sb_ver.append("V");
		// A blank bbh leaves just V followed by the suffix.
		sb_ver.append((StringUtils.isNotBlank(updateInfo.getBbh()))?updateInfo.getBbh():"");
		sb_ver.append(" 建议立即更新使用");
		version.setText(sb_ver.toString());
		// The download button hides itself while the progress bar is shown; download's failure
		// path makes button1 visible again so the user can retry.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button1.setVisibility(View.GONE);//隐藏
				progressbar.setVisibility(View.VISIBLE);//显示 
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡
					File sdcard = Environment.getExternalStorageDirectory();//路径
					download(context, updateInfo.getUrl(), sdcard, 1, progressbar);
				} else {
					ToastUtils.Toast_default("未检测到内存卡");
				}
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Clearing here empties the list that download reads its file name from.
				CacheFlightData.updateInfolist.clear();
			}
		});
		android.view.WindowManager.LayoutParams l=dialog.getWindow().getAttributes();
		// Width is four fifths of the screen width, e.g. 864 px on a 1080 px screen.
		l.width=ScreenUtils.getScreenWidth(context)*4/5;
		int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		content.measure(w, h);
		// Content is measured without bounds; if its natural height exceeds half the screen width
		// (540 px on a 1080 px screen) the window height becomes 350 dp, otherwise it keeps its
		// current height.
		int height =content.getMeasuredHeight()>(ScreenUtils.getScreenWidth(context)/2)?ScreenUtils.dip2px(context, 350):l.height;
		l.height = height;
		dialog.getWindow().setAttributes(l);
		dialog.show();
	}
//传过来下载地址，保存的目录，softid.

	private static void download(final Activity context, final String path,
			final File file, final int softid, final ProgressBar progressBar) {
		// Network and file work run on a new thread; any exception, including an empty
		// updateInfolist at get(0), lands in the catch, which restores the UI on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(path);//创建远程的url地址
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();//http--链接，用来下载数据
					conn.connect();//连接
					int length = conn.getContentLength();// 获取长度
					InputStream is = conn.getInputStream();// 返回网络数据  
					// The name is the lowercased COMPID preference, an underscore, the first
					// cached entry's bbh and .apk; an existing file of that name is overwritten.
					String name = SharedPreferencesUtils.get("COMPID").toLowerCase()+"_"+CacheFlightData.updateInfolist.get(0).getBbh()+".apk";
					File ApkFile = new File(file, name);//文件
					FileOutputStream fos = new FileOutputStream(ApkFile);//写数据，缓存
					int count = 0;// 已读取的字节数
					byte buf[] = new byte[1024];
					progressBar.setMax(100);
					do {
						int numread = is.read(buf);//读数据  
						count += Math.max(numread, 0);//到当前为止已经读取的大小（读完时的 -1 不计）
						// Example: 512 of 2048 bytes gives (512/2048)*100 = 25; the float cast
						// keeps integer division from yielding 0 until the end.
						int progress = (int) (((float) count / length) * 100);//当前进度
						// Every read, the final one included, broadcasts the percent in extra pro
						// to ApkDownloadReceiver.
						Intent intent = new Intent(context,ApkDownloadReceiver.class);//发送广播
						progressBar.setProgress(progress);
						intent.putExtra("pro", progress);
						context.sendBroadcast(intent);
						// The end check comes after the broadcast, so the last percent is reported
						// once more before the loop exits.
						if (numread <= 0) {//如果读完
							break;
						}
						fos.write(buf, 0, numread);
					} while (true);
					fos.close();
					is.close();
					// The saved package is installed only when its signatures match the running
					// app; otherwise the file is removed.
					if (isSignedLikeThisApp(context, ApkFile)) {
						installApk(context, ApkFile);
					} else {
						ApkFile.delete();
					}
					CacheFlightData.updateInfolist.clear();
				} catch (Exception e) {
					e.printStackTrace();
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							// button1 is found through the progress bar's root view, the dialog's
							// view tree that holds both.
							View retry = progressBar.getRootView().findViewById(R.id.button1);
							if (retry != null) {
								retry.setVisibility(View.VISIBLE);
							}
							ToastUtils.Toast_default("下载失败，请重试");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures, names another package,
	 * or the app's own info is missing; Arrays.equals then requires the same signatures in the
	 * same order.
	 */
	private static boolean isSignedLikeThisApp(final Activity context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the file with the package-archive viewer through ACTION_VIEW on a file URI, then ends
	 * the process with System.exit.
	 */
	private static void installApk(final Activity context, File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		System.exit(0);
	}
}
