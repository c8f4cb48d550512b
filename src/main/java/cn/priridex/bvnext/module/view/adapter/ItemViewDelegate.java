package cn.priridex.bvnext.module.view.adapter;

/**
 * One row type for MultiItemTypeAdapter: its layout, a per-item match test, and the binding of
 * data into the row.
 */
public interface ItemViewDelegate<T> {
    /**
     * 获取该条目的布局id
     * @return
     */
    int getItemViewLayoutId();

    /**
     * 判断是否显示该类型的条目
     * @param item
     * @param position
     * @return
     */
    boolean isForViewType(T item, int position);

    /**
     * 设置view中的内容
     * @param holder
     * @param t
     * @param position
     */
    void convert(cn.priridex.bvnext.module.view.adapter.ViewHolder holder, T t, int position);

}
