/*
 * Binds the chat message component: a ConstraintLayout root containing the message RecyclerView,
 * the send component, and three unread indicators (past, latest and future), each a
 * ConstraintLayout container paired by name with a TextView. Either inflate overload inflates the
 * layout without attaching it, attaches it by hand if asked, and then calls bind. bind finds all
 * eight children by id in a fixed order and constructs the binding only after every lookup has
 * succeeded. Any failure throws a NullPointerException that names the missing id, so a binding
 * that exists never holds a null field.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.chat.component.FcrChatMsgSendComponent;

/**
 * Binding for fcr_chat_msg_component: the message list of one room with its unread
 * indicators and the input bar.
 */
public final class FcrChatMsgComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl_unread_* containers and the tv_unread_* text views come as separate fields, so showing
   * or hiding an indicator and setting its text go through different references.
   */
  @NonNull
  public final ConstraintLayout clUnreadFuture;

  @NonNull
  public final ConstraintLayout clUnreadLatest;

  @NonNull
  public final ConstraintLayout clUnreadPast;

  /**
   * Typed as the app's FcrChatMsgSendComponent, so callers reach its own methods directly without
   * a cast.
   */
  @NonNull
  public final FcrChatMsgSendComponent fcrChatSendComponent;

  @NonNull
  public final RecyclerView rvChatMsg;

  @NonNull
  public final TextView tvUnreadFuture;

  @NonNull
  public final TextView tvUnreadLatest;

  @NonNull
  public final TextView tvUnreadPast;

  private FcrChatMsgComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnreadFuture, @NonNull ConstraintLayout clUnreadLatest,
      @NonNull ConstraintLayout clUnreadPast, @NonNull FcrChatMsgSendComponent fcrChatSendComponent,
      @NonNull RecyclerView rvChatMsg, @NonNull TextView tvUnreadFuture,
      @NonNull TextView tvUnreadLatest, @NonNull TextView tvUnreadPast) {
    this.rootView = rootView;
    this.clUnreadFuture = clUnreadFuture;
    this.clUnreadLatest = clUnreadLatest;
    this.clUnreadPast = clUnreadPast;
    this.fcrChatSendComponent = fcrChatSendComponent;
    this.rvChatMsg = rvChatMsg;
    this.tvUnreadFuture = tvUnreadFuture;
    this.tvUnreadLatest = tvUnreadLatest;
    this.tvUnreadPast = tvUnreadPast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChatMsgComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatMsgComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the component root rather than the parent, which bind
    // requires; with attachToParent true the parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fcr_chat_msg_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChatMsgComponentBinding bind(@NonNull View rootView) {
    int id;
    // The break statements leave this block before the constructor call, so a partially found set
    // of views never becomes a binding.
    missingId: {
      // Order of checks: cl_unread_future, cl_unread_latest, cl_unread_past,
      // fcr_chat_send_component, rv_chat_msg, then the three tv_unread_* views; only the first
      // missing one is reported.
      id = R.id.cl_unread_future;
      ConstraintLayout clUnreadFuture = ViewBindings.findChildViewById(rootView, id);
      if (clUnreadFuture == null) {
        break missingId;
      }

      id = R.id.cl_unread_latest;
      ConstraintLayout clUnreadLatest = ViewBindings.findChildViewById(rootView, id);
      if (clUnreadLatest == null) {
        break missingId;
      }

      id = R.id.cl_unread_past;
      ConstraintLayout clUnreadPast = ViewBindings.findChildViewById(rootView, id);
      if (clUnreadPast == null) {
        break missingId;
      }

      id = R.id.fcr_chat_send_component;
      // The generic return type is inferred from this assignment, so a view of any class other
      // than FcrChatMsgSendComponent under this id throws ClassCastException here.
      FcrChatMsgSendComponent fcrChatSendComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatSendComponent == null) {
        break missingId;
      }

      id = R.id.rv_chat_msg;
      RecyclerView rvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_unread_future;
      TextView tvUnreadFuture = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadFuture == null) {
        break missingId;
      }

      id = R.id.tv_unread_latest;
      TextView tvUnreadLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadLatest == null) {
        break missingId;
      }

      id = R.id.tv_unread_past;
      TextView tvUnreadPast = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadPast == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FcrChatMsgComponentBinding((ConstraintLayout) rootView, clUnreadFuture,
          clUnreadLatest, clUnreadPast, fcrChatSendComponent, rvChatMsg, tvUnreadFuture,
          tvUnreadLatest, tvUnreadPast);
    }
    // id still holds the last id assigned; for example, a missing rv_chat_msg leaves id at
    // R.id.rv_chat_msg, and the message ends with package:id/rv_chat_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
