/*
 * Binds the fcr_room_details_fragment layout to a holder with its ConstraintLayout root, a content
 * LinearLayout, a TabLayout, a ViewPager2 and two plain Views. Both inflate overloads inflate the
 * layout and delegate to bind, which finds each child by ID in a fixed order and builds the
 * instance only when all five exist. If any is absent, bind throws a NullPointerException naming
 * the first one it did not find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalvilia.ui.R;

import com.google.android.material.tabs.TabLayout;

public final class FcrRoomDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDetailContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View vDetailMask;

  @NonNull
  public final View vSegmentSepLine;

  @NonNull
  public final ViewPager2 viewPager;

  private FcrRoomDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDetailContent, @NonNull TabLayout tabLayout,
      @NonNull View vDetailMask, @NonNull View vSegmentSepLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llDetailContent = llDetailContent;
    this.tabLayout = tabLayout;
    this.vDetailMask = vDetailMask;
    this.vSegmentSepLine = vSegmentSepLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrRoomDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout
    // parameters; pass a parent through the other overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrRoomDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; when attachToParent is
    // true the parent must not be null, or addView below throws.
    View root = inflater.inflate(R.layout.fcr_room_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrRoomDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the first absent
    // view in the order ll_detail_content, tab_layout, v_detail_mask, v_segment_sep_line,
    // view_pager.
    missingId: {
      id = R.id.ll_detail_content;
      LinearLayout llDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (llDetailContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_detail_mask;
      View vDetailMask = ViewBindings.findChildViewById(rootView, id);
      if (vDetailMask == null) {
        break missingId;
      }

      id = R.id.v_segment_sep_line;
      View vSegmentSepLine = ViewBindings.findChildViewById(rootView, id);
      if (vSegmentSepLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FcrRoomDetailsFragmentBinding((ConstraintLayout) rootView, llDetailContent,
          tabLayout, vDetailMask, vSegmentSepLine, viewPager);
    }
    // getResourceName turns the numeric ID into its resource name so the error message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
