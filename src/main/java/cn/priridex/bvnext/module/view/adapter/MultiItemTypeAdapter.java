/*
 * getItemViewType and getView both resolve an item's delegate through delegateFor. The view type
 * is therefore the delegate's index in registration order, and the row layout follows the same
 * choice.
 */
package cn.priridex.bvnext.module.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows come from registered delegates: each item takes the first delegate
 * whose isForViewType accepts it, and that delegate's layout and convert build the row.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Add all delegates before the adapter is set on the ListView, which reads getViewTypeCount at
     * that point; returns this for chaining.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /**
     * Does not notify the list; callers must call notifyDataSetChanged themselves.
     */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getViewTypeCount() {
        // A ListView needs at least one view type, so an adapter with no delegates still reports
        // 1.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.indexOf(delegateFor(position));
    }

    /**
     * The first match wins. With delegates A then B both accepting an item, A is chosen and the
     * type is 0. An item that no delegate accepts throws.
     */
    private ItemViewDelegate<T> delegateFor(int position) {
        T item = mDatas.get(position);
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegateFor(position);
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, delegate.getItemViewLayoutId(), position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * The delegate is resolved again here rather than passed from getView, so a subclass that
     * overrides convert takes over row filling for every type.
     */
    protected void convert(ViewHolder holder, T item, int position) {
        delegateFor(position).convert(holder, item, position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
