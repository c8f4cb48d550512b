/*
 * Binds the public_radio_group layout, whose root is a LinearLayout. It exposes one RadioGroup and
 * six RadioButtons. inflate hands the root to bind, which looks up the seven views in order and
 * constructs the instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances
 * inside the layout {@code public_radio_group}.
 */
public final class PublicRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup publicRadioGroup;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  /**
   * Reached only from bind, with all seven references already checked for null.
   */
  private PublicRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup publicRadioGroup, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6) {
    this.rootView = rootView;
    this.publicRadioGroup = publicRadioGroup;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here, and attaching is deferred to addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRadioGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each id is searched across every child subtree of the root, so the buttons are found at any
    // depth and need not be direct children of the group. If rootView is not a ViewGroup,
    // findChildViewById returns null and the first lookup, public_radio_group, is reported. When
    // an id appears more than once, the first match in child order wins.
    missingId: {
      id = R.id.public_radio_group;
      RadioGroup publicRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioButton6;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new PublicRadioGroupBinding((LinearLayout) rootView, publicRadioGroup, radioButton1,
          radioButton2, radioButton3, radioButton4, radioButton5, radioButton6);
    }
    // id still holds the failed lookup's id, which is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
