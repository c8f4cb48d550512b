/*
 * Binds the layout_ment_set tree: a LinearLayout root, also available as activityAbout, holding
 * two TextViews found under tv_about and tv_set_server. inflate creates and optionally attaches
 * the layout. bind then casts the root, searches the two ids in that order, and either builds the
 * binding or throws naming the first id it could not find.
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

public final class LayoutMentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout activityAbout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvSetServer;

  private LayoutMentSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAbout, @NonNull TextView tvAbout,
      @NonNull TextView tvSetServer) {
    this.rootView = rootView;
    this.activityAbout = activityAbout;
    this.tvAbout = tvAbout;
    this.tvSetServer = tvSetServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMentSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent there are no parent-derived
    // layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ment_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMentSetBinding bind(@NonNull View rootView) {
    int id;
    // If tv_about is missing, the lookup of tv_set_server never runs, so only tv_about appears in
    // the message even when both are absent.
    missingId: {
      LinearLayout activityAbout = (LinearLayout) rootView;

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_set_server;
      TextView tvSetServer = ViewBindings.findChildViewById(rootView, id);
      if (tvSetServer == null) {
        break missingId;
      }

      return new LayoutMentSetBinding((LinearLayout) rootView, activityAbout, tvAbout, tvSetServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
