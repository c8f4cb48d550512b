/*
 * Installs an OnTouchListener that posts a delayed Runnable on the given Handler when the finger
 * goes down. The Runnable is removed when the finger lifts, the gesture is cancelled, or a move
 * leaves the view's bounds. The listener replaces any touch listener already on the view.
 */
package cn.priridex.bvnext.module.view.xList;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Long press with a chosen hold time: the listener runs once the finger has stayed down on the
 * view for delayMillis without leaving it.
 */
public class LongClickUtils {

    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener longClickListener) {
        // One Runnable per setLongClick call, so removeCallbacks always removes exactly what this
        // listener posted.
        final Runnable fire = new Runnable() {
            @Override
            public void run() {
                longClickListener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing before posting keeps a second down from queueing a second call.
                        handler.removeCallbacks(fire);
                        handler.postDelayed(fire, delayMillis);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Leaving the bounds cancels for the rest of the gesture; moving back in
                        // does not post again.
                        if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(fire);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(fire);
                        break;
                    default:
                        break;
                }
                // Consumes every event, so the view's own onTouchEvent does not run and its click
                // and long-click listeners do not fire.
                return true;
            }
        });
    }
}
