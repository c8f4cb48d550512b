/*
 * Binds the bottom no-permission view of the whiteboard: two MaterialCardViews, a reminder
 * TextView and a top Guideline, under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind, which resolves the four children by id in declaration order and stops at the
 * first that is absent. A successful bind yields an object whose public fields are final, set once
 * by the private constructor and never reassigned.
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

public final class FcrWhiteBoardNoPermissionBottomViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView closeArea;

  public final MaterialCardView fcrCohostBgIv;

  public final TextView fcrCohostCanNotShareRemindTextview;

  /**
   * A Guideline only positions other views and draws nothing, but it is still a required child, so
   * a layout without guideline_top fails bind.
   */
  public final Guideline guidelineTop;

  private FcrWhiteBoardNoPermissionBottomViewBinding(ConstraintLayout rootView,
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
  public static FcrWhiteBoardNoPermissionBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so this method returns the binding and the root
    // keeps the parent's layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fcr_white_board_no_permission_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrWhiteBoardNoPermissionBottomViewBinding bind(@NonNull View rootView) {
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

      return new FcrWhiteBoardNoPermissionBottomViewBinding((ConstraintLayout) rootView, closeArea,
          fcrCohostBgIv, fcrCohostCanNotShareRemindTextview, guidelineTop);
    }
    // Any views found before the failing lookup are dropped. The message names only the failing
    // id, for example guideline_top when only the Guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
