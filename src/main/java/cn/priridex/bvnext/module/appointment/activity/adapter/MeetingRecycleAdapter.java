/*
 * Binds a list of meetings into rows showing the name, a start–end time range and the host name,
 * and serves as the inner list that OccupancyMeetingStatusAdapter places inside each room row. The
 * end time is computed from the parsed start time plus the meeting's duration in minutes.
 */
package cn.priridex.bvnext.module.appointment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.Meeting;

import com.prj.sdk.util.DateUtil;

import java.text.ParseException;
import java.util.List;

public class MeetingRecycleAdapter extends RecyclerView.Adapter<MeetingRecycleAdapter.MeetingRecycleViweholder> {
    private Context context;
    private List<Meeting> data;
    private LayoutInflater inflater;


    public MeetingRecycleAdapter(Context context, List<Meeting> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public MeetingRecycleAdapter.MeetingRecycleViweholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_occupationmeetingstatus, parent, false);
        return new MeetingRecycleViweholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingRecycleViweholder holder, int position) {
        // The final row hides its divider line so no separator is drawn below the last meeting.
        if (data.size() - 1 == position) {
            holder.viewLine.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null name into the text "null".
        holder.tv_meetingName.setText(data.get(position).getConfName() + "");
        long newStartTime = 0;
        try {
            // If the start time cannot be parsed, the stack trace is printed and newStartTime
            // stays 0, so both times are formatted from 0.
            newStartTime = DateUtil.getMinutesData(data.get(position).getStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String startTime = DateUtil.getNormalHMTime(newStartTime);
        // The duration is scaled by 60 * 1000, minutes to milliseconds: a duration of 90 adds
        // 5,400,000 to the start value before formatting.
        String sum = DateUtil.getNormalHMTime(newStartTime + data.get(position).getDuration() * 60 * 1000);

        holder.tv_meetingTime.setText(startTime+" - "+sum);
        holder.tv_meetingParticipant.setText(data.get(position).getHostName()+"");
    }



    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MeetingRecycleViweholder extends RecyclerView.ViewHolder {

        TextView tv_meetingName, tv_meetingTime, tv_meetingParticipant;
        View viewLine;

        public MeetingRecycleViweholder(View view) {
            super(view);
            tv_meetingName = view.findViewById(R.id.tv_meetingName);
            tv_meetingTime = view.findViewById(R.id.tv_meetingTime);
            tv_meetingParticipant = view.findViewById(R.id.tv_meetingParticipant);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }
}
