/*
 * Stands in for the swipe-menu row layout library (cn.ljp.swipemenu): the first child is the row's
 * content, filling the width; the other children form the menu laid out beyond its right edge (or
 * its left edge for a left menu), revealed by dragging the row sideways and hidden again by a drag
 * back or by smoothClose.
 */
package cn.ljp.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    private boolean enableSwipe = true;
    private boolean enableLeftMenu = false;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        if (!enableSwipe) {
            smoothClose();
        }
    }

    public void setEnableLeftMenu(boolean enableLeftMenu) {
        this.enableLeftMenu = enableLeftMenu;
        requestLayout();
    }

    /** Hides the menu. */
    public void smoothClose() {
        scrollTo(0, 0);
    }

    /** True while the menu is shown. */
    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = i == 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width);
            measureRowChild(child, childWidthSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && getChildCount() > 0) {
            width = getChildAt(0).getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private void measureRowChild(View child, int widthSpec, int parentHeightSpec) {
        LayoutParams lp = child.getLayoutParams();
        int heightSpec = getChildMeasureSpec(parentHeightSpec, 0, lp.height);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int right = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, height);
            } else if (enableLeftMenu) {
                left -= w;
                child.layout(left, 0, left + w, height);
            } else {
                child.layout(right, 0, right + w, height);
                right += w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSwipe) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSwipe) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                scrollTo(clamp(getScrollX() + dx), 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int w = menuWidth();
                    boolean open = Math.abs(getScrollX()) > w / 2;
                    scrollTo(open ? (enableLeftMenu ? -w : w) : 0, 0);
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int clamp(int x) {
        int w = menuWidth();
        return enableLeftMenu ? Math.max(-w, Math.min(0, x)) : Math.max(0, Math.min(w, x));
    }
}
