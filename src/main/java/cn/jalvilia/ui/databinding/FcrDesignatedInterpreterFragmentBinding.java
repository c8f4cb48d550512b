/*
 * Binds the designated interpreter fragment layout, whose root is a FrameLayout, to twelve typed
 * child views. inflate creates the view tree and hands it to bind, and bind can also be called on
 * an existing tree. bind resolves each id in a fixed order and either returns a fully populated
 * binding or throws naming the first missing id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Every instance comes from bind, so all twelve public fields are non-null.
 */
public final class FcrDesignatedInterpreterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvConfirm;

  @NonNull
  public final CardView cvSourceLanguage;

  @NonNull
  public final CardView cvTranslateLanguage;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView ivTransLanguage;

  @NonNull
  public final CardView llMoreContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTranslateLanguage;

  @NonNull
  public final View vMoreTapMask;

  /**
   * Stores the references exactly as bind found them; it does no lookups or checks.
   */
  private FcrDesignatedInterpreterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvConfirm, @NonNull CardView cvSourceLanguage,
      @NonNull CardView cvTranslateLanguage, @NonNull ImageView ivSource,
      @NonNull ImageView ivTarget, @NonNull ImageView ivTransLanguage,
      @NonNull CardView llMoreContent, @NonNull TextView tvDes, @NonNull TextView tvSourceLanguage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTranslateLanguage,
      @NonNull View vMoreTapMask) {
    this.rootView = rootView;
    this.cvConfirm = cvConfirm;
    this.cvSourceLanguage = cvSourceLanguage;
    this.cvTranslateLanguage = cvTranslateLanguage;
    this.ivSource = ivSource;
    this.ivTarget = ivTarget;
    this.ivTransLanguage = ivTransLanguage;
    this.llMoreContent = llMoreContent;
    this.tvDes = tvDes;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvSubtitle = tvSubtitle;
    this.tvTranslateLanguage = tvTranslateLanguage;
    this.vMoreTapMask = vMoreTapMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, and the caller must
   * attach the returned root.
   */
  @NonNull
  public static FcrDesignatedInterpreterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrDesignatedInterpreterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout root is returned and added by hand
    // below; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fcr_designated_interpreter_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout for the final cast to succeed, and every listed id must occur
   * in its tree.
   */
  @NonNull
  public static FcrDesignatedInterpreterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookups stop at the first miss, so if cv_confirm and tv_des are both absent, only
      // cv_confirm is reported.
      id = R.id.cv_confirm;
      CardView cvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirm == null) {
        break missingId;
      }

      id = R.id.cv_source_language;
      CardView cvSourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.cv_translate_language;
      CardView cvTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.iv_transLanguage;
      ImageView ivTransLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivTransLanguage == null) {
        break missingId;
      }

      // This view is looked up as a CardView; a view of another class under this id throws
      // ClassCastException on assignment.
      id = R.id.ll_more_content;
      CardView llMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_source_language;
      TextView tvSourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_translate_language;
      TextView tvTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.v_more_tap_mask;
      View vMoreTapMask = ViewBindings.findChildViewById(rootView, id);
      if (vMoreTapMask == null) {
        break missingId;
      }

      // Runs only when all twelve lookups have found a view.
      return new FcrDesignatedInterpreterFragmentBinding((FrameLayout) rootView, cvConfirm,
          cvSourceLanguage, cvTranslateLanguage, ivSource, ivTarget, ivTransLanguage,
          llMoreContent, tvDes, tvSourceLanguage, tvSubtitle, tvTranslateLanguage, vMoreTapMask);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly with a NullPointerException instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
