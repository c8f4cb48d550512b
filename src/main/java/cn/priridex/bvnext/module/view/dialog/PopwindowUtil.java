/*
 * A single shared instance builds the history popup on each call and remembers two things between
 * calls. It keeps the window last built, which every row click dismisses, and the number last
 * picked. The caller shows the returned window and, when popwindowClick fires, reads the choice
 * through getMeetingNumber. refreshHistoryImg fires after the history has been cleared.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import cn.priridex.bizconfvc.databinding.PopwindowFargmentJoinBinding;
import cn.priridex.bizconfvc.databinding.PublicPopwindowListItemBinding;
import cn.priridex.bvnext.common.interfaces.PopwindowClickListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;

import com.prj.sdk.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the meeting numbers joined before (newest first). Picking one keeps it for
 * getMeetingNumber and tells the listener; the last row clears the history or closes the list.
 */
public class PopwindowUtil {
    /**
     * Created on first use and held in a static field, so meetingNumber survives from one popup to
     * the next.
     */
    private static PopwindowUtil mInstance;
    private PopupWindow pw;
    private String meetingNumber = "";

    public static PopwindowUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new PopwindowUtil();
        }
        return mInstance;
    }

    /**
     * @param width    width of the list, that of the field it drops from
     * @param type     which history to show, as PririDexSDKUtils keeps it
     */
    public PopupWindow showSelectNumberPoupWindow(final Activity activity, int width, final PopwindowClickListener listener, final int type) {
        PopwindowFargmentJoinBinding binding = PopwindowFargmentJoinBinding.inflate(LayoutInflater.from(activity));
        final List<String> numbers = new ArrayList<>();
        String[] saved = PririDexSDKUtils.getInstance(activity).getMeetingIdToSP(type);
        // A null history gives an empty list. Null and blank entries are dropped and the rest are
        // trimmed, so " 123 " shows as 123.
        if (saved != null) {
            for (String number : saved) {
                if (number != null && !number.trim().isEmpty()) {
                    numbers.add(number.trim());
                }
            }
        }
        // A width of zero or less falls back to wrap content. Focusable plus outside-touchable
        // lets a tap elsewhere close the window.
        pw = new PopupWindow(binding.getRoot(), width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        binding.popWindowList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row for the footer. Three saved numbers give positions 0 to 2 for the
                // numbers and 3 for the footer, and an empty history shows only the footer.
                return numbers.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < numbers.size() ? numbers.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated every time instead of reusing convertView. Both parts'
                // visibility is set on each call, so the footer and number layouts never mix.
                PublicPopwindowListItemBinding row = PublicPopwindowListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
                boolean last = position == numbers.size();
                row.rlHistory.setVisibility(last ? View.GONE : View.VISIBLE);
                row.llDeleteHistory.setVisibility(last ? View.VISIBLE : View.GONE);
                if (!last) {
                    row.popWindowListItem.setText(numbers.get(position));
                    row.rlHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number is stored before the listener runs, so getMeetingNumber
                            // already returns it inside popwindowClick.
                            meetingNumber = numbers.get(position);
                            pw.dismiss();
                            if (listener != null) {
                                listener.popwindowClick();
                            }
                        }
                    });
                } else {
                    row.tvDeletehistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empties the meetingIds preference whatever type was shown, and
                            // resets the picked number so getMeetingNumber returns empty.
                            SharedPreferenceUtil.getInstance().setString("meetingIds", "");
                            meetingNumber = "";
                            pw.dismiss();
                            if (listener != null) {
                                listener.refreshHistoryImg();
                            }
                        }
                    });
                    row.tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                        }
                    });
                }
                return row.getRoot();
            }
        });
        // Only built here; the caller decides where and when to show it.
        return pw;
    }

    /** The number picked last. */
    public String getMeetingNumber() {
        return meetingNumber;
    }
}
