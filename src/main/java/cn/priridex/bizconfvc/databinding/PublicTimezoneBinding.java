/*
 * Binds the public_timezone layout, with two TextViews and a RulerShow found by id. The
 * RelativeLayout root is also exposed as rulerLayout. inflate passes the root to bind, which
 * checks each lookup in order and constructs the instance only when every view is present. A
 * missing view ends in a NullPointerException that names its id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.ruler.RulerShow;

/**
 * A view binding for {@link android.widget.RelativeLayout} instances
 * inside the layout {@code public_timezone}.
 */
public final class PublicTimezoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RulerShow ruler;

  @NonNull
  public final RelativeLayout rulerLayout;

  @NonNull
  public final TextView rulerResultText;

  /**
   * rootView and rulerLayout receive the same object, so both name one view.
   */
  private PublicTimezoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RulerShow ruler, @NonNull RelativeLayout rulerLayout,
      @NonNull TextView rulerResultText) {
    this.rootView = rootView;
    this.name = name;
    this.ruler = ruler;
    this.rulerLayout = rulerLayout;
    this.rulerResultText = rulerResultText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching happens only through addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTimezoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups follow field order, and the first id that finds nothing is the one reported.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ruler;
      // The generic lookup casts on assignment, so a view with this id that is not a RulerShow
      // throws a ClassCastException.
      RulerShow ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast directly. id still
      // holds the ruler id here, but no break follows, so a failure is never reported against it.
      RelativeLayout rulerLayout = (RelativeLayout) rootView;

      id = R.id.ruler_result_text;
      TextView rulerResultText = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultText == null) {
        break missingId;
      }

      // rulerLayout and the root argument are the same cast view.
      return new PublicTimezoneBinding((RelativeLayout) rootView, name, ruler, rulerLayout,
          rulerResultText);
    }
    // Resolves whichever id failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
