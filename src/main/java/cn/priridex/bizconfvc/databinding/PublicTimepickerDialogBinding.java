/*
 * Binds the public_timepicker_dialog layout, whose root is a LinearLayout. It exposes two
 * NumberPicker views from the com.shawnlin.numberpicker library and a Button. inflate routes the
 * root through bind, which looks up the three ids in order and builds the instance only when all
 * are present. Otherwise it throws a NullPointerException naming the missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * A view binding for {@link android.widget.LinearLayout} instances
 * inside the layout {@code public_timepicker_dialog}.
 */
public final class PublicTimepickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker hourNumberPicker;

  @NonNull
  public final NumberPicker minuteNumberPicker;

  @NonNull
  public final Button sure;

  /**
   * Private, so every instance comes from bind with non-null pickers and button.
   */
  private PublicTimepickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker hourNumberPicker, @NonNull NumberPicker minuteNumberPicker,
      @NonNull Button sure) {
    this.rootView = rootView;
    this.hourNumberPicker = hourNumberPicker;
    this.minuteNumberPicker = minuteNumberPicker;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTimepickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Both pickers are checked before the button. If several views are missing, the hour picker's
    // id is the one reported.
    missingId: {
      id = R.id.hour_numberPicker;
      NumberPicker hourNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourNumberPicker == null) {
        break missingId;
      }

      id = R.id.minute_numberPicker;
      NumberPicker minuteNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (minuteNumberPicker == null) {
        break missingId;
      }

      id = R.id.sure;
      // The generic lookup casts on assignment, so a view with this id that is not a Button throws
      // a ClassCastException.
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new PublicTimepickerDialogBinding((LinearLayout) rootView, hourNumberPicker,
          minuteNumberPicker, sure);
    }
    // Turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
