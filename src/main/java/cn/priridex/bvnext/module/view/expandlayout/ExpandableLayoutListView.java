/*
 * The internal listener set in init keeps openedPosition, the one row it takes to be open, and
 * closes that row's item before toggling the tapped one. Callers' listeners are stored, not
 * installed, so they run after the open state has changed.
 */
package cn.priridex.bvnext.module.view.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * ListView of ExpandableLayoutItem rows: a tap on a row opens its item and closes the one opened
 * before, then reaches the listener set by the caller.
 */
public class ExpandableLayoutListView extends ListView {

    private OnItemClickListener callerListener;
    /**
     * Adapter position of the open row, or -1 when none is open.
     */
    private int openedPosition = -1;

    public ExpandableLayoutListView(Context context) {
        super(context);
        init();
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Installed on super, because this class's own setOnItemClickListener only stores the
        // caller's listener.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (openedPosition != position) {
                    // Converts the adapter position to a child index: with openedPosition 5 and
                    // first visible 3, child 2 is closed. An off-screen row or -1 gives an index
                    // out of range, so getChildAt returns null and nothing is closed.
                    View previous = getChildAt(openedPosition - getFirstVisiblePosition());
                    ExpandableLayoutItem previousItem = findItem(previous);
                    if (previousItem != null) {
                        previousItem.hide();
                    }
                }
                ExpandableLayoutItem item = findItem(view);
                if (item != null) {
                    item.toggle();
                    // Tapping the open row closes it and clears the position; tapping another row
                    // opens it and records its position.
                    openedPosition = item.isOpened() ? position : -1;
                }
                if (callerListener != null) {
                    callerListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Depth-first search, so the first ExpandableLayoutItem in child order is the one used.
     */
    private static ExpandableLayoutItem findItem(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ExpandableLayoutItem) {
            return (ExpandableLayoutItem) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ExpandableLayoutItem found = findItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Stored only: passing null keeps the open and close handling but drops the caller's
        // callback.
        this.callerListener = listener;
    }
}
