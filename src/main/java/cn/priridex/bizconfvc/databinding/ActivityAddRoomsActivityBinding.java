/*
 * Binds the activity_add_rooms_activity layout, whose root is a LinearLayout holding one required
 * ListView. inflate builds the tree and delegates to bind, which returns a binding with both views
 * or throws naming the missing list id.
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

public final class ActivityAddRoomsActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not a child: the same LinearLayout as rootView, kept under its own name.
   */
  @NonNull
  public final LinearLayout activityAppointmentNumberPeople;

  @NonNull
  public final ListView addRoomListview;

  private ActivityAddRoomsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppointmentNumberPeople, @NonNull ListView addRoomListview) {
    this.rootView = rootView;
    this.activityAppointmentNumberPeople = activityAppointmentNumberPeople;
    this.addRoomListview = addRoomListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRoomsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent afterwards only if attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_add_rooms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast happens first, so a root of another type throws ClassCastException before the
      // list lookup.
      LinearLayout activityAppointmentNumberPeople = (LinearLayout) rootView;

      id = R.id.add_room_listview;
      // With only one lookup, add_room_listview is the only id the error message can ever name.
      ListView addRoomListview = ViewBindings.findChildViewById(rootView, id);
      if (addRoomListview == null) {
        break missingId;
      }

      return new ActivityAddRoomsActivityBinding((LinearLayout) rootView,
          activityAppointmentNumberPeople, addRoomListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
