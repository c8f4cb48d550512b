/*
 * Binds the activity_appointment_number_people layout, exposing its LinearLayout root under two
 * names and one required ListView. inflate builds the tree and hands it to bind, which either
 * returns the binding or throws with the resource name of the missing list id.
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

public final class ActivityAppointmentNumberPeopleBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Identical to rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout activityAppointmentNumberPeople;

  @NonNull
  public final ListView roomsPartiesList;

  private ActivityAppointmentNumberPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppointmentNumberPeople, @NonNull ListView roomsPartiesList) {
    this.rootView = rootView;
    this.activityAppointmentNumberPeople = activityAppointmentNumberPeople;
    this.roomsPartiesList = roomsPartiesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentNumberPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentNumberPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment_number_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentNumberPeopleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before rooms_parties_list is
      // looked up.
      LinearLayout activityAppointmentNumberPeople = (LinearLayout) rootView;

      id = R.id.rooms_parties_list;
      ListView roomsPartiesList = ViewBindings.findChildViewById(rootView, id);
      if (roomsPartiesList == null) {
        break missingId;
      }

      return new ActivityAppointmentNumberPeopleBinding((LinearLayout) rootView,
          activityAppointmentNumberPeople, roomsPartiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only rooms_parties_list can reach this point, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
