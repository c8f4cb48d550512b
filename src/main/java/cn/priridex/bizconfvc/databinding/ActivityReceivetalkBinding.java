/*
 * Holds typed references to the views in the activity_receivetalk layout: a LinearLayout root with
 * a RoundImageView, a CircleTextView and three TextViews under it. Both inflate overloads build
 * the tree and pass it to bind. bind looks up each child by id and either returns a filled
 * instance or throws on the first view it cannot find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.CircleTextView;
import cn.priridex.bvnext.im.view.RoundImageView;

public final class ActivityReceivetalkBinding implements ViewBinding {
  /**
   * This is the same object that bind passes as activityAbout, so the two fields name one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityAbout;

  @NonNull
  public final RoundImageView ivImIcon;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final CircleTextView tvFirstNameAndbgcolor;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReject;

  private ActivityReceivetalkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAbout, @NonNull RoundImageView ivImIcon,
      @NonNull TextView tvAnswer, @NonNull CircleTextView tvFirstNameAndbgcolor,
      @NonNull TextView tvNickname, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.activityAbout = activityAbout;
    this.ivImIcon = ivImIcon;
    this.tvAnswer = tvAnswer;
    this.tvFirstNameAndbgcolor = tvFirstNameAndbgcolor;
    this.tvNickname = tvNickname;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivetalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivetalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A non-null parent only supplies layout parameters, and
    // the addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_receivetalk, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivetalkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException before any lookup runs.
      LinearLayout activityAbout = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if ivImIcon is present but tvAnswer is absent, the second lookup breaks with
      // id equal to R.id.tvAnswer.
      id = R.id.ivImIcon;
      RoundImageView ivImIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImIcon == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvFirstNameAndbgcolor;
      CircleTextView tvFirstNameAndbgcolor = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameAndbgcolor == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      return new ActivityReceivetalkBinding((LinearLayout) rootView, activityAbout, ivImIcon,
          tvAnswer, tvFirstNameAndbgcolor, tvNickname, tvReject);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // absent view. Only the first missing id, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
