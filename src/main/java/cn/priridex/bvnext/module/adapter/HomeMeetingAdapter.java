/*
 * Adapter for a meeting list that mixes date headers and meetings in one List<Object>: String
 * elements render as header rows and all others are cast to Meeting. getItemViewType picks the
 * type per element, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * by checking which holder it received. Meeting rows send join, delete and detail taps to the
 * OnItemClick listener, except that delete on an invited meeting shows a toast instead. The list
 * is held by reference, so the caller edits it and then notifies the adapter.
 */
package cn.priridex.bvnext.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.util.TimeUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.Meeting;
import cn.ljp.swipemenu.SwipeMenuLayout;

import java.util.List;

public class HomeMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DATE = 0;
    private static final int TYPE_MEETING = 1;
    /**
     * Kept by reference from the constructor; every non-String element must be a Meeting, or the
     * cast in onBindViewHolder fails.
     */
    private List<Object> dataList;
    private Context mContent;
    private HomeMeetingAdapter.OnItemClick onItemClick;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public HomeMeetingAdapter(List<Object> meetingList, Context context) {
        this.dataList = meetingList;
        this.mContent = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_DATE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.meeting_title_item, viewGroup, false);
            return new MeetingTitleHolder(view);
        } else if (viewType == TYPE_MEETING) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_meeting_item, viewGroup, false);
            return new MeetingItemHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per element, so headers and meetings can be interleaved; for example
        // ["Today", m1, m2, "Tomorrow", m3] gives types 0, 1, 1, 0, 1.
        if (dataList.get(position) instanceof String) {
            return TYPE_DATE;
        } else {
            return TYPE_MEETING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Branching on the holder class matches getItemViewType, because RecyclerView binds a
        // position only to a holder created for that position's view type.
        if (viewHolder instanceof MeetingItemHolder) {
            Meeting meeting = (Meeting) dataList.get(i);
            MeetingItemHolder meetingItemHolder = (MeetingItemHolder) viewHolder;
            meetingItemHolder.meeting_topic.setText(meeting.getConfName());
            meetingItemHolder.my_meeting_num.setText(meeting.getMeetingNumber());
            // Both icons are set to visible or gone on every bind because holders are recycled and
            // would otherwise keep the previous meeting's state; confType "2" gets the cycle icon.
            if (meeting.getConfType().equals("2")) {
                meetingItemHolder.id_meeting_type.setVisibility(View.VISIBLE);
                meetingItemHolder.id_meeting_type.setBackgroundResource(R.drawable.cycle_meeting_icon);
            } else {
                meetingItemHolder.id_meeting_type.setVisibility(View.GONE);
            }
            // A stream URL that is neither null nor "" shows the live icon.
            if (!TextUtils.isEmpty(meeting.getStreamUrl())) {
                meetingItemHolder.id_meeting_video.setVisibility(View.VISIBLE);
                meetingItemHolder.id_meeting_video.setBackgroundResource(R.drawable.live_mobile);
            } else {
                meetingItemHolder.id_meeting_video.setVisibility(View.GONE);
            }

            // Both ends come from TimeUtil.getHourMinite on the same start time, once with -1 and
            // once with the duration, and are joined by a hyphen.
            meetingItemHolder.my_meeting_time.setText(TimeUtil.getHourMinite(meeting.getStartTime(), -1) + "-" + TimeUtil.getHourMinite(meeting.getStartTime(), meeting.getDuration()));
            // Listeners are replaced on each bind and capture this row's meeting, so a recycled
            // row never reports the meeting it showed before.
            meetingItemHolder.my_meeting_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onClickEnterCallBack(meeting);
                    }
                }
            });
            meetingItemHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Invited meetings (getBeInvited() == 1) get only a toast with
                    // string_host_delete; any other value reaches the delete callback.
                    if (meeting.getBeInvited() == 1) {
                        ToastUtil.show(mContent.getResources().getString(R.string.string_host_delete));
                    } else {
                        if (onItemClick != null) {
                            onItemClick.onDeleteEnterCallBack(meeting);
                        }
                    }
                }
            });
            // Tapping the row body goes to onDetailEnterCallBack, separate from the
            // my_meeting_show tap, which goes to onClickEnterCallBack.
            meetingItemHolder.linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onDetailEnterCallBack(meeting);
                    }
                }
            });
        } else {
            String objDate = (String) dataList.get(i);
            MeetingTitleHolder meetingTitleHolder = (MeetingTitleHolder) viewHolder;
            meetingTitleHolder.meeting_title.setText(objDate);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MeetingTitleHolder extends RecyclerView.ViewHolder {
        TextView meeting_title;

        public MeetingTitleHolder(View itemView) {
            super(itemView);
            meeting_title = (TextView) itemView.findViewById(R.id.meeting_title);
        }
    }

    /**
     * Holder for meeting rows; note that my_meeting_show is looked up with the my_meeting_join id.
     */
    class MeetingItemHolder extends RecyclerView.ViewHolder {
        TextView meeting_topic;
        TextView my_meeting_time;
        TextView my_meeting_num;
        ImageView id_meeting_type;
        ImageView id_meeting_video;
        TextView id_meeting_status;
        TextView my_meeting_show;
        SwipeMenuLayout swipeMenuLayout;
        TextView tv_delete;
        LinearLayout linearlayout;

        public MeetingItemHolder(View itemView) {
            super(itemView);
            meeting_topic = (TextView) itemView.findViewById(R.id.meeting_topic);
            my_meeting_time = (TextView) itemView.findViewById(R.id.my_meeting_time);
            my_meeting_num = (TextView) itemView.findViewById(R.id.my_meeting_num);
            id_meeting_type = (ImageView) itemView.findViewById(R.id.id_meeting_type);
            id_meeting_video = (ImageView) itemView.findViewById(R.id.id_meeting_video);
            id_meeting_status = (TextView) itemView.findViewById(R.id.id_meeting_status);
            my_meeting_show = (TextView) itemView.findViewById(R.id.my_meeting_join);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu_layout);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            linearlayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            // Swipe is switched on once per holder with the left-side menu off, and rebinding does
            // not change these settings.
            swipeMenuLayout.setEnableSwipe(true);
            swipeMenuLayout.setEnableLeftMenu(false);
        }
    }

    /**
     * onClickEnterCallBack comes from my_meeting_show, onDeleteEnterCallBack from tv_delete for
     * meetings that are not invited, and onDetailEnterCallBack from the row layout.
     */
    public interface OnItemClick {
        public void onClickEnterCallBack(Meeting meeting);

        public void onDeleteEnterCallBack(Meeting meeting);

        public void onDetailEnterCallBack(Meeting meeting);
    }
}
