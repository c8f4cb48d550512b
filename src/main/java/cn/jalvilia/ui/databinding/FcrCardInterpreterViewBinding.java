/*
 * Binds the interpreter badge layout, whose LinearLayout root holds the tv_target_language
 * TextView. Both inflate overloads end in bind, which looks the child up under the root and throws
 * if it is absent. As a result, a binding that is returned always holds a non-null
 * tvTargetLanguage.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_card_interpreter_view: the interpreter badge of a member row, naming the
 * language the member interprets into.
 */
public final class FcrCardInterpreterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTargetLanguage;

  private FcrCardInterpreterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTargetLanguage) {
    this.rootView = rootView;
    this.tvTargetLanguage = tvTargetLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrCardInterpreterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrCardInterpreterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's root and not the parent; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fcr_card_interpreter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrCardInterpreterViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tv_target_language;
      TextView tvTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FcrCardInterpreterViewBinding((LinearLayout) rootView, tvTargetLanguage);
    }
    // getResourceName gives a name of the form package:id/tv_target_language, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
