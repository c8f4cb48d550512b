/*
 * Binds the joinview layout, a LinearLayout root exposed both through getRoot and as joinView,
 * with three SwitchButton children from the im view package. inflate creates the tree, optionally
 * attaches it, and delegates to bind. bind casts the root, then looks up sb_autoMute,
 * sb_connect_video and sb_connect_voice in that order, stopping at the first one absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SwitchButton;

public final class JoinviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; no separate child lookup is done for it.
   */
  @NonNull
  public final LinearLayout joinView;

  @NonNull
  public final SwitchButton sbAutoMute;

  @NonNull
  public final SwitchButton sbConnectVideo;

  @NonNull
  public final SwitchButton sbConnectVoice;

  private JoinviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout joinView,
      @NonNull SwitchButton sbAutoMute, @NonNull SwitchButton sbConnectVideo,
      @NonNull SwitchButton sbConnectVoice) {
    this.rootView = rootView;
    this.joinView = joinView;
    this.sbAutoMute = sbAutoMute;
    this.sbConnectVideo = sbConnectVideo;
    this.sbConnectVoice = sbConnectVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.joinview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout joinView = (LinearLayout) rootView;

      // findChildViewById is generic, so the SwitchButton type comes from the assignment; a view
      // with this id of another class throws ClassCastException rather than returning null.
      id = R.id.sb_autoMute;
      SwitchButton sbAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoMute == null) {
        break missingId;
      }

      id = R.id.sb_connect_video;
      SwitchButton sbConnectVideo = ViewBindings.findChildViewById(rootView, id);
      if (sbConnectVideo == null) {
        break missingId;
      }

      id = R.id.sb_connect_voice;
      SwitchButton sbConnectVoice = ViewBindings.findChildViewById(rootView, id);
      if (sbConnectVoice == null) {
        break missingId;
      }

      return new JoinviewBinding((LinearLayout) rootView, joinView, sbAutoMute, sbConnectVideo,
          sbConnectVoice);
    }
    // Reached only through a break, after which the failed id is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
