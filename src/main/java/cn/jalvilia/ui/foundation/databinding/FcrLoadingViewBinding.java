/*
 * Binds the fcr_loading_view layout: a LinearLayout root holding a GifImageView and a TextView.
 * bind looks up both children by ID, image first and then text, and builds the binding only when
 * both are present. Otherwise it throws, naming the first ID it did not find.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;

import pl.droidsonroids.gif.GifImageView;

public final class FcrLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView agoraLoadingImg;

  @NonNull
  public final TextView agoraLoadingText;

  private FcrLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView agoraLoadingImg, @NonNull TextView agoraLoadingText) {
    this.rootView = rootView;
    this.agoraLoadingImg = agoraLoadingImg;
    this.agoraLoadingText = agoraLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the returned view as the layout root that bind expects;
    // the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fcr_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. If agora_loading_Img
    // is missing, the text view is never searched and the error names agora_loading_Img.
    missingId: {
      id = R.id.agora_loading_Img;
      GifImageView agoraLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (agoraLoadingImg == null) {
        break missingId;
      }

      id = R.id.agora_loading_text;
      TextView agoraLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (agoraLoadingText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another view
      // type.
      return new FcrLoadingViewBinding((LinearLayout) rootView, agoraLoadingImg, agoraLoadingText);
    }
    // Turns the ID into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
