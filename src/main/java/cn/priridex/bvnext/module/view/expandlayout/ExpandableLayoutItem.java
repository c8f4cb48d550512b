/*
 * init inflates the two parts, fills them from XML attributes and makes a tap on the header call
 * toggle. show and hide animate the content and update isOpened, which toggle and
 * ExpandableLayoutListView read to know the state. The content always starts closed.
 */
package cn.priridex.bvnext.module.view.expandlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ViewExpandableBinding;

/**
 * A row of two parts: a header that always shows and a content part below it that opens and
 * closes. The parts are the layouts named by el_headerLayout and el_contentLayout.
 */
public class ExpandableLayoutItem extends RelativeLayout {

    private FrameLayout headerLayout;
    private FrameLayout contentLayout;
    /**
     * Animation length in milliseconds for both directions; el_duration overrides the 200 default.
     */
    private int duration = 200;
    /**
     * Changed at the start of show and hide, before any animation runs, so it always reflects the
     * target state.
     */
    private boolean isOpened = false;

    public ExpandableLayoutItem(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ViewExpandableBinding binding = ViewExpandableBinding.inflate(LayoutInflater.from(context), this, true);
        headerLayout = binding.viewExpandableHeaderlayout;
        contentLayout = binding.viewExpandableContentLayout;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
            // A missing attribute gives resource id 0, and that part is left empty. The
            // one-argument constructor passes no attrs, so there both parts stay empty and
            // duration stays 200.
            int headerId = typedArray.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
            int contentId = typedArray.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
            duration = typedArray.getInt(R.styleable.ExpandableLayout_el_duration, duration);
            typedArray.recycle();
            if (headerId != 0) {
                LayoutInflater.from(context).inflate(headerId, headerLayout, true);
            }
            if (contentId != 0) {
                LayoutInflater.from(context).inflate(contentId, contentLayout, true);
            }
        }
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void toggle() {
        if (isOpened) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        // Returns early when already open, so repeated calls do not restart the animation.
        if (isOpened) {
            return;
        }
        isOpened = true;
        // Made visible before the animation starts, so the show animation has a drawn view to play
        // on.
        contentLayout.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.expandable_show);
        animation.setDuration(duration);
        contentLayout.startAnimation(animation);
    }

    public void hide() {
        // Returns early when already closed, so hide on a closed item does nothing.
        if (!isOpened) {
            return;
        }
        isOpened = false;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.expandable_hide);
        animation.setDuration(duration);
        contentLayout.startAnimation(animation);
        contentLayout.setVisibility(GONE);
    }

    /**
     * Unlike hide, it has no guard: it cancels any running animation on the content and closes it
     * at once.
     */
    public void hideWithNoAnimation() {
        isOpened = false;
        contentLayout.clearAnimation();
        contentLayout.setVisibility(GONE);
    }

    public boolean isOpened() {
        return isOpened;
    }
}
