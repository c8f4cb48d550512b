/*
 * Binds the top no-permission view of the whiteboard under a ConstraintLayout root: close_area and
 * fcr_cohost_bg_iv as MaterialCardViews, a reminder TextView and guideline_top. Either inflate
 * overload creates the tree and delegates to bind, and bind may also be called on a root inflated
 * elsewhere. Lookups run in a fixed order, and the first null ends the labelled block and leads to
 * the exception. Otherwise all four views go to the private constructor.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.card.MaterialCardView;

public final class FcrWhiteBoardNoPermissionTopViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView closeArea;

  public final MaterialCardView fcrCohostBgIv;

  public final TextView fcrCohostCanNotShareRemindTextview;

  public final Guideline guidelineTop;

  private FcrWhiteBoardNoPermissionTopViewBinding(ConstraintLayout rootView,
      MaterialCardView closeArea, MaterialCardView fcrCohostBgIv,
      TextView fcrCohostCanNotShareRemindTextview, Guideline guidelineTop) {
    this.rootView = rootView;
    this.closeArea = closeArea;
    this.fcrCohostBgIv = fcrCohostBgIv;
    this.fcrCohostCanNotShareRemindTextview = fcrCohostCanNotShareRemindTextview;
    this.guidelineTop = guidelineTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it when asked. This lets the parent set
    // the root's layout parameters while the method still returns the binding rather than the
    // parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fcr_white_board_no_permission_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionTopViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_area;
      MaterialCardView closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.fcr_cohost_bg_iv;
      MaterialCardView fcrCohostBgIv = ViewBindings.findChildViewById(rootView, id);
      if (fcrCohostBgIv == null) {
        break missingId;
      }

      id = R.id.fcr_cohost_can_not_share_remind_textview;
      TextView fcrCohostCanNotShareRemindTextview = ViewBindings.findChildViewById(rootView, id);
      if (fcrCohostCanNotShareRemindTextview == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      return new FcrWhiteBoardNoPermissionTopViewBinding((ConstraintLayout) rootView, closeArea,
          fcrCohostBgIv, fcrCohostCanNotShareRemindTextview, guidelineTop);
    }
    // With several ids missing, only the first one checked is named. For example close_area is
    // named if it is absent, because it comes before the other three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
