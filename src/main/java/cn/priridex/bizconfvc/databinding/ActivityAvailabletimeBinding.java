/*
 * Binds the activity_availabletime layout, which holds a GridView, a Spinner, an ImageView and a
 * TextView found by id under a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind checks the four ids in order and either builds the binding or throws with the resource name
 * of the first absent one.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityAvailabletimeBinding implements ViewBinding {
  /**
   * The only reference to the root; unlike several other bindings, no public field duplicates it.
   */
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ImageView turnNumberPeopleArrow;

  @NonNull
  public final TextView tvConfStatus;

  private ActivityAvailabletimeBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull Spinner spinner, @NonNull ImageView turnNumberPeopleArrow,
      @NonNull TextView tvConfStatus) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.spinner = spinner;
    this.turnNumberPeopleArrow = turnNumberPeopleArrow;
    this.tvConfStatus = tvConfStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvailabletimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailabletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_availabletime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabletimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The first lookup; if gridview and spinner are both absent, only gridview is reported.
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.turn_number_people_arrow;
      ImageView turnNumberPeopleArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnNumberPeopleArrow == null) {
        break missingId;
      }

      id = R.id.tv_confStatus;
      TextView tvConfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConfStatus == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for an otherwise complete layout.
      return new ActivityAvailabletimeBinding((LinearLayout) rootView, gridview, spinner,
          turnNumberPeopleArrow, tvConfStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
