/*
 * Binds the activity_server_set layout: inflate builds the tree and hands it to bind, which
 * resolves two ImageViews, three RelativeLayouts and an EditText by id and returns them in one
 * binding. The root LinearLayout is kept both as rootView and as activityAbout, so both fields
 * refer to one view. The six lookups run in a fixed order, and the first one not found aborts with
 * a NullPointerException naming its id, so no partly filled binding is built.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityServerSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout activityAbout;

  @NonNull
  public final ImageView imageCloudEnterprise;

  @NonNull
  public final ImageView imageEnterprise;

  @NonNull
  public final RelativeLayout relayCloud;

  @NonNull
  public final RelativeLayout relayEnterprise;

  @NonNull
  public final RelativeLayout relayServer;

  @NonNull
  public final EditText serverEdit;

  private ActivityServerSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAbout, @NonNull ImageView imageCloudEnterprise,
      @NonNull ImageView imageEnterprise, @NonNull RelativeLayout relayCloud,
      @NonNull RelativeLayout relayEnterprise, @NonNull RelativeLayout relayServer,
      @NonNull EditText serverEdit) {
    this.rootView = rootView;
    this.activityAbout = activityAbout;
    this.imageCloudEnterprise = imageCloudEnterprise;
    this.imageEnterprise = imageEnterprise;
    this.relayCloud = relayCloud;
    this.relayEnterprise = relayEnterprise;
    this.relayServer = relayServer;
    this.serverEdit = serverEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; parent, when given, only supplies layout params, and the addView
    // below attaches the root.
    View root = inflater.inflate(R.layout.activity_server_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerSetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    LinearLayout activityAbout = (LinearLayout) rootView;

    // The root has already been cast to LinearLayout above, so a root of another type fails with
    // ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.image_cloud_enterprise;
      ImageView imageCloudEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (imageCloudEnterprise == null) {
        break missingId;
      }

      id = R.id.image_enterprise;
      ImageView imageEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (imageEnterprise == null) {
        break missingId;
      }

      id = R.id.relay_cloud;
      RelativeLayout relayCloud = ViewBindings.findChildViewById(rootView, id);
      if (relayCloud == null) {
        break missingId;
      }

      id = R.id.relay_enterprise;
      RelativeLayout relayEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (relayEnterprise == null) {
        break missingId;
      }

      id = R.id.relay_server;
      RelativeLayout relayServer = ViewBindings.findChildViewById(rootView, id);
      if (relayServer == null) {
        break missingId;
      }

      id = R.id.server_edit;
      EditText serverEdit = ViewBindings.findChildViewById(rootView, id);
      if (serverEdit == null) {
        break missingId;
      }

      // activityAbout and the rootView cast are the same view, passed in two argument slots.
      return new ActivityServerSetBinding((LinearLayout) rootView, activityAbout,
          imageCloudEnterprise, imageEnterprise, relayCloud, relayEnterprise, relayServer,
          serverEdit);
    }
    // id holds the last lookup tried: with all views present except relay_server, the first four
    // lookups pass and the message ends in id/relay_server.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
