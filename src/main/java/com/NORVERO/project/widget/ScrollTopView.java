/*
 * Shows one title at a time in a single-line text view and cycles through a list of titles,
 * sliding each new one up from below. setItems replaces both lists, resets the position and calls
 * run directly. While more than one title exists, run then reposts itself on the view's handler
 * every 3 seconds. The shown position, index, is shared by run and onClick, so a click hands the
 * listener the item stored at the visible title's position.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：公告滚动条
 * 功能：首页公告栏，一次显示一条标题，每3秒向上滚动到下一条；点击时把当前一条交给首页设置的 clickListener
 */
public class ScrollTopView<T> extends LinearLayout implements Runnable, View.OnClickListener {

    private ItemClickListener<T> clickListener;
    private List<T> items = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    //当前显示的一条
    private int index = -1;
    private TextView textView;

    public ScrollTopView(Context context) {
        this(context, null);
    }

    public ScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        textView.setTextSize(14);
        addView(textView);
        setOnClickListener(this);
    }

    /**
     * 设置条目点击监听
     */
    public void setClickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置条目及其标题(一一对应)，从第一条开始滚动
     */
    public void setItems(List<T> items, List<String> titles) {
        this.items = items;
        this.titles = titles;
        // Reset to -1 so the run call below advances to 0 and the first title shows at once.
        index = -1;
        // Drops a tick still pending from an earlier list; otherwise two posted runs would each
        // advance the bar in every period.
        removeCallbacks(this);
        run();
    }

    /**
     * 显示下一条，多于一条时3秒后再滚动
     */
    @Override
    public void run() {
        if (titles.isEmpty()) {
            textView.setText("");
            return;
        }
        // Wraps around: with 3 titles index goes 0, 1, 2, 0; from the reset value -1 the first
        // call lands on 0.
        index = (index + 1) % titles.size();
        textView.setText(titles.get(index));
        // Slides the text from one full height of its own below (Y delta 1 relative to self) up to
        // its place, over the 300 ms set next.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        textView.startAnimation(in);
        // A single title stays put: with no repost the loop ends here.
        if (titles.size() > 1) {
            postDelayed(this, 3000);
        }
    }

    @Override
    public void onClick(View v) {
        // index is -1 before any title has shown, and stays -1 after setItems with an empty list,
        // so no click reaches the listener then.
        if (clickListener != null && index >= 0) {
            clickListener.onItemClick(v, items.get(index));
        }
    }
}
