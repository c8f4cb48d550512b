/*
 * Binds the translate-language selection layout to typed fields so callers can reach its views
 * without repeated lookups. Both inflate methods end in bind, and callers holding an already
 * inflated root can call bind directly. bind looks up six required children by id and builds the
 * binding only when every one of them is found. Each field is final and set once in the
 * constructor, so a binding that was built holds no null view.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUISwitch;

public final class FcrSelectTranslateLanguageComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSameSoundSwitch;

  @NonNull
  public final RelativeLayout rlSameSoundsSetup;

  @NonNull
  public final RecyclerView rvTranslateLanguage;

  @NonNull
  public final FcrUISwitch swiSameSoundSwitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private FcrSelectTranslateLanguageComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSameSoundSwitch, @NonNull RelativeLayout rlSameSoundsSetup,
      @NonNull RecyclerView rvTranslateLanguage, @NonNull FcrUISwitch swiSameSoundSwitch,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlSameSoundSwitch = rlSameSoundSwitch;
    this.rlSameSoundsSetup = rlSameSoundsSetup;
    this.rvTranslateLanguage = rvTranslateLanguage;
    this.swiSameSoundSwitch = swiSameSoundSwitch;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSelectTranslateLanguageComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSelectTranslateLanguageComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params, and attaching is done in the next
    // step; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fcr_select_translate_language_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FcrSelectTranslateLanguageComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rl_same_sound_switch;
      // Lookups run in field order. If rl_same_sound_switch and tv_title were both absent, the
      // block is left at the first check and only rl_same_sound_switch is reported.
      RelativeLayout rlSameSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSameSoundSwitch == null) {
        break missingId;
      }

      id = R.id.rl_same_sounds_setup;
      RelativeLayout rlSameSoundsSetup = ViewBindings.findChildViewById(rootView, id);
      if (rlSameSoundsSetup == null) {
        break missingId;
      }

      id = R.id.rv_translate_language;
      RecyclerView rvTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.swi_same_sound_switch;
      FcrUISwitch swiSameSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swiSameSoundSwitch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though all
      // six children were found.
      return new FcrSelectTranslateLanguageComponentBinding((LinearLayout) rootView,
          rlSameSoundSwitch, rlSameSoundsSetup, rvTranslateLanguage, swiSameSoundSwitch, tvCancel,
          tvTitle);
    }
    // getResourceName gives the "package:id/name" form, so a missing tv_cancel is reported as text
    // ending in ":id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
