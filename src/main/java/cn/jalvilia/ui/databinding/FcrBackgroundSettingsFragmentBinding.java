/*
 * Binds the fcr_background_settings_fragment layout, a ConstraintLayout root with one RecyclerView
 * below it, into typed fields. inflate creates the tree and bind checks the single id, returning
 * the binding or throwing a NullPointerException that carries that id's resource name.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBackgroundSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FcrBackgroundSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBackgroundSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root must be added to a container by the
    // caller if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBackgroundSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_background_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBackgroundSettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup the block has a single break. recycler_view is either found and the binding
    // returned, or missing and the message built below names it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FcrBackgroundSettingsFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
