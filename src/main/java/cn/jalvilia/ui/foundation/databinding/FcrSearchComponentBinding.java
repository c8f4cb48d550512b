/*
 * Binds the fcr_search_component layout: a ConstraintLayout root holding a ConstraintLayout named
 * delete, an EditText and an ImageView. Inflation goes through either inflate overload to bind, or
 * a caller passes an existing root to bind directly. bind finds the three children in the order
 * delete, inputEditText, left_search_icon. It returns a binding holding all three, or throws
 * naming the first one missing.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

public final class FcrSearchComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * delete is a ConstraintLayout, not a button. The assignment in bind checks that type, and
   * throws ClassCastException if the view with that ID is of another kind.
   */
  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView leftSearchIcon;

  private FcrSearchComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout delete, @NonNull EditText inputEditText,
      @NonNull ImageView leftSearchIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.inputEditText = inputEditText;
    this.leftSearchIcon = leftSearchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSearchComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSearchComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the returned view is the search component root. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_search_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrSearchComponentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to one shared throw. id is updated before each
    // search, so after a break it identifies the absent view: with delete and inputEditText found
    // but left_search_icon missing, the message names left_search_icon.
    missingId: {
      id = R.id.delete;
      ConstraintLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.left_search_icon;
      ImageView leftSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftSearchIcon == null) {
        break missingId;
      }

      return new FcrSearchComponentBinding((ConstraintLayout) rootView, delete, inputEditText,
          leftSearchIcon);
    }
    // getResourceName turns the numeric ID into a readable name for the message; the failure is
    // thrown as NullPointerException instead of leaving a field null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
