/*
 * Wraps the interpreter settings screen, a LinearLayout holding a title, a RecyclerView, five
 * CardViews, the start-or-stop LinearLayout and its label, and the add label. A binding is
 * obtained through inflate or bind, and bind alone does the work. It resolves ten ids in field
 * order and hands all of them to the private constructor once none is missing. Every public field
 * is therefore non-null for the life of the binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_setting_fragment.
 */
public final class FcrInterpreterSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final CardView cvClose;

  @NonNull
  public final CardView cvEditor;

  @NonNull
  public final CardView cvSave;

  /**
   * cvStartOrStop and llStartOrStop are separate views with their own ids, and bind requires both.
   */
  @NonNull
  public final CardView cvStartOrStop;

  @NonNull
  public final LinearLayout llStartOrStop;

  @NonNull
  public final RecyclerView rvInterpreter;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvStartOrStop;

  @NonNull
  public final TextView tvTitle;

  private FcrInterpreterSettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAdd, @NonNull CardView cvClose, @NonNull CardView cvEditor, @NonNull CardView cvSave, @NonNull CardView cvStartOrStop, @NonNull LinearLayout llStartOrStop, @NonNull RecyclerView rvInterpreter, @NonNull TextView tvAdd, @NonNull TextView tvStartOrStop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.cvClose = cvClose;
    this.cvEditor = cvEditor;
    this.cvSave = cvSave;
    this.cvStartOrStop = cvStartOrStop;
    this.llStartOrStop = llStartOrStop;
    this.rvInterpreter = rvInterpreter;
    this.tvAdd = tvAdd;
    this.tvStartOrStop = tvStartOrStop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build the root's layout params. The
    // attachToParent flag decides whether addView runs, and a true flag needs a non-null parent
    // for that call.
    View root = inflater.inflate(R.layout.fcr_interpreter_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call and lands on the exception code, with id
    // set to the id that was not found. For instance, if rv_interpreter is absent, the lookups for
    // tv_add, tv_start_or_stop and tv_title never run.
    missingId: {
      id = R.id.cv_add;
      CardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.cv_close;
      CardView cvClose = ViewBindings.findChildViewById(rootView, id);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.cv_editor;
      CardView cvEditor = ViewBindings.findChildViewById(rootView, id);
      if (cvEditor == null) {
        break missingId;
      }

      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cv_start_or_stop;
      CardView cvStartOrStop = ViewBindings.findChildViewById(rootView, id);
      if (cvStartOrStop == null) {
        break missingId;
      }

      id = R.id.ll_start_or_stop;
      LinearLayout llStartOrStop = ViewBindings.findChildViewById(rootView, id);
      if (llStartOrStop == null) {
        break missingId;
      }

      id = R.id.rv_interpreter;
      RecyclerView rvInterpreter = ViewBindings.findChildViewById(rootView, id);
      if (rvInterpreter == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_start_or_stop;
      TextView tvStartOrStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrStop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type ends in ClassCastException rather
      // than the missing-view error.
      return new FcrInterpreterSettingFragmentBinding((LinearLayout) rootView, cvAdd, cvClose, cvEditor, cvSave, cvStartOrStop, llStartOrStop, rvInterpreter, tvAdd, tvStartOrStop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a caller catching that
    // type can see which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
