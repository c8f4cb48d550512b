/*
 * Adapter for share entries shown as icon-and-title cells, used by SharePopDialog with a
 * horizontal LinearLayoutManager. Each bind sets the title, shows or hides the icon, and installs
 * a click listener that reports the bound position through OnItemClick. The list is the caller's
 * own, held by reference, so edits made by the caller appear after it notifies the adapter.
 */
package cn.priridex.bvnext.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContent;
    private OnItemClick onItemClick;
    List<ShareBean> mMeetingList = new ArrayList<ShareBean>();

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ShareAdapter(List<ShareBean> meetingList, Context context) {
        this.mMeetingList = meetingList;
        this.mContent = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_layout, viewGroup, false);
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
        // An icon id of 0 means no image and hides the ImageView. Both branches set visibility
        // because recycled holders keep their last state.
        if (shareBean.getIconId() == 0) {
            shareHolder.new_meeting.setVisibility(View.GONE);
        } else {
            shareHolder.new_meeting.setVisibility(View.VISIBLE);
            shareHolder.new_meeting.setBackgroundResource(shareBean.getIconId());
        }
        // Reports the position from this bind; SharePopDialog forwards it unchanged as its entry
        // index, so list order and index must stay in step.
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
        ImageView new_meeting;
        RelativeLayout relayout_item;

        public ShareHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.textView);
            new_meeting = (ImageView) itemView.findViewById(R.id.new_meeting);
            relayout_item = (RelativeLayout) itemView.findViewById(R.id.relayout_item);
        }
    }
}
