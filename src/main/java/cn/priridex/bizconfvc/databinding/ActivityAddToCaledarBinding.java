/*
 * Binds the activity_add_to_caledar layout: a LinearLayout root, a RelativeLayout, three TextViews
 * and an included toolbar. The toolbar is exposed as a nested PublicToolbarBinding rather than a
 * plain View. inflate builds the tree and passes it to bind. bind checks the ids in a fixed order
 * and either constructs the binding or throws with the resource name of the first id it could not
 * find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityAddToCaledarBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityAddToCaledar;

  @NonNull
  public final RelativeLayout addEventRemind;

  @NonNull
  public final TextView addEventRemindShow;

  @NonNull
  public final TextView invitationContent;

  @NonNull
  public final TextView meetingTheme;

  /**
   * Wraps the included toolbar view; its own child views are reached through this object.
   */
  @NonNull
  public final PublicToolbarBinding publicToolBar;

  private ActivityAddToCaledarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAddToCaledar, @NonNull RelativeLayout addEventRemind,
      @NonNull TextView addEventRemindShow, @NonNull TextView invitationContent,
      @NonNull TextView meetingTheme, @NonNull PublicToolbarBinding publicToolBar) {
    this.rootView = rootView;
    this.activityAddToCaledar = activityAddToCaledar;
    this.addEventRemind = addEventRemind;
    this.addEventRemindShow = addEventRemindShow;
    this.invitationContent = invitationContent;
    this.meetingTheme = meetingTheme;
    this.publicToolBar = publicToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToCaledarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToCaledarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so passing true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_add_to_caledar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToCaledarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Casting up front makes a non-LinearLayout root fail with ClassCastException before any id
      // is checked.
      LinearLayout activityAddToCaledar = (LinearLayout) rootView;

      id = R.id.add_event_remind;
      RelativeLayout addEventRemind = ViewBindings.findChildViewById(rootView, id);
      if (addEventRemind == null) {
        break missingId;
      }

      id = R.id.add_event_remind_show;
      TextView addEventRemindShow = ViewBindings.findChildViewById(rootView, id);
      if (addEventRemindShow == null) {
        break missingId;
      }

      id = R.id.invitation_content;
      TextView invitationContent = ViewBindings.findChildViewById(rootView, id);
      if (invitationContent == null) {
        break missingId;
      }

      // meeting_theme is checked before public_tool_bar, so if both are absent the message names
      // meeting_theme.
      id = R.id.meeting_theme;
      TextView meetingTheme = ViewBindings.findChildViewById(rootView, id);
      if (meetingTheme == null) {
        break missingId;
      }

      id = R.id.public_tool_bar;
      // Found as a plain View; only after this null check is it passed to
      // PublicToolbarBinding.bind.
      View publicToolBar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolBar == null) {
        break missingId;
      }
      // Runs after all five lookups succeed, so the toolbar binding is built only for a complete
      // layout.
      PublicToolbarBinding binding_publicToolBar = PublicToolbarBinding.bind(publicToolBar);

      return new ActivityAddToCaledarBinding((LinearLayout) rootView, activityAddToCaledar,
          addEventRemind, addEventRemindShow, invitationContent, meetingTheme,
          binding_publicToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
