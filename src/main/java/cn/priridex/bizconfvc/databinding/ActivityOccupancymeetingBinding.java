/*
 * Holds typed references to the occupancy-meeting layout. This is an included week-calendar
 * subtree, wrapped in its own binding, and a RecyclerView. bind checks the include first, then the
 * list, and throws NullPointerException naming the first id not found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityOccupancymeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding over the included subtree, not the included view itself.
   */
  @NonNull
  public final PublicWeekcalendarBinding publicWeekcalendar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOccupancymeetingBinding(@NonNull LinearLayout rootView,
      @NonNull PublicWeekcalendarBinding publicWeekcalendar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.publicWeekcalendar = publicWeekcalendar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOccupancymeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOccupancymeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_occupancymeeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOccupancymeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.public_weekcalendar;
      View publicWeekcalendar = ViewBindings.findChildViewById(rootView, id);
      if (publicWeekcalendar == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, so that binding's own bind runs before the
      // RecyclerView lookup below.
      PublicWeekcalendarBinding binding_publicWeekcalendar = PublicWeekcalendarBinding.bind(publicWeekcalendar);

      id = R.id.recyclerView;
      // The generic lookup result is cast to RecyclerView on assignment, so a view of another
      // class under this id fails with ClassCastException instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children were found.
      return new ActivityOccupancymeetingBinding((LinearLayout) rootView,
          binding_publicWeekcalendar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
