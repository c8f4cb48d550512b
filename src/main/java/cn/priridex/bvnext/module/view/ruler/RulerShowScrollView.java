/*
 * Reports scroll state from two sources. onScrollChanged reports a drag or fling on every scroll
 * step. A polling Runnable reports IDLE once the scroll position has held still for one polling
 * interval with no finger down. A touch that ends within the touch slop of where it began is also
 * reported as a tap at its x in view coordinates. The listener is optional, and every callback is
 * skipped while it is null.
 */
package cn.priridex.bvnext.module.view.ruler;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller of a RulerShow. It tells its listener how it scrolls (dragged, flung,
 * come to rest) and where a tap that did not scroll landed.
 */
public class RulerShowScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);

        void onViewClick(int x);
    }

    /**
     * Polling interval of the idle check. IDLE is reported at least this long after the last
     * scroll step or finger lift.
     */
    private static final long IDLE_CHECK_MILLIS = 80;

    private ScrollViewListener listener;
    private boolean touching;
    private float downX;
    private float downY;
    /**
     * Scroll position seen at the previous poll. Idle means the position is unchanged from one
     * poll to the next.
     */
    private int lastCheckedX = -1;
    private final int touchSlop;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // The Runnable posts itself again until the position holds still and no finger is
            // down. It then reports IDLE once and stops.
            if (getScrollX() == lastCheckedX && !touching) {
                if (listener != null) {
                    listener.onScrollChanged(ScrollType.IDLE);
                }
            } else {
                lastCheckedX = getScrollX();
                postDelayed(this, IDLE_CHECK_MILLIS);
            }
        }
    };

    public RulerShowScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Counts as a tap only when the finger moved less than the system touch slop on
                // both axes between down and up.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    if (listener != null) {
                        listener.onViewClick((int) ev.getX());
                    }
                }
                // Polling starts on every lift, so a lift that starts no fling is still followed
                // by IDLE after one interval.
                lastCheckedX = getScrollX();
                // Removing first keeps at most one pending check, even across rapid lifts.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_MILLIS);
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        // Always handed to HorizontalScrollView as well, so dragging and flinging keep working;
        // this class only observes.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Steps while a finger is down are reported as TOUCH_SCROLL; every step after a lift
            // is taken as a fling.
            listener.onScrollChanged(touching ? ScrollType.TOUCH_SCROLL : ScrollType.FLING);
        }
        // Each fling step pushes the idle check back one interval, so IDLE comes only after the
        // fling stops.
        if (!touching) {
            removeCallbacks(idleCheck);
            lastCheckedX = l;
            postDelayed(idleCheck, IDLE_CHECK_MILLIS);
        }
    }
}
