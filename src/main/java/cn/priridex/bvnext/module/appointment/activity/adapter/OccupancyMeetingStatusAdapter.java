/*
 * Shows one row per room with its name, a party count and a nested vertical list of that room's
 * meetings built with MeetingRecycleAdapter. setData only replaces the list, so the caller has to
 * trigger a redraw itself, while clearData replaces it and calls notifyDataSetChanged.
 */
package cn.priridex.bvnext.module.appointment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;

import java.util.List;

public class OccupancyMeetingStatusAdapter extends RecyclerView.Adapter<OccupancyMeetingStatusAdapter.OccupancyMeetingStatusVIewholder> {
    private Context context;
    private LayoutInflater layoutInflater;
    List<Room> data;
    /**
     * Holds only the inner adapter created for the most recently bound row; each row's
     * RecyclerView keeps its own.
     */
    private MeetingRecycleAdapter adapter;

    public OccupancyMeetingStatusAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Room> data) {
        this.data = data;
    }

    public void clearData(List<Room> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OccupancyMeetingStatusAdapter.OccupancyMeetingStatusVIewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_occupationmeetingstatus_toptie, parent, false);
        return new OccupancyMeetingStatusVIewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OccupancyMeetingStatusVIewholder holder, int position) {
        holder.tv_meetingRoomName.setText(data.get(position).getRoomName());
        // Both branches yield the count followed by the same unit character, so a room with zero
        // parties shows "0方".
        if (data.get(position).getRoomParties() == 0) {
            holder.tv_meetingRoomNum.setText("0方");
        } else {
            holder.tv_meetingRoomNum.setText(data.get(position).getRoomParties() + "方");
        }
        // Rows whose room has no meetings show an empty meeting list.
        if(data.get(position).getConfs()!=null && data.get(position).getConfs().size()>0) {
            bindRecycleViewData(holder, position);
        } else {
            // Clearing the adapter matters on a recycled row, which would otherwise still show the
            // meetings of the room it displayed before.
            holder.recyclerView.setAdapter(null);
        }
    }

    private void bindRecycleViewData(@NonNull OccupancyMeetingStatusVIewholder holder, int position) {
        // A new layout manager and a new inner adapter are attached on every bind, so the nested
        // list always reflects this row's confs.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), RecyclerView.VERTICAL, false));
        List<Meeting> confs = data.get(position).getConfs();
        adapter = new MeetingRecycleAdapter(context, confs);
        holder.recyclerView.setAdapter(adapter);
        // Turned off so the inner list does not take part in nested scrolling with the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class OccupancyMeetingStatusVIewholder extends RecyclerView.ViewHolder {
        TextView tv_meetingRoomName, tv_meetingRoomNum;
        RecyclerView recyclerView;

        public OccupancyMeetingStatusVIewholder(View view) {
            super(view);
            tv_meetingRoomName = view.findViewById(R.id.tv_meetingRoomName);
            tv_meetingRoomNum = view.findViewById(R.id.tv_meetingRoomNum);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
