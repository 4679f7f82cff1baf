/*
 * A SeekBar that ignores touch input, so its progress changes only when code sets it.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 类名：只读进度条
 * 功能：显示募集进度，不响应拖动
 */
public class MSeekBar extends SeekBar {

    public MSeekBar(Context context) {
        super(context);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes no events, so drags never reach the base class.
        return false;
    }
}
