/*
 * Binds the activity_rooms_list layout: inflate builds the view tree and passes it to bind, which
 * finds the XListView and the included week-calendar view and wraps the latter in its own
 * PublicWeekcalendarBinding. The root LinearLayout is stored twice, as rootView and as
 * activityRecommendRooms. A binding is returned only when both children are found; otherwise a
 * NullPointerException names the missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.xList.XListView;

public final class ActivityRoomsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRecommendRooms;

  @NonNull
  public final XListView listView;

  @NonNull
  public final PublicWeekcalendarBinding publicWeekCalendar;

  private ActivityRoomsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRecommendRooms, @NonNull XListView listView,
      @NonNull PublicWeekcalendarBinding publicWeekCalendar) {
    this.rootView = rootView;
    this.activityRecommendRooms = activityRecommendRooms;
    this.listView = listView;
    this.publicWeekCalendar = publicWeekCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the addView call below; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_rooms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomsListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    LinearLayout activityRecommendRooms = (LinearLayout) rootView;

    // The root was already cast to LinearLayout above, so a root of another type fails with
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.listView;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.public_week_calendar;
      View publicWeekCalendar = ViewBindings.findChildViewById(rootView, id);
      if (publicWeekCalendar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never gets a null view; any
      // exception its bind throws passes out of this method uncaught.
      PublicWeekcalendarBinding binding_publicWeekCalendar = PublicWeekcalendarBinding.bind(publicWeekCalendar);

      return new ActivityRoomsListBinding((LinearLayout) rootView, activityRecommendRooms, listView,
          binding_publicWeekCalendar);
    }
    // Reached only by a break, with id naming the failed lookup: if listView is found but
    // public_week_calendar is not, the name ends in id/public_week_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
