/*
 * Binds the public_numberpicker_dialog layout: a LinearLayout root holding a NumberPicker from the
 * com.shawnlin.numberpicker library and a Button with id sure. inflate follows the usual path:
 * inflate without attaching, optionally add to the parent, then call bind. bind looks up both
 * children by id and throws if either is missing.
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

public final class PublicNumberpickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library NumberPicker, not the platform one, so the view with id numberPicker2
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker numberPicker2;

  @NonNull
  public final Button sure;

  private PublicNumberpickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPicker2, @NonNull Button sure) {
    this.rootView = rootView;
    this.numberPicker2 = numberPicker2;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNumberpickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNumberpickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_numberpicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNumberpickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.numberPicker2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }

      // Reached only when numberPicker2 was found; if sure is absent, the exception names id/sure.
      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new PublicNumberpickerDialogBinding((LinearLayout) rootView, numberPicker2, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
