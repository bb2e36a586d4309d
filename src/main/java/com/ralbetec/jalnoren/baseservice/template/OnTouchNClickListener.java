/*
 * Turns raw touch events on a view into a pressed or released signal and a click. onTouch tracks
 * the down point and the last point to decide whether the finger has moved past the system touch
 * slop. It reports press changes through onTouch(view, boolean) only when the state flips, and
 * calls onClick on an up event only if no scroll was detected. With hollow support on, points over
 * transparent pixels of the view's drawing cache count as outside, which releases the press and
 * declines the event. State resets after each up, cancel or miss.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tech.bbs.base.BBHelper;

/**
 * <p>
 * OnTouch和OnClick的二合一实现类
 */
public abstract class OnTouchNClickListener implements View.OnTouchListener {
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    protected abstract void onTouch(View view, boolean isTouched);
    protected abstract void onClick(View view);
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Stays REST until movement passes the slop; a click is allowed only while it is still REST.
     */
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * True while a pressed signal has been sent without its release, so each one is reported only
     * once.
     */
    private boolean mOnTouch = false;
    private int mTouchSlop;
    private boolean mSupportHollow;
    private float mActionDownX;
    private float mActionDownY;

    public OnTouchNClickListener() {
        // BBHelper must hold a context before any listener is built, or this lookup cannot run.
        this.mTouchSlop = ViewConfiguration.get(BBHelper.getApplicationContext()).getScaledTouchSlop();
    }

    /**
     * 是否支持镂空检测
     *
     * @param mSupportHollow
     */
    public OnTouchNClickListener(boolean mSupportHollow) {
        this();
        this.mSupportHollow = mSupportHollow;
    }

    /**
     * 判断一个点在非透明像素范围内
     */
    private boolean isPointOnResource(Bitmap bitmap, float x, float y, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        if (x < 0 || y < 0) {
            return false;
        }
        float rw = width;
        float rh = height;
        float sw = bitmap.getWidth();
        float sh = bitmap.getHeight();
        // Scales view coordinates to bitmap pixels. Example: view 200x100, bitmap 400x200, touch
        // (50,30) gives ratios 2 and 2 and pixel (100,60).
        float ratioW = sw / rw;
        float ratioH = sh / rh;
        int px = (int) (x * ratioW);
        int py = (int) (y * ratioH);
        // Points past the right or bottom edge fall through to false.
        if (px < bitmap.getWidth() && py < bitmap.getHeight()) {
            // 判断该点是否为透明像素
            int pixelColor = bitmap.getPixel(px, py);
            // The top byte of the ARGB color is alpha; the unsigned shift keeps it in 0..255, and
            // any alpha above 0 counts as a hit.
            int pixelA = (pixelColor & 0xff000000) >>> 24;
            if (pixelA != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测一个点是否在View的非透明像素上
     *
     * @param view
     * @param x
     * @param y
     */
    private boolean isPointOnView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        try {
            // The drawing cache is on only long enough to read one pixel, then turned off again.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            boolean isPointOnResource = isPointOnResource(bitmap, x, y, view.getWidth(), view.getHeight());
            view.setDrawingCacheEnabled(false);
            return isPointOnResource;
        } catch (Exception e) {
            e.printStackTrace();
            // If the snapshot fails, the point counts as on the view so the touch is not lost.
            return true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isDown = true;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_MOVE) {
            // A stored 0 means not yet set, so the first move after a reset seeds these from the
            // current point.
            if (mLastMotionX == 0) {
                mLastMotionX = x;
            }
            if (mLastMotionY == 0) {
                mLastMotionY = y;
            }
            if (mActionDownX == 0) {
                mActionDownX = x;
            }
            if (mActionDownY == 0) {
                mActionDownY = y;
            }
            int xDiff = (int) Math.abs(mLastMotionX - x);
            int yDiff = (int) Math.abs(mLastMotionY - y);
            //X方向判断滑动
            if (xDiff > yDiff && xDiff > mTouchSlop) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            //y方向判断滑动
            if (yDiff > xDiff && yDiff > mTouchSlop) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            //重点：解决一点点的滑动问题
            if (Math.abs(x - mActionDownX) > mTouchSlop ||
                    Math.abs(y - mActionDownY) > mTouchSlop) {
                // Catches slow drift that never passes the slop in one step. Example: slop 8, down
                // at (100,100), moves to (105,103) then (110,104); no step moves more than 5, but
                // 10 from the down point exceeds 8, so no click follows.
                mTouchState = TOUCH_STATE_SCROLLING;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            mActionDownX = x;
            mActionDownY = y;

        }
        // Saved after every event type, including down, so the next move is measured from here.
        mLastMotionX = x;
        mLastMotionY = y;
        //镂空Button检测
        if (mSupportHollow && !isPointOnView(view, x, y)) {
            // A miss counts as not pressed: it sends the release, resets the state below and makes
            // this method return false.
            isDown = false;
        }
        //按下
        if (isDown && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            // Sends true only on the change into pressed, not on every move.
            if (!mOnTouch) {
                mOnTouch = true;
                onTouch(view, true);
            }
        } else {
            if (mOnTouch) {
                mOnTouch = false;
                onTouch(view, false);
            }
        }
        //抬起
        if (isDown && action == MotionEvent.ACTION_UP && mTouchState == TOUCH_STATE_REST) {
            // A click needs the up to land inside the shape with no scroll since the down.
            onClick(view);
        }
        if (!isDown || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchState = TOUCH_STATE_REST;
            mLastMotionX = 0;
            mLastMotionY = 0;
            mActionDownX = 0;
            mActionDownY = 0;
        }
        // True consumes the event so the view keeps receiving the gesture; false after a hollow
        // miss lets it pass on.
        return isDown;
    }
}
