/*
 * Binds the no-permission popup window layout of the whiteboard, giving typed access to a close
 * area card, a background card, a reminder TextView and a Guideline inside a ConstraintLayout
 * root. Control runs from inflate to bind, which checks each id in turn. bind either constructs
 * the binding from the found views or reports the first id it could not resolve. The fields are
 * final and public, so the binding cannot be changed once built.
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

public final class FcrWhiteBoardNoPermissionPopupWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView closeArea;

  public final MaterialCardView fcrCohostBgIv;

  public final TextView fcrCohostCanNotShareRemindTextview;

  public final Guideline guidelineTop;

  private FcrWhiteBoardNoPermissionPopupWindowBinding(ConstraintLayout rootView,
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
  public static FcrWhiteBoardNoPermissionPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout parameters, and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_white_board_no_permission_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionPopupWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_area;
      // findChildViewById searches only beneath rootView. A view under this id that is not a
      // MaterialCardView makes the assignment throw ClassCastException, not the missing-view
      // error.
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

      // bind accepts any View but needs a ConstraintLayout root for this cast, so a root of
      // another type throws ClassCastException only at this point.
      return new FcrWhiteBoardNoPermissionPopupWindowBinding((ConstraintLayout) rootView, closeArea,
          fcrCohostBgIv, fcrCohostCanNotShareRemindTextview, guidelineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
