/*
 * Binds the fcr_more_settings_fragment layout. It has a FrameLayout root over a content
 * LinearLayout, a TabLayout, a plain View and a ViewPager2. The inflate overloads and bind form
 * the only ways to obtain an instance, and bind throws unless all four descendants are found. Each
 * field is final and is captured once, at bind time.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_more_settings_fragment.
 */
public final class FcrMoreSettingsFragmentBinding implements ViewBinding {
  /**
   * The root is a FrameLayout rather than a LinearLayout, and the cast in bind enforces this.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreContent;

  /**
   * The TabLayout and ViewPager2 are bound independently. This class never links them, so any
   * tab-to-page syncing is left to the caller.
   */
  @NonNull
  public final TabLayout tlMoreTitles;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vMoreTapMask;

  @NonNull
  public final ViewPager2 vpMorePages;

  private FcrMoreSettingsFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMoreContent, @NonNull TabLayout tlMoreTitles, @NonNull View vMoreTapMask, @NonNull ViewPager2 vpMorePages) {
    this.rootView = rootView;
    this.llMoreContent = llMoreContent;
    this.tlMoreTitles = tlMoreTitles;
    this.vMoreTapMask = vMoreTapMask;
    this.vpMorePages = vpMorePages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMoreSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMoreSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives it and not the parent. It is attached
    // afterwards only on request, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fcr_more_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMoreSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and a break leaves id at the one that failed.
    missingId: {
      id = R.id.ll_more_content;
      LinearLayout llMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContent == null) {
        break missingId;
      }

      id = R.id.tl_more_titles;
      TabLayout tlMoreTitles = ViewBindings.findChildViewById(rootView, id);
      if (tlMoreTitles == null) {
        break missingId;
      }

      id = R.id.v_more_tap_mask;
      View vMoreTapMask = ViewBindings.findChildViewById(rootView, id);
      if (vMoreTapMask == null) {
        break missingId;
      }

      id = R.id.vp_more_pages;
      ViewPager2 vpMorePages = ViewBindings.findChildViewById(rootView, id);
      if (vpMorePages == null) {
        break missingId;
      }

      return new FcrMoreSettingsFragmentBinding((FrameLayout) rootView, llMoreContent, tlMoreTitles, vMoreTapMask, vpMorePages);
    }
    // For example, a missing vp_more_pages yields a message ending in id/vp_more_pages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
