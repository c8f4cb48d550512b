/*
 * Binds the layout_bottom_enter view tree: its LinearLayout root, exposed again as
 * activityMeetingEnter, and one Button found under btn_enter_meeting. inflate builds the layout,
 * attaches it only when asked, and passes it to bind. bind returns the binding, or throws a
 * NullPointerException naming btn_enter_meeting if the button is absent.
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

public final class LayoutBottomEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so changes made through it and through getRoot affect
   * one view.
   */
  @NonNull
  public final LinearLayout activityMeetingEnter;

  @NonNull
  public final Button btnEnterMeeting;

  private LayoutBottomEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMeetingEnter, @NonNull Button btnEnterMeeting) {
    this.rootView = rootView;
    this.activityMeetingEnter = activityMeetingEnter;
    this.btnEnterMeeting = btnEnterMeeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that addView below is the only attach path; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout activityMeetingEnter = (LinearLayout) rootView;

      id = R.id.btn_enter_meeting;
      Button btnEnterMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterMeeting == null) {
        break missingId;
      }

      return new LayoutBottomEnterBinding((LinearLayout) rootView, activityMeetingEnter,
          btnEnterMeeting);
    }
    // With a single required child, id here can only be R.id.btn_enter_meeting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
