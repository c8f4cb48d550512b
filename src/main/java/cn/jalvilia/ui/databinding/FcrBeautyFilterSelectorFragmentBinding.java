/*
 * Binds the fcr_beauty_filter_selector_fragment layout to twenty-three typed fields: the root, the
 * same root under a second name, and twenty-one child views found by id. inflate creates the tree
 * unattached and hands it to bind. bind casts the root, checks each id in field order, and either
 * builds the binding or throws a NullPointerException naming the first absent id. The children
 * include three sets sharing the light, redness and smoothness prefixes, each with an
 * ImageFilterButton, an ImageView, a TextView and a MaterialCardView. The rest are a seek bar, a
 * switch with its text, and a reset text, each with its own card.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrNumberSeekBar;
import cn.jalvilia.ui.foundation.component.FcrUISwitch;

import com.google.android.material.card.MaterialCardView;

public final class FcrBeautyFilterSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind fills it with the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintRootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. It applies its visibility to
   * the views it references, so setting it shows or hides them together.
   */
  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final ImageFilterButton lightFilterIndicator;

  @NonNull
  public final ImageView lightItemImage;

  @NonNull
  public final MaterialCardView lightWrapper;

  @NonNull
  public final TextView lighteningText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final ImageFilterButton rednessFilterIndicator;

  @NonNull
  public final ImageView rednessItemImage;

  @NonNull
  public final TextView rednessText;

  @NonNull
  public final MaterialCardView rednessWrapper;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final MaterialCardView resetButtonWrapper;

  @NonNull
  public final FcrNumberSeekBar seekbar;

  @NonNull
  public final MaterialCardView seekbarWrapper;

  @NonNull
  public final ImageFilterButton smoothnessFilterIndicator;

  @NonNull
  public final ImageView smoothnessItemImage;

  @NonNull
  public final TextView smoothnessText;

  @NonNull
  public final MaterialCardView smoothnessWrapper;

  @NonNull
  public final FcrUISwitch swiButton;

  @NonNull
  public final TextView swiText;

  @NonNull
  public final MaterialCardView swiWrapper;

  /**
   * Arguments are positional and many share a type: six MaterialCardView, five TextView, three
   * ImageFilterButton and three ImageView. Two swapped arguments of the same type would still
   * compile, so the call in bind must keep this exact order.
   */
  private FcrBeautyFilterSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRootView, @NonNull Group controllerGroup,
      @NonNull ImageFilterButton lightFilterIndicator, @NonNull ImageView lightItemImage,
      @NonNull MaterialCardView lightWrapper, @NonNull TextView lighteningText,
      @NonNull View lineV, @NonNull ImageFilterButton rednessFilterIndicator,
      @NonNull ImageView rednessItemImage, @NonNull TextView rednessText,
      @NonNull MaterialCardView rednessWrapper, @NonNull TextView resetButton,
      @NonNull MaterialCardView resetButtonWrapper, @NonNull FcrNumberSeekBar seekbar,
      @NonNull MaterialCardView seekbarWrapper,
      @NonNull ImageFilterButton smoothnessFilterIndicator,
      @NonNull ImageView smoothnessItemImage, @NonNull TextView smoothnessText,
      @NonNull MaterialCardView smoothnessWrapper, @NonNull FcrUISwitch swiButton,
      @NonNull TextView swiText, @NonNull MaterialCardView swiWrapper) {
    this.rootView = rootView;
    this.constraintRootView = constraintRootView;
    this.controllerGroup = controllerGroup;
    this.lightFilterIndicator = lightFilterIndicator;
    this.lightItemImage = lightItemImage;
    this.lightWrapper = lightWrapper;
    this.lighteningText = lighteningText;
    this.lineV = lineV;
    this.rednessFilterIndicator = rednessFilterIndicator;
    this.rednessItemImage = rednessItemImage;
    this.rednessText = rednessText;
    this.rednessWrapper = rednessWrapper;
    this.resetButton = resetButton;
    this.resetButtonWrapper = resetButtonWrapper;
    this.seekbar = seekbar;
    this.seekbarWrapper = seekbarWrapper;
    this.smoothnessFilterIndicator = smoothnessFilterIndicator;
    this.smoothnessItemImage = smoothnessItemImage;
    this.smoothnessText = smoothnessText;
    this.smoothnessWrapper = smoothnessWrapper;
    this.swiButton = swiButton;
    this.swiText = swiText;
    this.swiWrapper = swiWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as constraintRootView.
    return rootView;
  }

  @NonNull
  public static FcrBeautyFilterSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBeautyFilterSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fcr_beauty_filter_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBeautyFilterSelectorFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of every lookup. That exception carries no resource name.
      ConstraintLayout constraintRootView = (ConstraintLayout) rootView;

      id = R.id.controller_group;
      // The generic lookup's result is cast to the declared type at this assignment. A view with
      // this id but of another class throws ClassCastException instead of breaking out to the
      // NullPointerException.
      Group controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.light_filter_indicator;
      ImageFilterButton lightFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lightFilterIndicator == null) {
        break missingId;
      }

      id = R.id.light_item_image;
      ImageView lightItemImage = ViewBindings.findChildViewById(rootView, id);
      if (lightItemImage == null) {
        break missingId;
      }

      id = R.id.light_wrapper;
      MaterialCardView lightWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lightWrapper == null) {
        break missingId;
      }

      id = R.id.lightening_text;
      TextView lighteningText = ViewBindings.findChildViewById(rootView, id);
      if (lighteningText == null) {
        break missingId;
      }

      id = R.id.line_v;
      // line_v only has to exist: any View subclass passes, because the declared type is View.
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.redness_filter_indicator;
      ImageFilterButton rednessFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rednessFilterIndicator == null) {
        break missingId;
      }

      id = R.id.redness_item_image;
      ImageView rednessItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rednessItemImage == null) {
        break missingId;
      }

      id = R.id.redness_text;
      TextView rednessText = ViewBindings.findChildViewById(rootView, id);
      if (rednessText == null) {
        break missingId;
      }

      id = R.id.redness_wrapper;
      MaterialCardView rednessWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rednessWrapper == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.reset_button_wrapper;
      MaterialCardView resetButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonWrapper == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // As with the other lookups, the view under seekbar must be an FcrNumberSeekBar or the
      // assignment throws ClassCastException.
      FcrNumberSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_wrapper;
      MaterialCardView seekbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWrapper == null) {
        break missingId;
      }

      id = R.id.smoothness_filter_indicator;
      ImageFilterButton smoothnessFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (smoothnessFilterIndicator == null) {
        break missingId;
      }

      id = R.id.smoothness_item_image;
      ImageView smoothnessItemImage = ViewBindings.findChildViewById(rootView, id);
      if (smoothnessItemImage == null) {
        break missingId;
      }

      id = R.id.smoothness_text;
      TextView smoothnessText = ViewBindings.findChildViewById(rootView, id);
      if (smoothnessText == null) {
        break missingId;
      }

      id = R.id.smoothness_wrapper;
      MaterialCardView smoothnessWrapper = ViewBindings.findChildViewById(rootView, id);
      if (smoothnessWrapper == null) {
        break missingId;
      }

      id = R.id.swi_button;
      // The view under swi_button must be an FcrUISwitch for the same reason.
      FcrUISwitch swiButton = ViewBindings.findChildViewById(rootView, id);
      if (swiButton == null) {
        break missingId;
      }

      id = R.id.swi_text;
      TextView swiText = ViewBindings.findChildViewById(rootView, id);
      if (swiText == null) {
        break missingId;
      }

      id = R.id.swi_wrapper;
      MaterialCardView swiWrapper = ViewBindings.findChildViewById(rootView, id);
      if (swiWrapper == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root returned by getRoot and once as
      // constraintRootView. The second cast cannot fail, because the first one already succeeded.
      return new FcrBeautyFilterSelectorFragmentBinding((ConstraintLayout) rootView,
          constraintRootView, controllerGroup, lightFilterIndicator, lightItemImage, lightWrapper,
          lighteningText, lineV, rednessFilterIndicator, rednessItemImage, rednessText,
          rednessWrapper, resetButton, resetButtonWrapper, seekbar, seekbarWrapper,
          smoothnessFilterIndicator, smoothnessItemImage, smoothnessText, smoothnessWrapper,
          swiButton, swiText, swiWrapper);
    }
    // With twenty-one ids checked in sequence, the message names only the first absent one. Any
    // later missing id is reported only by a later call, once that first view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
