/*
 * Binds the single WeekCalendar view of the public_weekcalendar layout under a LinearLayout root.
 * The inflate overloads inflate the layout and pass its root to bind, and bind throws if the
 * week_calendar view cannot be found.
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

import com.loonggg.weekcalendar.view.WeekCalendar;

public final class PublicWeekcalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeekCalendar weekCalendar;

  private PublicWeekcalendarBinding(@NonNull LinearLayout rootView,
      @NonNull WeekCalendar weekCalendar) {
    this.rootView = rootView;
    this.weekCalendar = weekCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicWeekcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicWeekcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is this layout's root, not the parent.
    // The addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.public_weekcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicWeekcalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.week_calendar;
      // findChildViewById infers WeekCalendar from the assignment, so a view with this id of a
      // different class would fail the cast.
      WeekCalendar weekCalendar = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendar == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after the calendar is found.
      return new PublicWeekcalendarBinding((LinearLayout) rootView, weekCalendar);
    }
    // Only the break reaches here, so id is always week_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
