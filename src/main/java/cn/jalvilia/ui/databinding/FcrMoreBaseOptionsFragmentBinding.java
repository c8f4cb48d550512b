/*
 * Wraps the inflated fcr_more_base_options_fragment layout and exposes seven of its descendant
 * views as final public fields, so callers do not repeat lookups. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that was inflated elsewhere. bind resolves
 * every child before it constructs anything. It either returns a fully populated instance or
 * throws, so no public field is ever null once an instance exists.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_more_base_options_fragment.
 */
public final class FcrMoreBaseOptionsFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the given view to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreHands;

  @NonNull
  public final LinearLayout llMoreHostFunc;

  @NonNull
  public final LinearLayout llMoreMuteAll;

  @NonNull
  public final LinearLayout llMoreSecurity;

  /**
   * Only the RecyclerView reference is captured here; this class sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvMoreOptions;

  @NonNull
  public final TextView tvMoreDisconnectAudio;

  @NonNull
  public final View vMoreBottomSep;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FcrMoreBaseOptionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMoreHands, @NonNull LinearLayout llMoreHostFunc, @NonNull LinearLayout llMoreMuteAll, @NonNull LinearLayout llMoreSecurity, @NonNull RecyclerView rvMoreOptions, @NonNull TextView tvMoreDisconnectAudio, @NonNull View vMoreBottomSep) {
    this.rootView = rootView;
    this.llMoreHands = llMoreHands;
    this.llMoreHostFunc = llMoreHostFunc;
    this.llMoreMuteAll = llMoreMuteAll;
    this.llMoreSecurity = llMoreSecurity;
    this.rvMoreOptions = rvMoreOptions;
    this.tvMoreDisconnectAudio = tvMoreDisconnectAudio;
    this.vMoreBottomSep = vMoreBottomSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMoreBaseOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is never attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMoreBaseOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because an attaching inflate returns
    // the parent rather than the layout root, and bind needs the root. The parent is still passed
    // so the root's layout params are generated for it. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fcr_more_base_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMoreBaseOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching the root's descendants, so a break leaves id naming
    // the first view that was not found. Lookups run in this fixed order, and only that first
    // missing view is reported.
    missingId: {
      id = R.id.ll_more_hands;
      LinearLayout llMoreHands = ViewBindings.findChildViewById(rootView, id);
      if (llMoreHands == null) {
        break missingId;
      }

      id = R.id.ll_more_host_func;
      LinearLayout llMoreHostFunc = ViewBindings.findChildViewById(rootView, id);
      if (llMoreHostFunc == null) {
        break missingId;
      }

      id = R.id.ll_more_mute_all;
      LinearLayout llMoreMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (llMoreMuteAll == null) {
        break missingId;
      }

      id = R.id.ll_more_security;
      LinearLayout llMoreSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSecurity == null) {
        break missingId;
      }

      id = R.id.rv_more_options;
      RecyclerView rvMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreOptions == null) {
        break missingId;
      }

      id = R.id.tv_more_disconnect_audio;
      TextView tvMoreDisconnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDisconnectAudio == null) {
        break missingId;
      }

      id = R.id.v_more_bottom_sep;
      View vMoreBottomSep = ViewBindings.findChildViewById(rootView, id);
      if (vMoreBottomSep == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new FcrMoreBaseOptionsFragmentBinding((LinearLayout) rootView, llMoreHands, llMoreHostFunc, llMoreMuteAll, llMoreSecurity, rvMoreOptions, tvMoreDisconnectAudio, vMoreBottomSep);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, a
    // missing rv_more_options produces a message ending in id/rv_more_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
