/*
 * Wraps the inflated select-audio dialog layout so callers reach its cancel text and
 * use-phone-audio row through typed fields instead of repeated ID lookups. Instances come only
 * from bind, which both inflate overloads call after inflating. bind checks that both children
 * exist before building the object, so every public field is non-null afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_select_audio_dialog.
 */
public final class FcrSelectAudioDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout rlUsePhoneAudio;

  private FcrSelectAudioDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull RelativeLayout rlUsePhoneAudio) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rlUsePhoneAudio = rlUsePhoneAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrSelectAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrSelectAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent but not attached, so the parent can supply layout
    // parameters while adding the view stays under attachToParent; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fcr_select_audio_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrSelectAudioDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id naming the
    // first missing view, which the lines after the block turn into the exception message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rl_use_phone_audio;
      RelativeLayout rlUsePhoneAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlUsePhoneAudio == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, and this happens only after both children were found.
      return new FcrSelectAudioDialogBinding((LinearLayout) rootView, cancel, rlUsePhoneAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
