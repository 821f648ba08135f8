/*
 * An AutoCompleteTextView for typing an email address, with a tappable clear icon and domain
 * suggestions. Each change to non-blank text rebuilds one shared suggestion list from the typed
 * text plus domain suffixes, then sets a fresh adapter over that list. Releasing a touch over the
 * right compound drawable empties the field. isEmailStr checks the whole text against a fixed
 * pattern. The clear icon starts hidden, and within this class only setShowClean changes it after
 * that.
 */
package cn.fenritor.b2c.view.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailEditText extends AutoCompleteTextView {
    private Context context;
    /**
     * Comes from the layout's right drawable, or the default icon. It is kept while hidden so
     * setClearIconVisible can put it back.
     */
    private Drawable mClearDrawable;
    private List<String> mListObjects = null;
    /**
     * Optional suffixes set through setListStr; while null, setDataList falls back to five
     * built-in domain suffixes.
     */
    private List<String> setListObjest = null;
    private ArrayAdapter<String> mAdapter;

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EmailEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_close_search);
        }
        // Each dimension shrinks by 5 px, so a 48x48 icon draws at 43x43. setCompoundDrawables
        // draws with these bounds and would draw nothing without them.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth()-5, mClearDrawable.getIntrinsicHeight()-5);
        // 默认设置隐藏图标
        setClearIconVisible(false);
        mListObjects = new ArrayList<String>();
        // 设置文本改变的监听
        addTextChangedListener(watcher);

        mAdapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_spinner_item, mListObjects);
        setAdapter(mAdapter);
    }

    /**
     * 点击一键删除按钮，直接删除文本框中的数据的内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone lies between the text area's right edge and the inner right
                // padding, which is over the drawable. With width 300, total right padding 60 and
                // padding 10, a release at x from 240 to 290 clears the text. The event still goes
                // on to super.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setShowClean(boolean isShowClean) {
        setClearIconVisible(isShowClean);
    }

    public void setListStr(ArrayList<String> setListObjest) {
        this.setListObjest = setListObjest;
    }

    public boolean isEmailStr() {
        // Appending "" turns the Editable into a String.
        String str = this.getText() + "";
        boolean isok = false;// 默认 验证失败
        // 内容为空时直接返回
        if (str.length() > 0) {
            Pattern pattern = Pattern
                    .compile("((([a-zA-Z0-9]+)@([a-zA-Z0-9]+)\\.([a-zA-Z0-9]+))|(([a-zA-Z0-9]+)@([a-zA-Z0-9]+)\\.([a-zA-Z0-9]+)\\.([a-zA-Z0-9]+)))");
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches()) {
                isok = true;// 验证邮箱
            }
        }
        return isok;
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        // Indices 0 to 3 are left, top, right and bottom; only the right slot changes.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String etStr = s.toString();
            // Blank or whitespace-only text keeps the previous suggestions.
            if (!TextUtils.isEmpty(etStr) && etStr.trim().length() > 0) {
                setDataList(etStr);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 自定义一个下拉框的列表适配器
     * */
    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {

        Context context;
        /**
         * This is the same list instance the outer class fills, so the clears and adds in
         * setDataList are what getCount and getView see.
         */
        List<String> mListObjects;

        public EmailAutoCompleteAdapter(Context context, int textViewResourceId,
                                        List<String> mListObjects) {
            super(context, textViewResourceId, mListObjects);
            this.context = context;
            this.mListObjects = mListObjects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built on every call and convertView is not reused. The height 35
            // and width 100 go through ScreenUtils.dip2px.
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(20, 0, 0, 0);// 左填充
            textView.setHeight(ScreenUtils.dip2px(context, 35));
            textView.setWidth(ScreenUtils.dip2px(context, 100));
            textView.setText(mListObjects.get(position));
            return textView;
        }

        @Override
        public int getCount() {
            return mListObjects.size();
        }
    }

    /**
     * 根据输入内容生成邮箱提示列表
     * */
    private void setDataList(String str) {
        mListObjects.clear();
        if (!str.contains("@")) {
            if (setListObjest != null) {
                for (String addStr : setListObjest) {
                    mListObjects.add(str + addStr);
                }
            } else {
                mListObjects.add(str + "@qq.com");
                mListObjects.add(str + "@163.com");
                mListObjects.add(str + "@yahoo.com");
                mListObjects.add(str + "@sina.com");
                mListObjects.add(str + "@foxmail.com");
            }
        }
        // A new adapter is set on every change rather than notifying the old one.
        mAdapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_spinner_item, mListObjects);
        setAdapter(mAdapter);
    }
}
