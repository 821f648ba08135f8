/*
 * Shows a full-screen voice dialog that records speech with the iFlytek SpeechUnderstander, parses
 * the JSON result with Gson into a VoiceResult and hands it to a VoiceResultListener. The int type
 * given to the constructor selects the hint text, the response class parseData uses, and which
 * method delivers the result; the hint texts show 1 as flights, 2 as hotels, 3 as trains, 4 as
 * hotel name or destination and 5 as flight status. The start button toggles a speech session.
 * When the speech result has no semantic slots, parseData sends the recognized text plus a suffix
 * to the TextUnderstander, whose callback parses again and either delivers the result or appends a
 * hint bubble through addRule.
 */
package cn.fenritor.b2c.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.AnimatorUtils;
import cn.fenritor.b2c.util.common.NetWorkUtils;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceResult;
import cn.fenritor.b2c.voice.response.FlightVoiceResponse;
import cn.fenritor.b2c.voice.response.HotelVoiceResponse;
import cn.fenritor.b2c.voice.response.TrainVoiceResponse;
import cn.fenritor.b2c.xutils.util.LogUtils;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class VoiceDialog extends Dialog {

    /**
     * Starts at -1 and is overwritten by each startUnderstanding call; the text callback reads it
     * and only delivers when it is 0, so text results count only after a speech session started
     * successfully.
     */
    int ret = -1;
    //开始
    Button start;
    /**
     * All three are wired to the shared onClickListener in init, which tells them apart by view
     * id.
     */
    ImageView voice_cancel, btn_help_left;
    /**
     * Container that addRule appends hint bubbles to; bubbles accumulate, one per addRule call.
     */
    LinearLayout scroll_line;
    /**
     * Taken from the background of voice_start_anim_iv in init, so that background must be an
     * AnimationDrawable or the cast throws.
     */
    private AnimationDrawable anim;
    private ImageView voice_start_anim_iv;
    private SpeechUnderstander mSpeechUnderstander;
    private TextUnderstander mTextUnderstander;
    private VoiceResultListener<VoiceResult> listen;
    //录音  UNDER理解   TEXT文本
    /**
     * 初始化UNDER语音识别监听器。
     */
    private InitListener mSpeechUdrInitListener = new InitListener() {

        // A non-zero code means the understander failed to initialize; startUnderstanding is still
        // reachable from the start button afterwards.
        @Override
        public void onInit(int code) {
            LogUtils.d("speechUnderstanderListener init() code = " + code);
            if (code != 0) {
                ToastUtils.Toast_default("初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * 初始化TEXT语音理解监听器。
     */
    private InitListener mTextUdrInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtils.Toast_default("初始化失败,错误码：" + code);
            }
        }
    };
    int type;
    /**
     * Handles the cancel, start and help buttons; the help button appends the same hint bubble
     * that a failed parse produces.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.voice_cancel:
                    VoiceDialog.this.dismiss();
                    break;
                case R.id.voice_start:
                    // 开始
                    if (NetWorkUtils.checkConnect(getContext())) {
                        //设置参数
                        setParam();
                        // The start button acts as a toggle: a second press during a session stops
                        // it and restores the idle button and hidden animation.
                        if (mSpeechUnderstander.isUnderstanding()) {// 开始前检查状态
                            mSpeechUnderstander.stopUnderstanding();
                            anim.stop();
                            voice_start_anim_iv.setVisibility(View.GONE);
                            start.setBackgroundResource(R.drawable.voice_btn_gray);
                        } else {
                            anim.start();
                            voice_start_anim_iv.setVisibility(View.VISIBLE);
                            start.setBackgroundResource(R.drawable.voice_btn);
                            // The return code is kept in ret; 0 means the session started, and the
                            // speech callbacks then drive the rest of the flow.
                            ret = mSpeechUnderstander.startUnderstanding(mSpeechUnderstanderListener);
                            if (ret != 0) {
                                ToastUtils.Toast_default("语义理解失败,错误码:" + ret);
                            } else {
                                ToastUtils.Toast_default("开始");
                            }
                        }
                    }
                    break;
                case R.id.btn_help_left:
                    addRule(type);
                    break;
            }
        }
    };

    /**
     * SpeechUtility.createUtility has to run before the understanders are created. Field
     * initializers, including both result listeners, have already run when this body starts, so
     * init can use them.
     */
    public VoiceDialog(Context context, int type, VoiceResultListener<VoiceResult> listen) {
        super(context, R.style.MyDialog);
        this.type = type;
        this.listen = listen;
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        mSpeechUnderstander = SpeechUnderstander.createUnderstander(context, mSpeechUdrInitListener);
        mTextUnderstander = TextUnderstander.createTextUnderstander(context, mTextUdrInitListener);
        init(type);
    }

    /**
     * Type 4 gets no preset hint here, and other unknown types keep whatever text the layout
     * defines.
     */
    private void init(int type) {
        View view = getLayoutInflater().inflate(R.layout.voice_dialog_layout, null);
        voice_start_anim_iv = (ImageView) view.findViewById(R.id.voice_start_anim_iv);
        start = (Button) view.findViewById(R.id.voice_start);
        btn_help_left = (ImageView) view.findViewById(R.id.btn_help_left);
        voice_cancel = (ImageView) view.findViewById(R.id.voice_cancel);
        scroll_line = (LinearLayout) view.findViewById(R.id.scroll_line);
        TextView msg = (TextView) view.findViewById(R.id.voice_msg);
        // These type checks mirror the cases in addRule and parseData; adding a type means
        // updating all three.
        if (1 == type) {
            SetViewUtils.setView(msg, "订机票?试试说：\n1.4月28号上海到南昌的机票\n\n2.明天从北京飞上海的航班\n\n*仅支持搜索国内单程机票");
        } else if (2 == type) {
            SetViewUtils.setView(msg, "订酒店?试试说：\n1.找一下我附近的宾馆\n\n2.预订一间什刹海紫檀文化酒店的房间\n\n*仅支持搜索国内酒店");
        } else if (3 == type) {
            SetViewUtils.setView(msg, "订火车票?试试说：\n1.合肥到上海动车余票");
        } else if (5 == type) {
            SetViewUtils.setView(msg, "航班动态?试试说：\n1.明天从北京飞上海的航班");
        }
        // 获取语音动画资源
        anim = (AnimationDrawable) voice_start_anim_iv.getBackground();
        start.setOnClickListener(onClickListener);
        btn_help_left.setOnClickListener(onClickListener);
        voice_cancel.setOnClickListener(onClickListener);
        setContentView(view);
        AnimatorUtils.rotationScaleXY(msg, 900);

    }

    /**
     * 语义理解回调。
     */
    private SpeechUnderstanderListener mSpeechUnderstanderListener = new SpeechUnderstanderListener() {

        @Override
        public void onResult(final UnderstanderResult result) {
            // The idle UI is restored before parsing, so it resets whether or not a result is
            // delivered.
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.drawable.voice_btn_gray);
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text)) {
                    // Gson parsing or a null field in the response can throw here; the exception
                    // is only printed and the dialog stays open.
                    try {
                        deliver(parseData(text, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            LogUtils.d("" + data.length);
        }

        @Override
        public void onEndOfSpeech() {
            ToastUtils.Toast_default("结束说话");
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.drawable.voice_btn_gray);
        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtils.Toast_default("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.drawable.voice_btn_gray);
            ToastUtils.Toast_default(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Called on every start press, before the isUnderstanding check, so the parameters are
     * reapplied even when the press stops a session.
     */
    public void setParam() {
        // 设置语言
        mSpeechUnderstander.setParameter("language", "zh_cn");
        // 设置语言区域
        mSpeechUnderstander.setParameter("accent", "mandarin");
        // 设置允许的最长前端点和最长后端点。
        mSpeechUnderstander.setParameter("vad_bos", "4000");
        mSpeechUnderstander.setParameter("vad_eos", "1000");
        mSpeechUnderstander.setParameter("asr_ptt", "1");
        // 设置音频保存格式和路径
        mSpeechUnderstander.setParameter("audio_format", "wav");
        // The path is fixed, so each session writes the same file name under the msc folder of
        // external storage.
        mSpeechUnderstander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/sud.wav");
    }


    /**
     * Hands a parsed result to the listener and closes the dialog. Only flights, trains and flight
     * status are handled here; hotel type 2 is delivered in parseData.
     */
    private void deliver(VoiceResult voiceRes) {
        // Types 2 and 4 pass through without effect; type 2 is delivered inside parseData and type
        // 4 is never delivered.
        if (voiceRes != null && (1 == type || 3 == type || 5 == type)) {
            ArrayList<VoiceData> voiceDatas = voiceRes.getVoiceDatas();
            if (voiceDatas != null && !voiceDatas.isEmpty()) {
                VoiceData voiceData = voiceDatas.get(0);
                // Departure, arrival and date must all be non-blank. If any is missing, a hint
                // bubble is added instead and the dialog stays open.
                if (StringUtils.isNotBlank(voiceData.getDepCode()) && StringUtils.isNotBlank(voiceData.getArrCode()) && StringUtils.isNotBlank(voiceData.getDate())) {
                    dismiss();
                    if (listen != null) {
                        listen.onSuccess(voiceRes);
                    }
                } else {
                    addRule(type);
                }
            }
        }
    }

    /**
     * 文本语义理解回调。
     */
    private TextUnderstanderListener mTextUnderstanderListener = new TextUnderstanderListener() {

        @Override
        public void onResult(final UnderstanderResult result) {
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text) && ret == 0) {
                    deliver(parseData(text, false));
                } else {
                    addRule(type);
                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onError(SpeechError error) {
            ToastUtils.Toast_default("onError Code：" + error.getErrorCode());
        }
    };

    /**
     * Appends one hint bubble for the given type; a type outside 1 to 5 adds nothing.
     */
    public void addRule(int type) {
        switch (type) {
            case 1:
                scroll_line.addView(addVoiceView("试试说：\n1.4月28号上海到南昌的机票\n2.明天从北京飞上海的航班\n*仅支持搜索国内单程机票", 0));
                break;
            case 2:
                scroll_line.addView(addVoiceView("试试说：\n1.找一下我附近的宾馆\n2.预订一间什刹海紫檀文化酒店的房间\n*仅支持搜索国内酒店", 0));
                break;
            case 3:
                scroll_line.addView(addVoiceView("试试说：\n1.合肥到上海的火车票", 0));
                break;
            case 4:
                scroll_line.addView(addVoiceView("请说出酒店名/目的地", 0));
                break;
            case 5:
                scroll_line.addView(addVoiceView("试试说：\n1.今天从北京飞上海的航班", 0));
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 builds a left-aligned system bubble with white text; any other value builds a
     * right-aligned user bubble with black text. Margins are 10 raw pixels, while the padding is
     * 15 dp converted to pixels.
     */
    public View addVoiceView(String text, int type) {
        TextView scroll_chat_message = new TextView(getContext());
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        para.setMargins(10, 10, 10, 10);
        if (type == 0) {
            scroll_chat_message.setBackgroundResource(R.drawable.bubble_system_normal);
            scroll_chat_message.setTextColor(Color.WHITE);
            para.gravity = Gravity.LEFT;
        } else {
            scroll_chat_message.setBackgroundResource(R.drawable.bubble_user);
            scroll_chat_message.setTextColor(Color.BLACK);
            para.gravity = Gravity.RIGHT;
        }
        int dp_15 = ScreenUtils.dip2px(getContext(), 15);
        scroll_chat_message.setPadding(dp_15, dp_15, dp_15, dp_15);
        scroll_chat_message.setGravity(Gravity.CENTER_VERTICAL);
        scroll_chat_message.setText(text);
        scroll_chat_message.setLayoutParams(para);
        return scroll_chat_message;
    }


    //显示语音识别框
    public void showVoiceDialog() {
        // Resizes the window to fill the screen, anchors it to the bottom and sets the enter and
        // exit animation before showing, so callers should use this instead of show.
        WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.getWindow().setAttributes(windowParams);
        this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.show();
    }

    /**
     * The flag is true on the speech pass and false on the text pass. For example, type 1 with
     * speech that yields no slots sends the recognized text with 的航班 appended to the text
     * understander; if the text pass still finds no slots, addRule shows the flight hint. The
     * returned object only has voice data set when slots were present.
     */
    private VoiceResult parseData(String text, boolean isTextUnder) {
        Gson gson = new Gson();
        VoiceResult voiceRes = new VoiceResult();
        LogUtils.e(text);
        if (type == 1 || 5 == type) {
            FlightVoiceResponse response = gson.fromJson(text, FlightVoiceResponse.class);
            voiceRes.setText(response.getText());
            if (response.getSemantic() == null || response.getSemantic().getSlots() == null) {
                if (isTextUnder) {
                    StringBuilder sb = new StringBuilder(response.getText());
                    sb.append("的航班");
                    mTextUnderstander.understandText(sb.toString(), mTextUnderstanderListener);
                } else {
                    addRule(type);
                }
            } else {
                voiceRes.setVoiceDatas(response.formatToVoiceData());
            }
        } else if (type == 3) {
            // Unlike the flight branch, the train branch sets the text only when slots are
            // present.
            TrainVoiceResponse response = gson.fromJson(text, TrainVoiceResponse.class);
            if (response.getSemantic() == null || response.getSemantic().getSlots() == null) {
                if (isTextUnder) {
                    StringBuilder sb = new StringBuilder(response.getText());
                    sb.append("的火车");
                    mTextUnderstander.understandText(sb.toString(), mTextUnderstanderListener);
                } else {
                    addRule(type);
                }
            } else {
                voiceRes.setText(response.getText());
                voiceRes.setVoiceDatas(response.formatToVoiceData());
            }
        } else if (type == 2) {
            HotelVoiceResponse response = gson.fromJson(text, HotelVoiceResponse.class);
            // For hotels, the text pass delivers and dismisses even when slots are still missing;
            // only the speech pass retries through the text understander.
            if (isTextUnder && (response.getSemantic() == null || response.getSemantic().getSlots() == null)) {
                StringBuilder sb = new StringBuilder(response.getText());
                sb.append("的酒店");
                mTextUnderstander.understandText(sb.toString(), mTextUnderstanderListener);
            } else {
                voiceRes.setText(response.getText());
                voiceRes.setVoiceDatas(response.formatToVoiceData());
                dismiss();
                if (listen != null) {
                    listen.onSuccess(voiceRes);
                }
            }
        }
        else if (type == 4) {
            // Type 4 only copies the recognized text; nothing is delivered to the listener for
            // this type.
            HotelVoiceResponse response = gson.fromJson(text, HotelVoiceResponse.class);
            voiceRes.setText(response.getText());
        }
        return voiceRes;
    }

    /**
     * Receives the parsed result. The speech and text passes for types 1, 2, 3 and 5 call it, and only
     * when listen is non-null.
     */
    public interface VoiceResultListener<T> {
        public void onSuccess(T t);
    }
}
