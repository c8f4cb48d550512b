/*
 * Binds six FrameLayout views, a board frame and a select frame for each of black, green and
 * white, into one object. inflate adds the layout's views under a parent the caller supplies and
 * then binds that parent, so getRoot returns the parent rather than a new view. bind looks each id
 * up in a fixed order and throws on the first one it cannot find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBoardBgPickLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flBlackBoard;

  @NonNull
  public final FrameLayout flBlackSelect;

  @NonNull
  public final FrameLayout flGreenBoard;

  @NonNull
  public final FrameLayout flGreenSelect;

  @NonNull
  public final FrameLayout flWhiteBoard;

  @NonNull
  public final FrameLayout flWhiteSelect;

  private FcrBoardBgPickLayoutBinding(@NonNull View rootView, @NonNull FrameLayout flBlackBoard,
      @NonNull FrameLayout flBlackSelect, @NonNull FrameLayout flGreenBoard,
      @NonNull FrameLayout flGreenSelect, @NonNull FrameLayout flWhiteBoard,
      @NonNull FrameLayout flWhiteSelect) {
    this.rootView = rootView;
    this.flBlackBoard = flBlackBoard;
    this.flBlackSelect = flBlackSelect;
    this.flGreenBoard = flGreenBoard;
    this.flGreenSelect = flGreenSelect;
    this.flWhiteBoard = flWhiteBoard;
    this.flWhiteSelect = flWhiteSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBoardBgPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message parent, before any
    // inflating, because the layout's views need a container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the next step binds
    // parent itself and finds the six frames among the views under it.
    inflater.inflate(R.layout.fcr_board_bg_pick_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FcrBoardBgPickLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id still holding that
    // view's id; if fl_black_board and fl_black_select exist but fl_green_board does not, id is
    // R.id.fl_green_board when the block exits.
    missingId: {
      id = R.id.fl_black_board;
      FrameLayout flBlackBoard = ViewBindings.findChildViewById(rootView, id);
      if (flBlackBoard == null) {
        break missingId;
      }

      id = R.id.fl_black_select;
      FrameLayout flBlackSelect = ViewBindings.findChildViewById(rootView, id);
      if (flBlackSelect == null) {
        break missingId;
      }

      id = R.id.fl_green_board;
      FrameLayout flGreenBoard = ViewBindings.findChildViewById(rootView, id);
      if (flGreenBoard == null) {
        break missingId;
      }

      id = R.id.fl_green_select;
      FrameLayout flGreenSelect = ViewBindings.findChildViewById(rootView, id);
      if (flGreenSelect == null) {
        break missingId;
      }

      id = R.id.fl_white_board;
      FrameLayout flWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (flWhiteBoard == null) {
        break missingId;
      }

      id = R.id.fl_white_select;
      FrameLayout flWhiteSelect = ViewBindings.findChildViewById(rootView, id);
      if (flWhiteSelect == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FcrBoardBgPickLayoutBinding(rootView, flBlackBoard, flBlackSelect, flGreenBoard,
          flGreenSelect, flWhiteBoard, flWhiteSelect);
    }
    // getResourceName turns the int id into its full package:id/name form, so the message names
    // the missing view, for example ending in id/fl_green_board; the failure is an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
