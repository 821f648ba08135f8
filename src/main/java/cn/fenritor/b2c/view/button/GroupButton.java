/*
 * Renders a list of ButtonConfig entries as TextView buttons, three per horizontal row stacked
 * vertically, or as one button when the list has one entry or setButtonConfig is used. Callers
 * pass the list to setButtonConfigs and then call init or notifyChangeData; returnChildView
 * consumes configs through the shared Index counter, giving each view an id equal to its config's
 * position. The shared click listener maps a clicked view back to its config by that id, or to
 * button whenever single mode is set.
 */
package cn.fenritor.b2c.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.List;

public class GroupButton extends LinearLayout {

    public static interface OnItemsClickListener {
        public void onClick(View v, ButtonConfig buttonConfig);
    }

    private OnItemsClickListener itemsClickListener;
    private List<ButtonConfig> buttons;
    private ButtonConfig button = null;
    /**
     * Position of the next config returnChildView will render; init resets it to 0 and each
     * created view advances it by one.
     */
    private int Index = 0;
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemsClickListener != null)
                itemsClickListener.onClick(v, button != null ? button : buttons.get(v.getId()));
        }
    };

    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Requires setButtonConfigs first, since it reads buttons.size(); an empty list leaves the
     * group with no views.
     */
    public void init() {
        removeAllViews();
        Index = 0;
        button = null;
        // With exactly one config, single mode is used. This sets button to the list entry, so
        // later clicks report that entry.
        if (buttons.size() > 0)
            if (buttons.size() <= 1) {
                setButtonConfig(buttons.get(0).getTitle());
                button = buttons.get(0);
            } else {
                // A row is added at each nonzero multiple of 3 and once at the last index; with 5
                // configs, i=3 adds a row of 3 and i=4 passes 5, giving a row of 2.
                for (int i = 0; i < buttons.size(); i++) {
                    if (i != 0 && i % 3 == 0) {
                        addChildLayout(i);
                    }
                    if (buttons.size() - 1 == i) {
                        addChildLayout(buttons.size());
                    }
                }
            }
    }

    /**
     * Clearing button drops single mode, so clicks map through the list.
     */
    public void setButtonConfigs(List<ButtonConfig> buttons) {
        this.buttons = buttons;
        button = null;
    }

    /**
     * Because button is set first, returnChildView uses it instead of the list and gives the view
     * id 0.
     */
    public void setButtonConfig(String title) {
        button = new ButtonConfig(title);
        removeAllViews();
        addView(returnChildView(0));
    }
    
    /**
     * <判断是否存在相应的title按钮>
     * @param title
     * @return
     */
    public boolean isExitButton(String title) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getTitle().equals(title))
                return true;
        }
        return false;
    }

    /**
     * <清空单个按钮>
     */
    public void clearSingleButton() {
        // Leaves button and the list untouched; only the views are removed.
        removeAllViews();
    }

    /**
     * <移除相应title的按钮>
     * @param title
     */
    public void removeButton(String title) {
        // Removes only the first matching entry and leaves the views as they are; call
        // notifyChangeData to rebuild them.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getTitle().equals(title)) {
                buttons.remove(i);
                return;
            }
        }
    }

    /**
     * <数据变更>
     */
    public void notifyChangeData() {
        init();
    }

    /**
     * <添加子布局>
     * @param index
     */
    public void addChildLayout(int index) {
        LinearLayout layout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(ll);
        layout.setGravity(Gravity.CENTER);

        // Row size is 3 when index divides by 3, else index mod 3; index 7 gives 1. The views take
        // configs from Index, while i only decides the left margin.
        for (int i = 0; i < (index % 3 == 0 ? 3 : index - index / 3 * 3); i++) {
            layout.addView(returnChildView(i));
        }
        this.addView(layout);
    }

    /**
     * <创建单个按钮视图>
     * @param i
     * @return
     */
    public View returnChildView(int i) {
        ButtonConfig b;
        if (button != null) {
            b = button;
            // Single mode always yields view id 0.
            Index = 0;
        } else
            b = buttons.get(Index);
        b.setViewId(Index);
        Index++;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.weight = 1;
        // Only the first button in a row has no 5 dp left gap.
        if (i != 0)
            ll.leftMargin = ScreenUtils.dip2px(this.getContext(), 5);
        ll.topMargin = ScreenUtils.dip2px(this.getContext(), 5);
        ll.bottomMargin = ScreenUtils.dip2px(this.getContext(), 5);
        TextView v = new TextView(this.getContext());
        v.setText(b.getTitle());
        v.setClickable(true);
        v.setPadding(ScreenUtils.dip2px(this.getContext(), 5),
                ScreenUtils.dip2px(this.getContext(), 10),
                ScreenUtils.dip2px(this.getContext(), 5),
                ScreenUtils.dip2px(this.getContext(), 10));
        v.setGravity(Gravity.CENTER);
        v.setTextSize(16);
        v.setBackgroundResource(R.drawable.button);
        ColorStateList c = getResources().getColorStateList(R.drawable.button_text_select);
        v.setTextColor(c);
        // The id carries the config's position for the click listener.
        v.setId(b.getViewId());
        v.setOnClickListener(onClickListener);
        v.setLayoutParams(ll);
        return v;
    }

    /**
     * Title and code have chainable setters; viewId is overwritten by returnChildView on each
     * render.
     */
    public static class ButtonConfig {
        String title, code;
        int viewId;

        public ButtonConfig(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public ButtonConfig setCode(String code) {
            this.code = code;
            return this;
        }

        public ButtonConfig() {
        }

        public String getTitle() {
            return title;
        }

        public ButtonConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }

    public void setOnItemsClickListener(OnItemsClickListener itemClickListener) {
        this.itemsClickListener = itemClickListener;
    }
}
