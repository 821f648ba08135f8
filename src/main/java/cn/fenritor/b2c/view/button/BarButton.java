/*
 * Builds a clickable, focusable row from barbutton_layout: an optional left image, a fixed-width
 * centred title, a value text and two trailing images. Every constructor only stores settings and
 * then calls initView, which inflates the layout, applies them and adds it as the single child; a
 * drawable id of -1 means none. The code and viewId strings are caller tags the view itself never
 * reads, and setText and setValue both write the value text.
 */
package cn.fenritor.b2c.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;

import org.apache.commons.lang.StringUtils;

public class BarButton extends LinearLayout {
    private ImageView leftImg, arrow, arroww;
    /**
     * With the programmatic constructors arrowwStyle keeps its default 0, which is not -1, so
     * initView takes its try branch; the constructor without a left image leaves leftimgStyle at
     * -1.
     */
    private int arrowStyle, background, leftimgStyle = -1, arrowwStyle;
    private Context paramContext;
    private TextView value_view, title;
    private String code = "", value = "";
    private String titleValue;
    private TypedArray typedArray;
    private String viewId;

    public BarButton(Context paramContext,
                     int background,
                     int arrowStyle,
                     int leftimgStyle,
                     String titleValue,
                     String value
                     ) {
        super(paramContext);
        this.paramContext = paramContext;
        this.background = background;
        this.arrowStyle = arrowStyle;
        this.titleValue = titleValue;
        this.leftimgStyle = leftimgStyle;
        this.value = value;
        initView();
    }
    public BarButton(Context paramContext,
            int background,
            int arrowStyle,
            String titleValue,
            String value
            ) {
        super(paramContext);
        this.paramContext = paramContext;
        this.background = background;
        this.arrowStyle = arrowStyle;
        this.titleValue = titleValue;
        this.value = value;
        initView();
    }
    /**
     * Reads the BarButton styleable by index: 0 background, 1 title, 2 value, 3 arrow, 4 second
     * arrow, 5 left image; absent resource ids become -1.
     */
    public BarButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.paramContext = paramContext;

        typedArray = paramContext.obtainStyledAttributes(paramAttributeSet,
                R.styleable.BarButton);
        this.background = typedArray.getResourceId(0, -1);
        this.arrowStyle = typedArray.getResourceId(3, -1);
        this.arrowwStyle = typedArray.getResourceId(4, -1);
        this.leftimgStyle = typedArray.getResourceId(5, -1);
        // trimToEmpty turns a missing attribute (null) into an empty string before it reaches the
        // text views.
        this.titleValue = StringUtils.trimToEmpty(typedArray.getString(1));
        this.value = StringUtils.trimToEmpty(typedArray.getString(2));

        initView();
        // All values were copied into fields before initView ran, so the array is not needed
        // afterwards.
        typedArray.recycle();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflated without a parent, so the root's own layout_ attributes are not applied; addView
        // below gives it this LinearLayout's default params.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(paramContext).inflate(R.layout.barbutton_layout, null);
        if (background != -1)
            setBackgroundDrawable(getResources().getDrawable(background));
        this.leftImg = (ImageView) layout.findViewById(R.id.leftImg);
        if (leftimgStyle != -1)
            leftImg.setImageDrawable(getResources().getDrawable(leftimgStyle));
        else
            leftImg.setImageDrawable(null);
        title = (TextView) layout.findViewById(R.id.title);
        title.setWidth((int) paramContext.getResources().getDimension(R.dimen.barbutton_title_text_width));
        title.setGravity(Gravity.CENTER);
        // Must follow the lookup of title above, since setTitle writes to that field.
        this.setTitle(titleValue);
        title.setTextAppearance(paramContext, R.style.text_15_black);
        value_view = (TextView) layout.findViewById(R.id.value_view);
        value_view.setWidth((int) paramContext.getResources().getDimension(R.dimen.barbutton_value_text_width));
        value_view.setTextAppearance(paramContext, R.style.text_value_18);
        this.value_view.setText(value);

        this.arrow = (ImageView) layout.findViewById(R.id.arrow);
        if (arrowStyle == -1)
            this.arrow.setImageDrawable(null);
        else
            this.arrow.setImageDrawable(getResources().getDrawable(arrowStyle));
        this.arroww = (ImageView)layout.findViewById(R.id.arroww);
        // With no second-arrow style the search drawable is still set but made INVISIBLE, so the
        // image keeps its place in the row.
        if (arrowwStyle == -1) {
            this.arroww.setImageDrawable(getResources().getDrawable(R.drawable.search));
            this.arroww.setVisibility(View.INVISIBLE);
        } else {
            try {
                this.arroww
                        .setImageDrawable(getResources().getDrawable(arrowwStyle));
            } catch (Exception e) {
                // A failed lookup, such as for id 0 from the programmatic constructors, leaves
                // this image empty instead of ending construction with an exception.
                this.arroww.setImageDrawable(null);
            }
        }
        addView(layout);
        setClickable(true);
        setFocusable(true);
    }

    public void setTitle(String s) {
        this.title.setText(s);
    }

    /**
     * setText and setValue write the same view; setValue also accepts styled CharSequence text.
     */
    public void setText(String s) {
        this.value_view.setText(s);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(CharSequence cs) {
        this.value_view.setText(cs);
    }

    public TextView getTextView() {
        return value_view;
    }

    public String getViewId() {
        return viewId;
    }

    /**
     * Listeners go on the arrow images only; clicks elsewhere in the row reach listeners set on
     * the row itself.
     */
    public void setOnClickListenerToArrow(OnClickListener lister) {
        this.arrow.setOnClickListener(lister);
    }
    public void setOnClickListenerToArroww(OnClickListener lister) {
        this.arroww.setOnClickListener(lister);
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
