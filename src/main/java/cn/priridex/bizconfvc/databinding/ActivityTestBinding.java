/*
 * Binds the activity_test layout: inflate builds the tree and passes it to bind, which finds a
 * Button and a WeekCalendar widget by id. The root LinearLayout is stored as both rootView and
 * activityWelcome. A binding is produced only when both children exist; otherwise a
 * NullPointerException names the first missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

import com.loonggg.weekcalendar.view.WeekCalendar;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityWelcome;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final WeekCalendar weekCalendar;

  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWelcome, @NonNull Button btnGo,
      @NonNull WeekCalendar weekCalendar) {
    this.rootView = rootView;
    this.activityWelcome = activityWelcome;
    this.btnGo = btnGo;
    this.weekCalendar = weekCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    LinearLayout activityWelcome = (LinearLayout) rootView;

    // The root was cast above before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first.
    int id;
    missingId: {
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.week_calendar;
      // findChildViewById returns a generic type, so a view of another class carrying this id
      // throws ClassCastException at this assignment.
      WeekCalendar weekCalendar = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendar == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, activityWelcome, btnGo,
          weekCalendar);
    }
    // id names the failed lookup: with btn_go present and week_calendar absent, the message ends
    // in id/week_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
