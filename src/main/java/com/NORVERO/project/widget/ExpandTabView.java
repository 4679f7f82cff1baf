/*
 * Shows a row of equal-width title tabs, each tied by position to a view that opens in a drop-down
 * PopupWindow under the bar. Tapping a tab opens its view and highlights its title; tapping the
 * same tab while it is open closes it, and tapping another one first closes the current one.
 * selectedPosition holds the open tab, or -1 when none is open, and collapse resets it along with
 * the title colour. setTabs must run before any tab is tapped or any title is read or changed.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.NORVERO.project.R;

import java.util.ArrayList;

/**
 * 类名：下拉筛选栏
 * 功能：一排标题，点击标题在下方弹出对应的筛选 view，再次点击或 collapse() 收起
 */
public class ExpandTabView extends LinearLayout {

    private ArrayList<TextView> tabs = new ArrayList<TextView>();
    private ArrayList<View> tabViews = new ArrayList<View>();
    private PopupWindow popupWindow;
    private int selectedPosition = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置标题和各标题对应的弹出 view，两者按位置对应
     */
    public void setTabs(ArrayList<String> titles, ArrayList<View> views) {
        removeAllViews();
        tabs.clear();
        // The list is kept by reference, not copied, and must hold at least as many views as there
        // are titles.
        tabViews = views;
        Context context = getContext();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on the tab that is open and still showing closes it; any other
                    // tap opens that tab's view.
                    if (popupWindow != null && popupWindow.isShowing() && selectedPosition == position) {
                        collapse();
                    } else {
                        expand(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    getResources().getDisplayMetrics()), 1));
            tabs.add(tab);
        }
    }

    private void expand(int position) {
        collapse();
        View content = tabViews.get(position);
        // A view can have only one parent, so it is detached before the popup takes it, e.g. when
        // an earlier popup's container still holds it.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        popupWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A background is set together with outside-touchable and focusable so that touches
        // outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(this);
        selectedPosition = position;
        tabs.get(position).setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
    }

    /**
     * 收起弹出的 view
     */
    public void collapse() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (selectedPosition >= 0) {
            tabs.get(selectedPosition).setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        }
        selectedPosition = -1;
    }

    public String getTitle(int position) {
        return tabs.get(position).getText().toString();
    }

    public void setTitle(String title, int position) {
        tabs.get(position).setText(title);
    }
}
