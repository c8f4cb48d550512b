/*
 * Gives typed access to the views of the custom_meetingstatus_item layout: two buttons, an image,
 * two nested layouts and text views including a CircleTextView. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the eight children one by one in a fixed order.
 * It calls the private constructor only when all are present and otherwise throws a
 * NullPointerException with the first missing view's resource name. The fields are final, so each
 * binding keeps the views found when it was built.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.CircleTextView;

/**
 * custom_meetingstatus_item.xml
 */
public final class CustomMeetingstatusItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind obtains it by casting the incoming view to LinearLayout, which
   * throws ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallagain;

  @NonNull
  public final Button btnHangup;

  @NonNull
  public final ImageView ivIMIcon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final CircleTextView tvIMIcon;

  @NonNull
  public final TextView tvName;

  private CustomMeetingstatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCallagain, @NonNull Button btnHangup, @NonNull ImageView ivIMIcon,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rl,
      @NonNull TextView tvCalling, @NonNull CircleTextView tvIMIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCallagain = btnCallagain;
    this.btnHangup = btnHangup;
    this.ivIMIcon = ivIMIcon;
    this.relativeLayout = relativeLayout;
    this.rl = rl;
    this.tvCalling = tvCalling;
    this.tvIMIcon = tvIMIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMeetingstatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMeetingstatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value the inflated layout root. The parent, when
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.custom_meetingstatus_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMeetingstatusItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's resource id. A null result breaks out with id
    // still naming that view, and the remaining lookups are skipped.
    missingId: {
      // The order here decides which view is reported: if both btnCallagain and tvName were
      // missing, only btnCallagain would be named.
      id = R.id.btnCallagain;
      Button btnCallagain = ViewBindings.findChildViewById(rootView, id);
      if (btnCallagain == null) {
        break missingId;
      }

      id = R.id.btnHangup;
      Button btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.ivIMIcon;
      ImageView ivIMIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIMIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvCalling;
      TextView tvCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvCalling == null) {
        break missingId;
      }

      id = R.id.tvIMIcon;
      CircleTextView tvIMIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIMIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eight children were found.
      return new CustomMeetingstatusItemBinding((LinearLayout) rootView, btnCallagain, btnHangup,
          ivIMIcon, relativeLayout, rl, tvCalling, tvIMIcon, tvName);
    }
    // For example, with both buttons, ivIMIcon and relativeLayout present but rl absent, id holds
    // R.id.rl and the message ends with id/rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
