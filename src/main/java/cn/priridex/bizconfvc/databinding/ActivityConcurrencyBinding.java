/*
 * Binds the activity_concurrency layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up fourteen child views by ID and stores them, with the root
 * LinearLayout, in final fields. Callers then reach the views through the public fields and
 * getRoot without any further lookup. A binding is created only when every required view was
 * found; otherwise bind throws before the constructor runs, so each field is set once and is
 * non-null.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityConcurrencyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it is given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddDuration;

  @NonNull
  public final Button btnAddParties;

  @NonNull
  public final Button btnPromote;

  @NonNull
  public final Button btnSubtractDuration;

  @NonNull
  public final Button btnSubtractParties;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final EditText etParties;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llParties;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbParties;

  @NonNull
  public final RadioButton rbTimeDuration;

  @NonNull
  public final RelativeLayout rlParties;

  @NonNull
  public final TextView tvMaxParties;

  /**
   * Private, so bind is the only caller, and bind passes these views only after checking each one
   * against null.
   */
  private ActivityConcurrencyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddDuration,
      @NonNull Button btnAddParties, @NonNull Button btnPromote,
      @NonNull Button btnSubtractDuration, @NonNull Button btnSubtractParties,
      @NonNull EditText etDuration, @NonNull EditText etParties, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llParties, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbParties, @NonNull RadioButton rbTimeDuration,
      @NonNull RelativeLayout rlParties, @NonNull TextView tvMaxParties) {
    this.rootView = rootView;
    this.btnAddDuration = btnAddDuration;
    this.btnAddParties = btnAddParties;
    this.btnPromote = btnPromote;
    this.btnSubtractDuration = btnSubtractDuration;
    this.btnSubtractParties = btnSubtractParties;
    this.etDuration = etDuration;
    this.etParties = etParties;
    this.llDuration = llDuration;
    this.llParties = llParties;
    this.radioGroup = radioGroup;
    this.rbParties = rbParties;
    this.rbTimeDuration = rbTimeDuration;
    this.rlParties = rlParties;
    this.tvMaxParties = tvMaxParties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the root in the XML are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityConcurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityConcurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left to
    // the addView below, so root is always the inflated layout root; the inflater would return the
    // parent instead if it did the attaching.
    View root = inflater.inflate(R.layout.activity_concurrency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first one missing, so only that ID
   * is ever reported.
   */
  @NonNull
  public static ActivityConcurrencyBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labeled block, it still
    // holds the ID that failed.
    int id;
    missingId: {
      id = R.id.btnAddDuration;
      // Returns null when no view with this ID is found under rootView, which sends control past
      // the block to the exception.
      Button btnAddDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDuration == null) {
        break missingId;
      }

      id = R.id.btnAddParties;
      Button btnAddParties = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParties == null) {
        break missingId;
      }

      id = R.id.btnPromote;
      Button btnPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnPromote == null) {
        break missingId;
      }

      id = R.id.btnSubtractDuration;
      Button btnSubtractDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractDuration == null) {
        break missingId;
      }

      id = R.id.btnSubtractParties;
      Button btnSubtractParties = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractParties == null) {
        break missingId;
      }

      id = R.id.etDuration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.etParties;
      EditText etParties = ViewBindings.findChildViewById(rootView, id);
      if (etParties == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llParties;
      LinearLayout llParties = ViewBindings.findChildViewById(rootView, id);
      if (llParties == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbParties;
      RadioButton rbParties = ViewBindings.findChildViewById(rootView, id);
      if (rbParties == null) {
        break missingId;
      }

      id = R.id.rb_time_duration;
      RadioButton rbTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeDuration == null) {
        break missingId;
      }

      id = R.id.rlParties;
      RelativeLayout rlParties = ViewBindings.findChildViewById(rootView, id);
      if (rlParties == null) {
        break missingId;
      }

      id = R.id.tvMaxParties;
      TextView tvMaxParties = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxParties == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups have succeeded. A root that is not a
      // LinearLayout therefore fails with a ClassCastException, not with the missing-view message.
      return new ActivityConcurrencyBinding((LinearLayout) rootView, btnAddDuration, btnAddParties,
          btnPromote, btnSubtractDuration, btnSubtractParties, etDuration, etParties, llDuration,
          llParties, radioGroup, rbParties, rbTimeDuration, rlParties, tvMaxParties);
    }
    // Turns the numeric ID into its full resource name, for example
    // cn.priridex.bizconfvc:id/btnPromote, so the message names the view. This line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout that lacks any
    // listed ID makes every call to bind fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
