/*
 * Inflates or wraps the prompt layout, whose root must be an FcrInterpreterPromptLayout, and hands
 * back typed references to its close card and prompt text. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds the holder only when every lookup
 * succeeds.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.interpreter.component.FcrInterpreterPromptLayout;
import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_prompt_layout.
 */
public final class FcrInterpreterPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final FcrInterpreterPromptLayout rootView;

  @NonNull
  public final CardView cvClose;

  @NonNull
  public final TextView tvPrompt;

  private FcrInterpreterPromptLayoutBinding(@NonNull FcrInterpreterPromptLayout rootView, @NonNull CardView cvClose, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.cvClose = cvClose;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FcrInterpreterPromptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to give the new
    // root layout params from that parent. Adding the root stays under the flag below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_interpreter_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block leaves id at the lookup that failed. If cv_close is
    // missing, the message names cv_close even when tv_prompt is absent too.
    missingId: {
      id = R.id.cv_close;
      CardView cvClose = ViewBindings.findChildViewById(rootView, id);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not an
      // FcrInterpreterPromptLayout.
      return new FcrInterpreterPromptLayoutBinding((FcrInterpreterPromptLayout) rootView, cvClose, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
