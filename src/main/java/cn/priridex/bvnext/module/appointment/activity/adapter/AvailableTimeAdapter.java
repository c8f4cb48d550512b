/*
 * Shows a list of time slots in an AdapterView, colouring each cell by its bean's check status and
 * reporting taps to an AvailableTimeSelectListener. Rows are recycled through a ViewHolder kept in
 * the view's tag, and updateData swaps the backing list and redraws. addListener has to be called
 * before the first tap, since onClick calls mListener directly.
 */
package cn.priridex.bvnext.module.appointment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.AvaialableTimeBean;
import cn.priridex.bvnext.module.appointment.view.AvailableTimeSelectListener;

import java.util.ArrayList;

public class AvailableTimeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list read by every callback; a tap can change an item's status in place.
	 */
	ArrayList<AvaialableTimeBean> mData;
	AvailableTimeSelectListener mListener;

	public AvailableTimeAdapter(Context context,ArrayList<AvaialableTimeBean> data) {
		this.context = context;
		this.mData = data;
	}

	public void addListener(AvailableTimeSelectListener listener){
		mListener = listener;
	}

	public int getCount() {

		return mData.size();
	}

	public Object getItem(int position) {

		return mData.get(position);
	}

	public long getItemId(int position) {

		// Ids are just positions, so they change whenever updateData replaces the list.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A view is inflated and its holder stored as the tag only when there is nothing to
		// recycle; otherwise the holder is taken back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item,
					null);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		//0代表可选的，1代表会议预定的，2代表选择的时间。
		if (mData.get(position).getCheckStatus() == 0){
			holder.tvTime.setBackground(context.getResources().getDrawable(R.drawable.available_stroke_white));
			holder.tvTime.setClickable(true);
			holder.tvTime.setTextColor(context.getResources().getColor(R.color.black));
		}else if (mData.get(position).getCheckStatus() == 1){
			holder.tvTime.setBackground(context.getResources().getDrawable(R.drawable.available_stroke_gray));
			holder.tvTime.setClickable(false);
			holder.tvTime.setTextColor(context.getResources().getColor(R.color.btn_color_side_color));
		}else if (mData.get(position).getCheckStatus() == 2){
			holder.tvTime.setClickable(true);
			holder.tvTime.setBackground(context.getResources().getDrawable(R.drawable.available_stroke_yellow));
			holder.tvTime.setTextColor(context.getResources().getColor(R.color.black));
		}
		holder.tvTime.setText(mData.get(position).getTimeData());
		holder.tvTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a status-0 slot moves to status 2; slots with status 1 or 2 keep their
				// status, yet the listener is still called with their position and time text.
				if (mData.get(position).getCheckStatus() == 0){
					mData.get(position).setCheckStatus(2);
				}
				mListener.getSelectTime(position,mData.get(position).getTimeData());
			}
		});
		return convertView;
	}

	public void updateData(ArrayList<AvaialableTimeBean> data) {
		mData = data;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvTime;
	}
}
