// Stand-in for the appyvet RangeBar widget (not served by any registry here): a bar with two pins on ticks, own code from the app's calls.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 12 * getResources().getDisplayMetrics().density;
    private float start = 0, end = 5, interval = 1;
    private int left, right = 5;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickStart(float tickStart) {
        start = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        end = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        interval = tickInterval;
        resetPins();
    }

    /** Each value snaps to the tick at or below it; no listener call. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int a = index(leftPinValue), b = index(rightPinValue);
        left = Math.min(a, b);
        right = Math.max(a, b);
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private void resetPins() {
        left = 0;
        right = lastIndex();
        invalidate();
    }

    /** Ticks run from start in steps of interval; the last one stands for end. A degenerate range has one tick. */
    private int lastIndex() {
        return interval > 0 && end > start ? (int) ((end - start) / interval) : 0;
    }

    private int index(float value) {
        return interval > 0 ? Math.max(0, Math.min(lastIndex(), (int) ((value - start) / interval))) : 0;
    }

    private String text(int index) {
        return String.valueOf(Math.round(index >= lastIndex() ? end : start + index * interval));
    }

    private float x(int index) {
        return radius + (getWidth() - 2 * radius) * index / Math.max(1, lastIndex());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(radius, y - 2, getWidth() - radius, y + 2, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(x(left), y - 2, x(right), y + 2, paint);
        canvas.drawCircle(x(left), y, radius, paint);
        canvas.drawCircle(x(right), y, radius, paint);
    }

    /** The pin nearer the touch follows the finger; the listener hears of each change of its tick. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float w = getWidth() - 2 * radius;
        int i = w > 0 ? Math.round((e.getX() - radius) / w * lastIndex()) : 0;
        i = Math.max(0, Math.min(lastIndex(), i));
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(e.getX() - x(left)) < Math.abs(e.getX() - x(right)) || (left == right && i < left);
        }
        int newLeft = draggingLeft ? Math.min(i, right) : left;
        int newRight = draggingLeft ? right : Math.max(i, left);
        if (newLeft != left || newRight != right) {
            left = newLeft;
            right = newRight;
            invalidate();
            if (listener != null) {
                listener.onRangeChangeListener(this, left, right, text(left), text(right));
            }
        }
        return true;
    }
}
