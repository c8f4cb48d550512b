/*
 * Binds the row for a message the local user sent: a ConstraintLayout root holding a selection
 * checkbox, two badge cards and a group of message text views. Both inflate overloads inflate the
 * row without attaching it, attach it by hand if asked, and then call bind. bind looks up ten
 * children by id in a fixed order and throws on the first one missing, before any binding is
 * constructed. The fields are plain references to those views, so changes made through the binding
 * are changes to the inflated row.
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

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUICheckBox;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fcr_chat_msg_item_text_local: a message the local user sent, on the right.
 * Every field is non-null because bind throws rather than build a binding with a child missing.
 */
public final class FcrChatMsgItemTextLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named as it stands after the id cb_char_slect; typed as the app's FcrUICheckBox, so a view of
   * another class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final FcrUICheckBox cbCharSlect;

  /**
   * cvCoHostRight and cvHostRight are separate MaterialCardView fields, each looked up under its
   * own id, so either one can be shown or hidden independently.
   */
  @NonNull
  public final MaterialCardView cvCoHostRight;

  @NonNull
  public final MaterialCardView cvHostRight;

  /**
   * A LinearLayout container that is exposed separately from the text views; the hierarchy under
   * it is not assumed by bind, which searches the whole root for every id.
   */
  @NonNull
  public final LinearLayout llChatInfo;

  @NonNull
  public final MaterialTextView tvChatFrom;

  /**
   * tvChatFrom, tvChatMessage, tvChatTime, tvChatTo, tvChatToLabel and tvIsPrivate are all
   * MaterialTextView; a plain TextView under any of these ids throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialTextView tvChatMessage;

  @NonNull
  public final MaterialTextView tvChatTime;

  @NonNull
  public final MaterialTextView tvChatTo;

  @NonNull
  public final MaterialTextView tvChatToLabel;

  @NonNull
  public final MaterialTextView tvIsPrivate;

  private FcrChatMsgItemTextLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrUICheckBox cbCharSlect, @NonNull MaterialCardView cvCoHostRight,
      @NonNull MaterialCardView cvHostRight, @NonNull LinearLayout llChatInfo,
      @NonNull MaterialTextView tvChatFrom, @NonNull MaterialTextView tvChatMessage,
      @NonNull MaterialTextView tvChatTime, @NonNull MaterialTextView tvChatTo,
      @NonNull MaterialTextView tvChatToLabel, @NonNull MaterialTextView tvIsPrivate) {
    this.rootView = rootView;
    this.cbCharSlect = cbCharSlect;
    this.cvCoHostRight = cvCoHostRight;
    this.cvHostRight = cvHostRight;
    this.llChatInfo = llChatInfo;
    this.tvChatFrom = tvChatFrom;
    this.tvChatMessage = tvChatMessage;
    this.tvChatTime = tvChatTime;
    this.tvChatTo = tvChatTo;
    this.tvChatToLabel = tvChatToLabel;
    this.tvIsPrivate = tvIsPrivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChatMsgItemTextLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatMsgItemTextLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result the row root, which bind requires; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fcr_chat_msg_item_text_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChatMsgItemTextLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: cb_char_slect, cv_co_host_right, cv_host_right, ll_chat_info, then the
      // six tv_* ids; when several are missing, only the earliest in this order is reported.
      id = R.id.cb_char_slect;
      // The generic findChildViewById takes its type from this assignment, so the
      // ClassCastException for a mismatched view class surfaces here.
      FcrUICheckBox cbCharSlect = ViewBindings.findChildViewById(rootView, id);
      if (cbCharSlect == null) {
        break missingId;
      }

      id = R.id.cv_co_host_right;
      MaterialCardView cvCoHostRight = ViewBindings.findChildViewById(rootView, id);
      if (cvCoHostRight == null) {
        break missingId;
      }

      id = R.id.cv_host_right;
      MaterialCardView cvHostRight = ViewBindings.findChildViewById(rootView, id);
      if (cvHostRight == null) {
        break missingId;
      }

      id = R.id.ll_chat_info;
      LinearLayout llChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfo == null) {
        break missingId;
      }

      id = R.id.tv_chat_from;
      MaterialTextView tvChatFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvChatFrom == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      MaterialTextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_chat_to;
      MaterialTextView tvChatTo = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTo == null) {
        break missingId;
      }

      id = R.id.tv_chat_to_label;
      MaterialTextView tvChatToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChatToLabel == null) {
        break missingId;
      }

      id = R.id.tv_is_private;
      MaterialTextView tvIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPrivate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FcrChatMsgItemTextLocalBinding((ConstraintLayout) rootView, cbCharSlect,
          cvCoHostRight, cvHostRight, llChatInfo, tvChatFrom, tvChatMessage, tvChatTime, tvChatTo,
          tvChatToLabel, tvIsPrivate);
    }
    // Example: if tv_chat_time alone is missing, lookups stop after tv_chat_message succeeds, id
    // holds R.id.tv_chat_time, and the message ends with package:id/tv_chat_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
