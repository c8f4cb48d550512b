/*
 * Wraps the network-status layout so callers get its fifteen named children as typed fields
 * instead of looking each one up by id. Callers start with either inflate overload, which inflates
 * the layout and hands the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up each child in a fixed order and builds the object only when every
 * lookup succeeds. If a lookup fails, it throws at once, naming the id that failed. An instance
 * never changes after construction: its fields are final and are set only by the private
 * constructor.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrUiNetworkStatusComponentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class. It is private, so callers
   * reach it only through getRoot, which returns this same object every time.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CardView. bind's lookup returns a generic result, so assigning it to this type casts
   * it, and a child with this id of another class would throw ClassCastException inside bind.
   */
  @NonNull
  public final CardView cvCameraRotation;

  @NonNull
  public final TextView tvNetworkDown;

  @NonNull
  public final TextView tvNetworkDownlink;

  @NonNull
  public final TextView tvNetworkLinkRx;

  @NonNull
  public final TextView tvNetworkLinkRxKb;

  @NonNull
  public final TextView tvNetworkLinkTx;

  @NonNull
  public final TextView tvNetworkLinkTxKb;

  @NonNull
  public final TextView tvNetworkRxPacketLoss;

  @NonNull
  public final TextView tvNetworkStatusKey;

  @NonNull
  public final TextView tvNetworkStatusValue;

  @NonNull
  public final TextView tvNetworkTxPacketLoss;

  @NonNull
  public final TextView tvNetworkUp;

  @NonNull
  public final TextView tvNetworkUplink;

  @NonNull
  public final TextView tvPacketLossRateKey;

  @NonNull
  public final TextView tvPacketLossRateValue;

  private FcrUiNetworkStatusComponentBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvCameraRotation, @NonNull TextView tvNetworkDown,
      @NonNull TextView tvNetworkDownlink, @NonNull TextView tvNetworkLinkRx,
      @NonNull TextView tvNetworkLinkRxKb, @NonNull TextView tvNetworkLinkTx,
      @NonNull TextView tvNetworkLinkTxKb, @NonNull TextView tvNetworkRxPacketLoss,
      @NonNull TextView tvNetworkStatusKey, @NonNull TextView tvNetworkStatusValue,
      @NonNull TextView tvNetworkTxPacketLoss, @NonNull TextView tvNetworkUp,
      @NonNull TextView tvNetworkUplink, @NonNull TextView tvPacketLossRateKey,
      @NonNull TextView tvPacketLossRateValue) {
    this.rootView = rootView;
    this.cvCameraRotation = cvCameraRotation;
    this.tvNetworkDown = tvNetworkDown;
    this.tvNetworkDownlink = tvNetworkDownlink;
    this.tvNetworkLinkRx = tvNetworkLinkRx;
    this.tvNetworkLinkRxKb = tvNetworkLinkRxKb;
    this.tvNetworkLinkTx = tvNetworkLinkTx;
    this.tvNetworkLinkTxKb = tvNetworkLinkTxKb;
    this.tvNetworkRxPacketLoss = tvNetworkRxPacketLoss;
    this.tvNetworkStatusKey = tvNetworkStatusKey;
    this.tvNetworkStatusValue = tvNetworkStatusValue;
    this.tvNetworkTxPacketLoss = tvNetworkTxPacketLoss;
    this.tvNetworkUp = tvNetworkUp;
    this.tvNetworkUplink = tvNetworkUplink;
    this.tvPacketLossRateKey = tvPacketLossRateKey;
    this.tvPacketLossRateValue = tvPacketLossRateValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one. The caller must add it
   * to a container itself.
   */
  @NonNull
  public static FcrUiNetworkStatusComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiNetworkStatusComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent's type while still returning the inflated root. With true it would
    // return the parent, and bind would then search and cast the wrong view. Attaching is done
    // separately below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_ui_network_status_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiNetworkStatusComponentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // A labeled block, not a loop: each break jumps straight to the error code after the block,
    // and the return at its end is reached only when no break fired. The label and the String
    // local below share a name without clashing, because Java keeps labels in a separate
    // namespace.
    missingId: {
      id = R.id.cv_camera_rotation;
      CardView cvCameraRotation = ViewBindings.findChildViewById(rootView, id);
      if (cvCameraRotation == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are missing, only the first one in
      // this order is reported.
      id = R.id.tv_network_down;
      TextView tvNetworkDown = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDown == null) {
        break missingId;
      }

      id = R.id.tv_network_downlink;
      TextView tvNetworkDownlink = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDownlink == null) {
        break missingId;
      }

      id = R.id.tv_network_link_rx;
      TextView tvNetworkLinkRx = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLinkRx == null) {
        break missingId;
      }

      id = R.id.tv_network_link_rx_kb;
      TextView tvNetworkLinkRxKb = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLinkRxKb == null) {
        break missingId;
      }

      id = R.id.tv_network_link_tx;
      TextView tvNetworkLinkTx = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLinkTx == null) {
        break missingId;
      }

      id = R.id.tv_network_link_tx_kb;
      TextView tvNetworkLinkTxKb = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLinkTxKb == null) {
        break missingId;
      }

      id = R.id.tv_network_rx_packetLoss;
      TextView tvNetworkRxPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRxPacketLoss == null) {
        break missingId;
      }

      id = R.id.tv_network_status_key;
      TextView tvNetworkStatusKey = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusKey == null) {
        break missingId;
      }

      id = R.id.tv_network_status_value;
      TextView tvNetworkStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_network_tx_packetLoss;
      TextView tvNetworkTxPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTxPacketLoss == null) {
        break missingId;
      }

      id = R.id.tv_network_up;
      TextView tvNetworkUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkUp == null) {
        break missingId;
      }

      id = R.id.tv_network_uplink;
      TextView tvNetworkUplink = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkUplink == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_rate_key;
      TextView tvPacketLossRateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossRateKey == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_rate_value;
      TextView tvPacketLossRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossRateValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, for example
      // when bind is called on a view that was not inflated from this layout.
      return new FcrUiNetworkStatusComponentBinding((FrameLayout) rootView, cvCameraRotation,
          tvNetworkDown, tvNetworkDownlink, tvNetworkLinkRx, tvNetworkLinkRxKb, tvNetworkLinkTx,
          tvNetworkLinkTxKb, tvNetworkRxPacketLoss, tvNetworkStatusKey, tvNetworkStatusValue,
          tvNetworkTxPacketLoss, tvNetworkUp, tvNetworkUplink, tvPacketLossRateKey,
          tvPacketLossRateValue);
    }
    // Example: if cv_camera_rotation is found but tv_network_down is not, id still holds
    // R.id.tv_network_down. getResourceName then gives the full "package:id/tv_network_down" form,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
