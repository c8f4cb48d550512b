/*
 * Hooks the start of each touch and the start of each drag. On those events it walks the attached
 * rows and closes every open SwipeMenuLayout except the one in the touched row. The menus are
 * found by searching each row's view tree, so a menu may sit anywhere inside a row. Touch handling
 * itself is left to RecyclerView.
 */
package cn.priridex.bvnext.module.view.xList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ljp.swipemenu.SwipeMenuLayout;

/**
 * RecyclerView of rows with a swipe menu: touching a row closes the menu another row has open,
 * so at most one row shows its menu; scrolling closes it too.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the down event is acted on, so the checks run once per gesture.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Gives null when the finger lands between or below the rows, and then every open menu
            // is closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            closeMenusExcept(touched);
        }
        // Never intercepts on its own; the decision stays with RecyclerView.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A drag keeps no row open, even the one touched.
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenusExcept(null);
        }
    }

    private void closeMenusExcept(View keep) {
        // Only attached children are checked. A recycled row holding an open menu is not reached
        // here.
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row == keep) {
                continue;
            }
            SwipeMenuLayout menu = findMenu(row);
            if (menu != null && menu.isMenuOpen()) {
                menu.smoothClose();
            }
        }
    }

    private static SwipeMenuLayout findMenu(View view) {
        // Depth-first. The row itself or the first SwipeMenuLayout found in child order is
        // returned, and deeper menus are ignored.
        if (view instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeMenuLayout found = findMenu(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
