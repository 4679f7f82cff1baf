/*
 * Draws a 3x3 grid of rings and records the rings a finger passes through, in order and each at
 * most once. The view is forced square, and every position comes from a third of its width, so
 * ring centres and hit tests share one geometry. Touch down starts a fresh pattern, moves add
 * cells, and lifting the finger hands a copy of the list to the listener; setDisplayMode and
 * clearPattern let the caller show a wrong pattern in the error colour and then reset it.
 */
package com.NORVERO.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.NORVERO.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：手势密码
 * 功能：3x3 的九宫格，手指依次划过的格子(0-8，逐行编号)在抬起时回调给监听器
 */
public class LockPatternView extends View {

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> cells = new ArrayList<Integer>();
    private OnPatternListener onPatternListener;
    /**
     * Both flags only change how onDraw colours and extends the lines; error is reset by
     * clearPattern, which each new touch down calls.
     */
    private boolean error;
    private boolean drawing;
    private float touchX, touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStrokeWidth(3);
        linePaint.setStrokeWidth(6);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * 清除已画的手势，恢复正常显示
     */
    public void clearPattern() {
        cells.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /**
     * true：手势以错误颜色显示
     */
    public void setDisplayMode(boolean error) {
        this.error = error;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller measured side for both dimensions, so a 300 x 500 slot yields a 300 x
        // 300 grid.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return getWidth() / 3f;
    }

    private float centerX(int cell) {
        // Row-major numbering: cell 5 is column 2, row 1, so in a 300 px view its centre is (250,
        // 150).
        return (cell % 3 + 0.5f) * cellSize();
    }

    private float centerY(int cell) {
        return (cell / 3 + 0.5f) * cellSize();
    }

    /**
     * 触点所在的格子，不在圆内返回 -1
     */
    private int cellAt(float x, float y) {
        // The hit radius is a quarter of a cell, the same as the drawn ring: in a 300 px view a
        // touch at (240, 160) is about 14 px from cell 5's centre, within 25, so the result is 5.
        float radius = cellSize() / 4;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCell();
                break;
            case MotionEvent.ACTION_MOVE:
                addCell();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!cells.isEmpty() && onPatternListener != null) {
                    // A copy is passed so the listener keeps its list after the next touch clears
                    // this one; a tap that hits no ring reports nothing.
                    onPatternListener.onPatternDetected(new ArrayList<Integer>(cells));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without notifying the listener.
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    private void addCell() {
        int cell = cellAt(touchX, touchY);
        if (cell >= 0 && !cells.contains(cell)) {
            cells.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int normalColor = ContextCompat.getColor(getContext(), R.color.lock_normal);
        // The error flag recolours the selected rings and the lines; rings outside the pattern
        // keep the normal colour.
        int selectedColor = ContextCompat.getColor(getContext(), error ? R.color.lock_error : R.color.lock_selected);
        float radius = cellSize() / 4;
        for (int i = 0; i < 9; i++) {
            boolean selected = cells.contains(i);
            circlePaint.setColor(selected ? selectedColor : normalColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, circlePaint);
            if (selected) {
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius / 3, circlePaint);
            }
        }
        linePaint.setColor(selectedColor);
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)),
                    centerX(cells.get(i)), centerY(cells.get(i)), linePaint);
        }
        // While the finger is still down, a live segment runs from the last cell to the current
        // touch point.
        if (drawing && !cells.isEmpty()) {
            int last = cells.get(cells.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    /**
     * 手势完成回调，cells 为依次经过的格子
     */
    public interface OnPatternListener {
        void onPatternDetected(List<Integer> cells);
    }
}
