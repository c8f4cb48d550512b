/*
 * Binds the activity_help layout: a LinearLayout root and two EditTexts found by ID. bind casts
 * the root first, then looks up the two EditTexts in order and throws, naming the first one
 * missing. The root object is stored both as the root and as activityHelp.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView; bind passes the root object for both fields, so no ID lookup is
   * made for it.
   */
  @NonNull
  public final LinearLayout activityHelp;

  @NonNull
  public final EditText editContactInformation;

  @NonNull
  public final EditText feedBackMsg;

  /**
   * Only bind calls this, after both EditTexts have been found.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityHelp, @NonNull EditText editContactInformation,
      @NonNull EditText feedBackMsg) {
    this.rootView = rootView;
    this.activityHelp = activityHelp;
    this.editContactInformation = editContactInformation;
    this.feedBackMsg = feedBackMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root that is not a LinearLayout fails with a
    // ClassCastException before any ID is checked.
    LinearLayout rootView1 = (LinearLayout) rootView;

    int id;
    missingId: {
      // Checked first, so if both EditTexts are absent, the message names edit_contact_information
      // and not feed_back_msg.
      id = R.id.edit_contact_information;
      EditText editContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (editContactInformation == null) {
        break missingId;
      }

      id = R.id.feed_back_msg;
      EditText feedBackMsg = ViewBindings.findChildViewById(rootView, id);
      if (feedBackMsg == null) {
        break missingId;
      }

      return new ActivityHelpBinding(rootView1, rootView1, editContactInformation, feedBackMsg);
    }
    // id holds whichever of the two IDs failed when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
