/*
 * Wraps the co-host badge layout in a ViewBinding whose root and only field are the same TextView.
 * Both inflate overloads end in bind, and bind can also wrap a badge that was inflated elsewhere.
 * Because the root is the badge itself, bind only null-checks and casts and never looks up a child
 * id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_card_co_host_view: the "Co-host" badge, one TextView (id fcr_card_co_host)
 * with no children, included in member rows.
 */
public final class FcrCardCoHostViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fcrCardCoHost;

  /**
   * Private, so instances come only from bind, which passes the same TextView for both parameters;
   * writing to fcrCardCoHost therefore changes the root.
   */
  private FcrCardCoHostViewBinding(@NonNull TextView rootView, @NonNull TextView fcrCardCoHost) {
    this.rootView = rootView;
    this.fcrCardCoHost = fcrCardCoHost;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrCardCoHostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrCardCoHostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // while the parent still supplies layout params; attachToParent true needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fcr_card_co_host_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrCardCoHostViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView fcrCardCoHost = (TextView) rootView;

    return new FcrCardCoHostViewBinding((TextView) rootView, fcrCardCoHost);
  }
}
