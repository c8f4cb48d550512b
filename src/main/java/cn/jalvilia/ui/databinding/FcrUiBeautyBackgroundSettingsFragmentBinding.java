/*
 * Binds the fcr_ui_beauty_background_settings_fragment layout, exposing its ViewPager2, its
 * TabLayout and a ConstraintLayout child. inflate produces the root, and bind resolves the three
 * children in turn. bind stops at the first one that is absent and throws with that child's
 * resource name.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.ui.R;

import com.google.android.material.tabs.TabLayout;

public final class FcrUiBeautyBackgroundSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bbSettingsViewpager;

  @NonNull
  public final TabLayout bbTitles;

  @NonNull
  public final ConstraintLayout tabLayoutWrapper;

  private FcrUiBeautyBackgroundSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bbSettingsViewpager, @NonNull TabLayout bbTitles,
      @NonNull ConstraintLayout tabLayoutWrapper) {
    this.rootView = rootView;
    this.bbSettingsViewpager = bbSettingsViewpager;
    this.bbTitles = bbTitles;
    this.tabLayoutWrapper = tabLayoutWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiBeautyBackgroundSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiBeautyBackgroundSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done separately below,
    // so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.fcr_ui_beauty_background_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiBeautyBackgroundSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the one reported is the
      // earliest; for example, bb_settings_viewpager is reported before bb_titles.
      id = R.id.bb_settings_viewpager;
      ViewPager2 bbSettingsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bbSettingsViewpager == null) {
        break missingId;
      }

      id = R.id.bb_titles;
      TabLayout bbTitles = ViewBindings.findChildViewById(rootView, id);
      if (bbTitles == null) {
        break missingId;
      }

      id = R.id.tab_layout_wrapper;
      ConstraintLayout tabLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWrapper == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FcrUiBeautyBackgroundSettingsFragmentBinding((ConstraintLayout) rootView,
          bbSettingsViewpager, bbTitles, tabLayoutWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
