/*
 * Binds the activity_cycle_meeting layout, a LinearLayout root holding a ListView. The root object
 * fills two fields: the one returned by getRoot and activityAppointmentNumberPeople. bind
 * therefore looks up only the list by ID and throws with its resource name if the list is absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityCycleMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the root for both fields, and no ID lookup is made
   * for it.
   */
  @NonNull
  public final LinearLayout activityAppointmentNumberPeople;

  @NonNull
  public final ListView cycleMeetingList;

  private ActivityCycleMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppointmentNumberPeople, @NonNull ListView cycleMeetingList) {
    this.rootView = rootView;
    this.activityAppointmentNumberPeople = activityAppointmentNumberPeople;
    this.cycleMeetingList = cycleMeetingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cycle_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleMeetingBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException even when the list is present.
    LinearLayout rootView1 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.cycle_meeting_list;
      ListView cycleMeetingList = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingList == null) {
        break missingId;
      }

      return new ActivityCycleMeetingBinding(rootView1, rootView1, cycleMeetingList);
    }
    // Reached only when cycle_meeting_list is not found, so id always equals that ID at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
