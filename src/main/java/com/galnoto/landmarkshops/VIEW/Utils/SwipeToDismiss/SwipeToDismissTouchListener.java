package com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe a list row sideways to remove it, with undo. Each row must be a ViewGroup whose child 0
 * is the content and child 1 the undo view. A row swiped past half the list width hides its
 * content and shows its undo view; it is dismissed when the dismiss delay has passed or when
 * another row is touched, unless undoPendingDismiss comes first. One row is pending at a time.
 */
public class SwipeToDismissTouchListener<T extends ViewAdapter> implements View.OnTouchListener {

    public interface DismissCallbacks<T extends ViewAdapter> {
        /** Whether the row at this position may be swiped. */
        boolean canDismiss(int position);

        /** The row was swiped and now shows its undo view. */
        void onPendingDismiss(T view, int position);

        /** The row's removal is final; the callee removes it from its data. */
        void onDismiss(T view, int position);
    }

    private final T mView;
    private final DismissCallbacks<T> mCallbacks;
    private final int mSlop;
    private final Handler mHandler = new Handler();
    /** Negative: a pending row waits for the next touch elsewhere. */
    private long mDismissDelay = -1;
    private float mDownX;
    private boolean mSwiping;
    private ViewGroup mDownRow, mPendingRow;
    private int mDownPosition, mPendingPosition;
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissPending();
        }
    };

    public SwipeToDismissTouchListener(T view, DismissCallbacks<T> callbacks) {
        mView = view;
        mCallbacks = callbacks;
        mSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void setDismissDelay(long dismissDelay) {
        mDismissDelay = dismissDelay;
    }

    public boolean existPendingDismisses() {
        return mPendingRow != null;
    }

    /**
     * Shows the pending row's content again. False when no row is pending.
     */
    public boolean undoPendingDismiss() {
        if (mPendingRow == null) {
            return false;
        }
        mHandler.removeCallbacks(mDismissRunnable);
        showContent(mPendingRow);
        mPendingRow = null;
        return true;
    }

    private void dismissPending() {
        if (mPendingRow != null) {
            mHandler.removeCallbacks(mDismissRunnable);
            // The list reuses row views, so the row is restored before its data goes.
            showContent(mPendingRow);
            mPendingRow = null;
            mCallbacks.onDismiss(mView, mPendingPosition);
        }
    }

    private static void showContent(ViewGroup row) {
        View content = row.getChildAt(0);
        content.setTranslationX(0);
        content.setAlpha(1);
        content.setVisibility(View.VISIBLE);
        row.getChildAt(1).setVisibility(View.INVISIBLE);
    }

    /**
     * The two-child row under the touch, or null.
     */
    private ViewGroup findRow(MotionEvent event) {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        int x = (int) event.getRawX() - location[0];
        int y = (int) event.getRawY() - location[1];
        Rect rect = new Rect();
        for (int i = 0; i < mView.getChildCount(); i++) {
            View child = mView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1 ? (ViewGroup) child : null;
            }
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRow = findRow(event);
                if (mPendingRow != null && mDownRow != mPendingRow) {
                    // Touching elsewhere makes the pending removal final; positions change with
                    // it, so this touch starts no swipe.
                    dismissPending();
                    mDownRow = null;
                } else if (mDownRow != null) {
                    mDownPosition = mView.getChildPosition(mDownRow);
                    if (mDownRow == mPendingRow || !mCallbacks.canDismiss(mDownPosition)) {
                        mDownRow = null;
                    }
                }
                mDownX = event.getRawX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownRow == null) {
                    return false;
                }
                float deltaX = event.getRawX() - mDownX;
                if (!mSwiping && Math.abs(deltaX) > mSlop) {
                    mSwiping = true;
                    mView.requestDisallowInterceptTouchEvent(true);
                    // The list stops its own handling of this gesture (scroll, press state).
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    View content = mDownRow.getChildAt(0);
                    content.setTranslationX(deltaX);
                    content.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / mView.getWidth()));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean swiping = mSwiping;
                if (swiping) {
                    View content = mDownRow.getChildAt(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - mDownX) > mView.getWidth() / 2) {
                        content.setVisibility(View.INVISIBLE);
                        mDownRow.getChildAt(1).setVisibility(View.VISIBLE);
                        mPendingRow = mDownRow;
                        mPendingPosition = mDownPosition;
                        mCallbacks.onPendingDismiss(mView, mPendingPosition);
                        if (mDismissDelay >= 0) {
                            mHandler.postDelayed(mDismissRunnable, mDismissDelay);
                        }
                    } else {
                        content.animate().translationX(0).alpha(1);
                    }
                }
                mSwiping = false;
                mDownRow = null;
                return swiping;
        }
        return false;
    }
}
