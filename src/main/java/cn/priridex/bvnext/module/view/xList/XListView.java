/*
 * Builds the header and footer from view bindings in every constructor. The footer is attached on
 * the first setAdapter, and this view registers itself as its own scroll listener. A load starts
 * from a footer tap or from scrolling to the end. It sets loading so that no second load starts
 * until the caller ends it with stopLoadMore, nothingShow or resetXfooter. A refresh starts from a
 * tap on the header, and its spinner stays up until resetXfooter.
 */
package cn.priridex.bvnext.module.view.xList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.VwFooterBinding;
import cn.priridex.bizconfvc.databinding.VwHeaderBinding;

/**
 * ListView with a refresh header and a load-more footer. Tapping the footer, or reaching the end
 * of the list when auto load is on, asks the listener for more; stopLoadMore returns the footer to
 * its normal text and nothingShow tells that there is no more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private VwHeaderBinding header;
    private VwFooterBinding footer;
    /**
     * On by default, but the header content starts hidden until setPullRefreshEnable(true) shows
     * it.
     */
    private boolean pullRefreshEnable = true;
    /**
     * Off by default, so loads only start once setPullLoadEnable(true) is called.
     */
    private boolean pullLoadEnable = false;
    private boolean autoLoadEnable = false;
    /**
     * True from a started load until stopLoadMore, nothingShow or resetXfooter, or until
     * setPullLoadEnable(true).
     */
    private boolean loading = false;
    /**
     * Keeps repeated setAdapter calls from adding the footer twice.
     */
    private boolean footerAdded = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        header = VwHeaderBinding.inflate(inflater, this, false);
        header.headerContent.setVisibility(GONE);
        header.headerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        addHeaderView(header.getRoot());
        footer = VwFooterBinding.inflate(inflater, this, false);
        footer.footerHintText.setText(R.string.load_more);
        footer.footerNothingLoading.setVisibility(GONE);
        // The footer stays hidden until setFooterVisiable(true), even when loading is enabled.
        footer.getRoot().setVisibility(GONE);
        footer.footerFoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Registers itself for auto load; a later setOnScrollListener call from outside replaces
        // this listener and stops auto load.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            // Added before super.setAdapter so that ListView wraps the adapter together with the
            // footer.
            addFooterView(footer.getRoot());
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        header.headerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            // Re-enabling clears a load left unfinished, so the next trigger goes through.
            loading = false;
        }
        // Only the tap area is disabled; startLoadMore also checks pullLoadEnable, so auto load
        // stops too.
        footer.footerFoot.setEnabled(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setFooterVisiable(boolean visible) {
        footer.getRoot().setVisibility(visible ? VISIBLE : GONE);
    }

    /** Back to the load-more footer after the data was reloaded from the start. */
    public void resetXfooter() {
        loading = false;
        // Also ends the refresh spinner. No other shown method hides it after startRefresh.
        header.headerProgressbar.setVisibility(GONE);
        header.headerArrow.setVisibility(VISIBLE);
        footer.footerNothingLoading.setVisibility(GONE);
        footer.footerFoot.setVisibility(VISIBLE);
        footer.footerHintText.setText(R.string.load_more);
    }

    /** The load ended and there is more to load. */
    public void stopLoadMore() {
        loading = false;
        footer.footerHintText.setText(R.string.load_more);
    }

    /** The load ended and there is nothing more. */
    public void nothingShow() {
        loading = false;
        // While the "nothing" row is visible, startLoadMore refuses every trigger until
        // resetXfooter hides it again.
        footer.footerFoot.setVisibility(GONE);
        footer.footerNothingLoading.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        if (!pullRefreshEnable || listener == null) {
            return;
        }
        // Arrow and spinner swap here, and resetXfooter swaps them back.
        header.headerProgressbar.setVisibility(VISIBLE);
        header.headerArrow.setVisibility(GONE);
        listener.onRefresh();
    }

    private void startLoadMore() {
        // Each check blocks a new load: disabled, a load already running, no listener, or the list
        // marked as finished.
        if (!pullLoadEnable || loading || listener == null
                || footer.footerNothingLoading.getVisibility() == VISIBLE) {
            return;
        }
        loading = true;
        listener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getAdapter() here is the wrapped adapter, so its count includes the header and footer
        // rows. The load starts when the last row is on screen and scrolling has stopped.
        if (scrollState == SCROLL_STATE_IDLE && autoLoadEnable && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
