/*
 * Binds the item_occupationmeetingstatus_toptie layout, a LinearLayout root containing a
 * RecyclerView and two TextViews, each exposed as a final field. inflate creates the tree,
 * optionally adds it to a parent, then delegates to bind. bind checks the three ids in order and
 * throws a NullPointerException naming the first one absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ItemOccupationmeetingstatusToptieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested RecyclerView is only located here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMeetingRoomName;

  @NonNull
  public final TextView tvMeetingRoomNum;

  private ItemOccupationmeetingstatusToptieBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMeetingRoomName,
      @NonNull TextView tvMeetingRoomNum) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMeetingRoomName = tvMeetingRoomName;
    this.tvMeetingRoomNum = tvMeetingRoomNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOccupationmeetingstatusToptieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOccupationmeetingstatusToptieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_occupationmeetingstatus_toptie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOccupationmeetingstatusToptieBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so with recyclerView present but
    // tv_meetingRoomName absent, id ends as R.id.tv_meetingRoomName and the message names that
    // entry.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_meetingRoomName;
      TextView tvMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRoomName == null) {
        break missingId;
      }

      id = R.id.tv_meetingRoomNum;
      TextView tvMeetingRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRoomNum == null) {
        break missingId;
      }

      // Reaching here means all three lookups returned non-null, which is what the @NonNull fields
      // promise.
      return new ItemOccupationmeetingstatusToptieBinding((LinearLayout) rootView, recyclerView,
          tvMeetingRoomName, tvMeetingRoomNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
