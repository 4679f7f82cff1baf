/*
 * Holds an index that starts at -1 and a dirty flag that starts false.
 */
package com.NORVERO.project.event;

/**
 * 索引值、修改标识
 */
public class ViewState {

  private int index = -1;

  private boolean dirty = false;
}
