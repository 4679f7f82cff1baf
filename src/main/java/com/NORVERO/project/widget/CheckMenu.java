/*
 * Builds a horizontal tab bar in code: each addMenuItem call appends one equal-width item with a
 * centred label and a bottom underline, optionally followed by a thin separator. The label and
 * underline of each item go into two parallel lists in call order, which selectMenuItem later
 * walks to recolour labels and show the chosen underline. Clicks reach the listener with the
 * item's RelativeLayout, tagged with the int given when it was added. Colour arguments are colour
 * resource ids resolved through ContextCompat.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.NORVERO.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：选项卡菜单
 * 功能：一行等分的文字选项，选中项换文字颜色并显示下划线，点击时回调监听器，被点击的 view 带着加入时的 tag
 */
public class CheckMenu extends LinearLayout {

    /**
     * Index i in both lists is the i-th item added; separators are not recorded, so they never
     * shift the indices.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    private List<View> indicators = new ArrayList<View>();

    public CheckMenu(Context context) {
        this(context, null);
    }

    public CheckMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加一项，背景为白色
     */
    public void addMenuItem(String text, int tag, int selectedTextColor, int lineColor, int normalTextColor,
                            int indicatorColor, boolean selected, boolean showIndicator, boolean hideLine,
                            boolean isLast, int textSize, OnMenuClickListener listener) {
        // Same as the full overload with a white background; the argument order differs, with
        // textSize coming before hideLine there.
        addMenuItem(R.color.white, text, tag, selectedTextColor, lineColor, normalTextColor, indicatorColor,
                selected, showIndicator, textSize, hideLine, isLast, listener);
    }

    /**
     * 添加一项
     *
     * @param bgColor           背景颜色
     * @param tag               点击时 view.getTag() 取回的值
     * @param lineColor         右侧分隔线颜色
     * @param selected          是否选中
     * @param showIndicator     选中时是否显示下划线
     * @param textSize          文字大小(px)
     * @param hideLine          不画右侧分隔线
     * @param isLast            最后一项，不画右侧分隔线
     */
    public void addMenuItem(int bgColor, String text, int tag, int selectedTextColor, int lineColor,
                            int normalTextColor, int indicatorColor, boolean selected, boolean showIndicator,
                            int textSize, boolean hideLine, boolean isLast, final OnMenuClickListener listener) {
        Context context = getContext();
        // Sets the background of the whole bar, so the colour from the latest call is the one
        // shown.
        setBackgroundColor(ContextCompat.getColor(context, bgColor));

        RelativeLayout item = new RelativeLayout(context);
        item.setTag(tag);
        item.setMinimumHeight(dp(44));
        // Width 0 with weight 1 splits the space left after the 1 px separators evenly, e.g. three
        // items and two separators in 302 px give each item 100 px.
        LayoutParams itemParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(item, itemParams);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(ContextCompat.getColor(context, selected ? selectedTextColor : normalTextColor));
        item.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        View indicator = new View(context);
        indicator.setBackgroundColor(ContextCompat.getColor(context, indicatorColor));
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dp(2));
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.setMargins(dp(20), 0, dp(20), 0);
        // The underline shows only when the item is selected and showIndicator is true; it sits 20
        // dp in from each side of the item.
        indicator.setVisibility(selected && showIndicator ? View.VISIBLE : View.INVISIBLE);
        item.addView(indicator, indicatorParams);

        // Either flag suppresses the separator, which is added to the bar itself after the item,
        // not inside it.
        if (!hideLine && !isLast) {
            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, lineColor));
            LayoutParams lineParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            lineParams.setMargins(0, dp(10), 0, dp(10));
            addView(line, lineParams);
        }

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v is the clicked item, so listener code reads the tag with v.getTag(), which
                    // holds an Integer.
                    listener.menuClick(v);
                }
            }
        });
        textViews.add(textView);
        indicators.add(indicator);
    }

    /**
     * 选中第 index 项，其余项恢复
     *
     * @param count         项数
     * @param showIndicator 是否显示选中项的下划线
     */
    public void selectMenuItem(CheckMenu menu, int count, int index, int selectedTextColor, int normalTextColor,
                               boolean showIndicator) {
        // Works on the lists of the menu argument, not on this instance's. count must not exceed
        // the number of items added to that menu; an index outside 0 to count-1 leaves every item
        // unselected.
        Context context = menu.getContext();
        for (int i = 0; i < count; i++) {
            boolean selected = i == index;
            menu.textViews.get(i).setTextColor(ContextCompat.getColor(context, selected ? selectedTextColor : normalTextColor));
            menu.indicators.get(i).setVisibility(selected && showIndicator ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 菜单点击回调，参数为被点击的项(带 tag)
     */
    public interface OnMenuClickListener {
        void menuClick(View v);
    }
}
