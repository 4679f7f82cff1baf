package com.NORVERO.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.NORVERO.project.listener.ItemClickListener;

/**
 * 类名：公告滚动条
 * 功能：首页公告栏的容器，保存首页设置的条目点击回调 clickListener
 */
public class ScrollTopView<T> extends LinearLayout {

    private ItemClickListener<T> clickListener;

    public ScrollTopView(Context context) {
        this(context, null);
    }

    public ScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 设置条目点击监听
     */
    public void setClickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
