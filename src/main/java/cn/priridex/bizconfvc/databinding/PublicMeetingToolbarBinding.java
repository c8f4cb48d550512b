/*
 * Binds the public_meeting_toolbar layout, a LinearLayout root with two ImageViews and three
 * TextViews found by id. The root also fills the publicToolBar field, so getRoot and publicToolBar
 * return the same object. inflate builds the view tree, optionally attaches it, and hands it to
 * bind. bind resolves the five children in order and throws on the first one missing.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicMeetingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root instead of looking it up, so it can never
   * be the missing view.
   */
  @NonNull
  public final LinearLayout publicToolBar;

  @NonNull
  public final ImageView toobarMore;

  @NonNull
  public final TextView toolbarBack;

  @NonNull
  public final TextView toolbarReset;

  @NonNull
  public final ImageView toolbarSave2;

  @NonNull
  public final TextView toolbarTitle;

  private PublicMeetingToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout publicToolBar, @NonNull ImageView toobarMore,
      @NonNull TextView toolbarBack, @NonNull TextView toolbarReset,
      @NonNull ImageView toolbarSave2, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.publicToolBar = publicToolBar;
    this.toobarMore = toobarMore;
    this.toolbarBack = toolbarBack;
    this.toolbarReset = toolbarReset;
    this.toolbarSave2 = toolbarSave2;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.public_meeting_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicMeetingToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so the root is taken by cast instead of by
      // id. A root that is not a LinearLayout throws ClassCastException here, before any child
      // lookup.
      LinearLayout publicToolBar = (LinearLayout) rootView;

      id = R.id.toobar_more;
      ImageView toobarMore = ViewBindings.findChildViewById(rootView, id);
      if (toobarMore == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      TextView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_reset;
      TextView toolbarReset = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReset == null) {
        break missingId;
      }

      id = R.id.toolbar_save2;
      ImageView toolbarSave2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave2 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as publicToolBar.
      return new PublicMeetingToolbarBinding((LinearLayout) rootView, publicToolBar, toobarMore,
          toolbarBack, toolbarReset, toolbarSave2, toolbarTitle);
    }
    // For example, if toolbar_reset is missing, id holds R.id.toolbar_reset and the message ends
    // in id/toolbar_reset; toolbar_save2 and toolbar_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
