/*
 * Holds typed references to the views of the fcr_chat_floating_component layout so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up nine
 * required child views in a fixed order and either returns a fully populated instance or throws.
 * Because of this, an instance never exists with a missing field.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FcrChatFloatingComponentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clChatIndicator;

  public final FrameLayout flChatArrowLeft;

  public final FrameLayout flChatArrowRight;

  public final ShapeableImageView ivChatArrowLeft;

  public final ShapeableImageView ivChatArrowRight;

  public final ShapeableImageView ivChatEmo;

  public final MaterialCardView mcChatBg;

  public final MaterialCardView mcChatCardView;

  public final MaterialTextView tvChatMessage;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private FcrChatFloatingComponentBinding(ConstraintLayout rootView,
      ConstraintLayout clChatIndicator, FrameLayout flChatArrowLeft, FrameLayout flChatArrowRight,
      ShapeableImageView ivChatArrowLeft, ShapeableImageView ivChatArrowRight,
      ShapeableImageView ivChatEmo, MaterialCardView mcChatBg, MaterialCardView mcChatCardView,
      MaterialTextView tvChatMessage) {
    this.rootView = rootView;
    this.clChatIndicator = clChatIndicator;
    this.flChatArrowLeft = flChatArrowLeft;
    this.flChatArrowRight = flChatArrowRight;
    this.ivChatArrowLeft = ivChatArrowLeft;
    this.ivChatArrowRight = ivChatArrowRight;
    this.ivChatEmo = ivChatEmo;
    this.mcChatBg = mcChatBg;
    this.mcChatCardView = mcChatCardView;
    this.tvChatMessage = tvChatMessage;
  }

  /**
   * Declares ConstraintLayout instead of plain View, so callers can use constraint APIs on the
   * root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatFloatingComponentBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static FcrChatFloatingComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the parent
    // only supplies layout params and inflate returns the layout root itself. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_chat_floating_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatFloatingComponentBinding bind(View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: if the first five lookups succeed but iv_chat_emo is absent, id holds
    // R.id.iv_chat_emo at the break, and the message below names that resource.
    missingId: {
      id = R.id.cl_chat_indicator;
      ConstraintLayout clChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clChatIndicator == null) {
        break missingId;
      }

      id = R.id.fl_chat_arrow_left;
      FrameLayout flChatArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (flChatArrowLeft == null) {
        break missingId;
      }

      id = R.id.fl_chat_arrow_right;
      FrameLayout flChatArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (flChatArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_chat_arrow_left;
      ShapeableImageView ivChatArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChatArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_chat_arrow_right;
      ShapeableImageView ivChatArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChatArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_chat_emo;
      ShapeableImageView ivChatEmo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatEmo == null) {
        break missingId;
      }

      id = R.id.mc_chat_bg;
      MaterialCardView mcChatBg = ViewBindings.findChildViewById(rootView, id);
      if (mcChatBg == null) {
        break missingId;
      }

      id = R.id.mc_chat_card_view;
      MaterialCardView mcChatCardView = ViewBindings.findChildViewById(rootView, id);
      if (mcChatCardView == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. bind does not
      // check this separately.
      return new FcrChatFloatingComponentBinding((ConstraintLayout) rootView, clChatIndicator,
          flChatArrowLeft, flChatArrowRight, ivChatArrowLeft, ivChatArrowRight, ivChatEmo, mcChatBg,
          mcChatCardView, tvChatMessage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
