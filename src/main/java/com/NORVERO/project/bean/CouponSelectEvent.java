/*
 * Carries a coupon choice to its EventBus listeners. The values are set once in the constructor
 * and there are no setters, so each new choice needs a new event.
 */
package com.NORVERO.project.bean;

/**
 * 选择代金券后通过 EventBus 发出的事件：代金券 id、标题和列表位置（未选时 id 为 0，位置为 -1）
 */
public class CouponSelectEvent {

    private int id;
    private String title;
    private int pos;

    public CouponSelectEvent(int id, String title, int pos) {
        this.id = id;
        this.title = title;
        this.pos = pos;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPos() {
        return pos;
    }
}
