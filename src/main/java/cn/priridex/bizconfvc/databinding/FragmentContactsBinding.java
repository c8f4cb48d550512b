/*
 * Holds the contacts screen's views as final fields taken from one LinearLayout root: a search
 * row, two RecyclerViews, a SideLetterBar, a SwipeRefreshLayout and an included empty-state
 * section. inflate builds the tree from R.layout.fragment_contacts and hands it to bind, and bind
 * can also be used on a tree inflated elsewhere. bind resolves sixteen ids in a fixed order, stops
 * at the first one it cannot find, and reports that id by name in a NullPointerException. An
 * instance is created only when all sixteen are present.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SideLetterBar;

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so a layout with a different root type fails
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearchInput;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout ll;

  /**
   * Nested binding for the included empty-state layout found under id no_contacts. Views inside it
   * are reached through this object.
   */
  @NonNull
  public final NoContactsBinding noContacts;

  @NonNull
  public final RecyclerView recyclerViewContacts;

  @NonNull
  public final RecyclerView recyclerViewSideslip;

  @NonNull
  public final RelativeLayout rlFramework;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SideLetterBar sideLetterBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textSearchCancel;

  @NonNull
  public final TextView tvLetterOverlay;

  @NonNull
  public final TextView tvNoUser;

  @NonNull
  public final TextView tvSearchData;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * The constructor is private, so bind is the only way to build an instance, which keeps every
   * field non-null. The parameter order must match the argument order in the call in bind.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSearchInput, @NonNull ImageView ivClearContent,
      @NonNull ImageView ivSearch, @NonNull LinearLayout ll, @NonNull NoContactsBinding noContacts,
      @NonNull RecyclerView recyclerViewContacts, @NonNull RecyclerView recyclerViewSideslip,
      @NonNull RelativeLayout rlFramework, @NonNull RelativeLayout rlSearch,
      @NonNull SideLetterBar sideLetterBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textSearchCancel, @NonNull TextView tvLetterOverlay,
      @NonNull TextView tvNoUser, @NonNull TextView tvSearchData, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.editSearchInput = editSearchInput;
    this.ivClearContent = ivClearContent;
    this.ivSearch = ivSearch;
    this.ll = ll;
    this.noContacts = noContacts;
    this.recyclerViewContacts = recyclerViewContacts;
    this.recyclerViewSideslip = recyclerViewSideslip;
    this.rlFramework = rlFramework;
    this.rlSearch = rlSearch;
    this.sideLetterBar = sideLetterBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textSearchCancel = textSearchCancel;
    this.tvLetterOverlay = tvLetterOverlay;
    this.tvNoUser = tvNoUser;
    this.tvSearchData = tvSearchData;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from that parent without attaching it,
    // so the inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // The view is attached by hand so bind still receives the layout root. parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any lookup skips the return inside this block and falls through to the error
    // path.
    missingId: {
      // Only the first missing id is reported. If both ll and tvSelectAll were absent, the message
      // would name ll, since its lookup comes earlier.
      id = R.id.edit_search_input;
      EditText editSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInput == null) {
        break missingId;
      }

      id = R.id.ivClearContent;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.no_contacts;
      // Kept as a plain View, because the included layout's root type is known only to its own
      // binding class.
      View noContacts = ViewBindings.findChildViewById(rootView, id);
      if (noContacts == null) {
        break missingId;
      }
      // Built immediately after the view is found. If a later lookup fails, this nested binding is
      // discarded with the other locals.
      NoContactsBinding binding_noContacts = NoContactsBinding.bind(noContacts);

      id = R.id.recyclerViewContacts;
      RecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      id = R.id.recyclerViewSideslip;
      RecyclerView recyclerViewSideslip = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSideslip == null) {
        break missingId;
      }

      id = R.id.rlFramework;
      RelativeLayout rlFramework = ViewBindings.findChildViewById(rootView, id);
      if (rlFramework == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.side_letter_bar;
      SideLetterBar sideLetterBar = ViewBindings.findChildViewById(rootView, id);
      if (sideLetterBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_search_cancel;
      TextView textSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (textSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_letter_overlay;
      TextView tvLetterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterOverlay == null) {
        break missingId;
      }

      id = R.id.tvNoUser;
      TextView tvNoUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUser == null) {
        break missingId;
      }

      id = R.id.tvSearchData;
      TextView tvSearchData = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchData == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the root of
      // fragment_contacts to be a LinearLayout.
      return new FragmentContactsBinding((LinearLayout) rootView, editSearchInput, ivClearContent,
          ivSearch, ll, binding_noContacts, recyclerViewContacts, recyclerViewSideslip, rlFramework,
          rlSearch, sideLetterBar, swipeRefreshLayout, textSearchCancel, tvLetterOverlay, tvNoUser,
          tvSearchData, tvSelectAll);
    }
    // Resolves the numeric id to its resource name, so the message names the view, e.g.
    // "cn.priridex.bizconfvc:id/ll".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps the @NonNull return contract of bind and
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
