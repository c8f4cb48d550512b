/*
 * Binds the dialog_share layout to typed fields for its list, icons, texts and containers. The
 * included line view is exposed as a nested PublicGraylineBinding rather than a raw view. Inflate
 * creates the tree and hands it to bind. Bind resolves the children in order, wraps the line view
 * as soon as it is found, and throws on the first required id it cannot locate.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included view, not the view itself. Bind creates it from the
   * view found under R.id.line.
   */
  @NonNull
  public final PublicGraylineBinding line;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final ImageView newMeeting;

  @NonNull
  public final RecyclerView recyId;

  @NonNull
  public final RelativeLayout relayWechat;

  @NonNull
  public final TextView shareTitleId;

  @NonNull
  public final TextView txtCancel;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull PublicGraylineBinding line,
      @NonNull LinearLayout llbottom, @NonNull ImageView newMeeting, @NonNull RecyclerView recyId,
      @NonNull RelativeLayout relayWechat, @NonNull TextView shareTitleId,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.line = line;
    this.llbottom = llbottom;
    this.newMeeting = newMeeting;
    this.recyId = recyId;
    this.relayWechat = relayWechat;
    this.shareTitleId = shareTitleId;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the explicit
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included view is checked first, so when it and any later child are both missing, the
      // message names line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The found view is wrapped right away. Anything PublicGraylineBinding.bind raises therefore
      // happens before llbottom and the other ids are checked.
      PublicGraylineBinding binding_line = PublicGraylineBinding.bind(line);

      id = R.id.llbottom;
      LinearLayout llbottom = ViewBindings.findChildViewById(rootView, id);
      if (llbottom == null) {
        break missingId;
      }

      id = R.id.new_meeting;
      ImageView newMeeting = ViewBindings.findChildViewById(rootView, id);
      if (newMeeting == null) {
        break missingId;
      }

      id = R.id.recy_id;
      RecyclerView recyId = ViewBindings.findChildViewById(rootView, id);
      if (recyId == null) {
        break missingId;
      }

      id = R.id.relay_wechat;
      RelativeLayout relayWechat = ViewBindings.findChildViewById(rootView, id);
      if (relayWechat == null) {
        break missingId;
      }

      id = R.id.share_title_id;
      TextView shareTitleId = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleId == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // Receives the nested binding built earlier instead of the raw line view. The root cast runs
      // only after all seven lookups succeed.
      return new DialogShareBinding((RelativeLayout) rootView, binding_line, llbottom, newMeeting,
          recyId, relayWechat, shareTitleId, txtCancel);
    }
    // Only reached through a break, with id set to the first required child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
