/*
 * Binds the fragment_fcr_select_language_dialog layout, whose root is a FrameLayout holding one
 * FcrSelectlanguageComponent. inflate builds the tree, attaches it only when asked, and passes the
 * root to bind. bind returns both views or throws a NullPointerException that names the missing
 * id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.interpreter.component.FcrSelectlanguageComponent;
import cn.jalvilia.ui.R;

public final class FragmentFcrSelectLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is spelled as it appears in the layout id fslc_compoment; renaming that id
   * renames this field.
   */
  @NonNull
  public final FcrSelectlanguageComponent fslcCompoment;

  private FragmentFcrSelectLanguageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FcrSelectlanguageComponent fslcCompoment) {
    this.rootView = rootView;
    this.fslcCompoment = fslcCompoment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcrSelectLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcrSelectLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root; a non-null parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_fcr_select_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcrSelectLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it is null, control jumps past the constructor to the throw.
      id = R.id.fslc_compoment;
      FcrSelectlanguageComponent fslcCompoment = ViewBindings.findChildViewById(rootView, id);
      if (fslcCompoment == null) {
        break missingId;
      }

      // Unlike the chat bindings, this root must be a FrameLayout, and the cast throws
      // ClassCastException otherwise.
      return new FragmentFcrSelectLanguageDialogBinding((FrameLayout) rootView, fslcCompoment);
    }
    // getResourceName resolves the stored id so the message names fslc_compoment rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
