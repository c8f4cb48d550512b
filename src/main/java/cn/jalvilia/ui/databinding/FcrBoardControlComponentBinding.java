/*
 * Binds a LinearLayout root holding a top bar view and three included sub-layouts, wrapping each
 * sub-layout in its own binding class. bind finds each included root by id and at once passes it
 * to that class's bind, so one call walks the whole tree of phone landscape, phone portrait and
 * tablet controls. All three sub-layouts must be present in the layout together, since each id is
 * required.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBoardControlComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View boardTopBar;

  /**
   * Built by FcrBoardControlComponentPhoneLandBinding.bind from the view found under
   * phone_load_layout.
   */
  @NonNull
  public final FcrBoardControlComponentPhoneLandBinding phoneLoadLayout;

  @NonNull
  public final FcrBoardControlComponentPhonePortBinding phonePortLayout;

  @NonNull
  public final FcrBoardControlComponentPadBinding tabletLayout;

  private FcrBoardControlComponentBinding(@NonNull LinearLayout rootView,
      @NonNull View boardTopBar,
      @NonNull FcrBoardControlComponentPhoneLandBinding phoneLoadLayout,
      @NonNull FcrBoardControlComponentPhonePortBinding phonePortLayout,
      @NonNull FcrBoardControlComponentPadBinding tabletLayout) {
    this.rootView = rootView;
    this.boardTopBar = boardTopBar;
    this.phoneLoadLayout = phoneLoadLayout;
    this.phonePortLayout = phonePortLayout;
    this.tabletLayout = tabletLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardControlComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBoardControlComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_board_control_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBoardControlComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is board_top_bar, phone_load_layout, phone_port_layout, tablet_layout; a null at any
    // step breaks out with that id.
    missingId: {
      id = R.id.board_top_bar;
      View boardTopBar = ViewBindings.findChildViewById(rootView, id);
      if (boardTopBar == null) {
        break missingId;
      }

      id = R.id.phone_load_layout;
      View phoneLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoadLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next top-level id is checked and throws on its own missing
      // children, so a view missing inside the landscape layout fails here with that inner id even
      // if tablet_layout is also missing.
      FcrBoardControlComponentPhoneLandBinding binding_phoneLoadLayout = FcrBoardControlComponentPhoneLandBinding.bind(phoneLoadLayout);

      id = R.id.phone_port_layout;
      View phonePortLayout = ViewBindings.findChildViewById(rootView, id);
      if (phonePortLayout == null) {
        break missingId;
      }
      // Same nesting for the portrait layout; its own bind decides which children that layout
      // requires.
      FcrBoardControlComponentPhonePortBinding binding_phonePortLayout = FcrBoardControlComponentPhonePortBinding.bind(phonePortLayout);

      id = R.id.tablet_layout;
      View tabletLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabletLayout == null) {
        break missingId;
      }
      // Tablet sub-layout is bound last, so it is checked only after both phone sub-layouts bound
      // without error.
      FcrBoardControlComponentPadBinding binding_tabletLayout = FcrBoardControlComponentPadBinding.bind(tabletLayout);

      // Stores the nested bindings rather than the raw included views; each included root stays
      // reachable through that binding's getRoot.
      return new FcrBoardControlComponentBinding((LinearLayout) rootView, boardTopBar,
          binding_phoneLoadLayout, binding_phonePortLayout, binding_tabletLayout);
    }
    // Reached only for a missing top-level id; nested failures have already thrown from the child
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
