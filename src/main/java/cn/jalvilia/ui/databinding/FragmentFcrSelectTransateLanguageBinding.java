/*
 * Binds the fragment_fcr_select_transate_language layout, whose root is a FrameLayout containing
 * one FcrSelectTranslateLanguageComponent. inflate builds and optionally attaches the tree, then
 * calls bind. bind finds the component by id and returns it with the root, or throws a
 * NullPointerException when it is missing.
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

import cn.jalvilia.interpreter.component.FcrSelectTranslateLanguageComponent;
import cn.jalvilia.ui.R;

public final class FragmentFcrSelectTransateLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named from the layout id fcr_tanslate, spelled as it stands; this is the only child view the
   * binding exposes.
   */
  @NonNull
  public final FcrSelectTranslateLanguageComponent fcrTanslate;

  private FragmentFcrSelectTransateLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull FcrSelectTranslateLanguageComponent fcrTanslate) {
    this.rootView = rootView;
    this.fcrTanslate = fcrTanslate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcrSelectTransateLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcrSelectTransateLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // is done afterward, only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fcr_select_transate_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcrSelectTransateLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the break skips construction, and id still holds fcr_tanslate
      // for the error message.
      id = R.id.fcr_tanslate;
      FcrSelectTranslateLanguageComponent fcrTanslate = ViewBindings.findChildViewById(rootView, id);
      if (fcrTanslate == null) {
        break missingId;
      }

      return new FragmentFcrSelectTransateLanguageBinding((FrameLayout) rootView, fcrTanslate);
    }
    // The exception message combines the fixed prefix with the resolved resource name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
