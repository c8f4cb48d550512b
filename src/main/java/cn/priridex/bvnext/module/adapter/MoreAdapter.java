/*
 * Adapter that shows each ShareBean's name in a single row layout and reports the tapped row's
 * index through OnItemClick. The list comes from the caller by reference, so changes appear after
 * the caller notifies the adapter. Icon ids in the beans are not read here.
 */
package cn.priridex.bvnext.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initializer is replaced in the constructor, so the field holds whatever list the caller
     * passed.
     */
    List<ShareBean> mMeetingList = new ArrayList<ShareBean>();
    private Context mContent;
    private OnItemClick onItemClick;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MoreAdapter(List<ShareBean> meetingList, Context context) {
        this.mMeetingList = meetingList;
        this.mContent = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_layout, viewGroup, false);
        return new ShareHolder(view);
    }

    @Override
    public int getItemCount() {
        return mMeetingList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ShareBean shareBean = mMeetingList.get(i);
        ShareHolder shareHolder = (ShareHolder) viewHolder;
        shareHolder.mTitleTv.setText(shareBean.gettName());
        // The listener captures i, the position from this bind, which stays correct as long as
        // list changes are notified so the row is rebound.
        shareHolder.relayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.OnClickCallBack(i);
                }
            }
        });
    }

    public interface OnItemClick {
        public void OnClickCallBack(int position);
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        RelativeLayout relayout_item;

        public ShareHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.textView);
            relayout_item = (RelativeLayout) itemView.findViewById(R.id.relayout_item);
        }
    }
}
