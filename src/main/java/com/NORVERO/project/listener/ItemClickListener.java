/*
 * Callback that receives a click's view and that item's data object.
 */
package com.NORVERO.project.listener;

import android.view.View;

/**
 * 条目点击回调，带被点条目的数据
 */
public interface ItemClickListener<T> {

    void onItemClick(View v, T data);
}
