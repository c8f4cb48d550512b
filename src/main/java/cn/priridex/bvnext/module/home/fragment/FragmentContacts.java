/*
 * Shows the organisation's contact directory as a department list with a breadcrumb bar, paged
 * user lists, search, and entry points for single and group calls. It behaves differently
 * depending on the exact host activity class: the home screen, the in-meeting invitation screen,
 * or the contact invitation screen. Loading runs in a chain. The department tree is requested
 * first, and getDepttreeByLoginName flattens it into allDept and builds the breadcrumb before
 * asking for the first user page. getImContantsBypage then fills the adapter, and the scroll
 * listener requests further pages. Calling flows send requests through the presenter and continue
 * in its callbacks: updateConCurrenceMaxParties, confInfoBymeetingNumber and expandedSuccessfully.
 * The selected-contact list and the during-meeting list live in the IM helper singleton and are
 * shared with other screens.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentContactsBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.IsShowNoUser;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.EventLogModel;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.OrganizationalSrructureUtil;
import cn.priridex.bvnext.im.RefreshContactsUIListener;
import cn.priridex.bvnext.im.activity.ContactsInvitationActivity;
import cn.priridex.bvnext.im.activity.MyInvitationActivity;
import cn.priridex.bvnext.im.activity.dialogfragment.ContactsInvitationDialogFragment;
import cn.priridex.bvnext.im.activity.dialogfragment.RefreshAdapterInterface;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.view.bottomdialog.CallPopDialog;
import cn.priridex.bvnext.im.view.bottomdialog.TranslateAnimationBottom;
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.home.ConstactsTopSlideAdapter;
import cn.priridex.bvnext.module.home.NewContactsAdapter;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.present.ContactsPresenter;
import cn.priridex.bvnext.module.home.present.ContactsView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;

import com.google.gson.Gson;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 类描述：通讯录Fragment
 */

public class FragmentContacts extends BaseFragment implements ContactsView, RefreshContactsUIListener, NewContactsAdapter.OnClickDepartment, IsShowNoUser, RefreshAdapterInterface, PririDexMeetingInfoListener {

    //recyclerViewSideslip顶部VIew
    ConstactsTopSlideAdapter topSlideAdapter;
    /**
     * Breadcrumb departments shown in the horizontal bar, root first. getDepttreeByLoginName may
     * point this field at newTopDeptName, after which both names refer to one list, so later
     * breadcrumb pushes and refreshData clears affect both.
     */
    List<ContactsMode> topSlideData = new ArrayList<>();

    /**
     * Sends every directory and meeting request; each result comes back through one of the
     * ContactsView methods implemented below.
     */
    ContactsPresenter presenter = new ContactsPresenter(getActivity(), this);
    private NewContactsAdapter adapter;
    /**
     * Chooses what loadMoreData pages through: true pages the search text, false pages deptId.
     * Typing or submitting a search sets it, and clearSearchContent resets it.
     */
    private boolean isSearchData;//是否是查询条件

    /**
     * Department-mode list for page 1: getDepttreeByLoginName first adds the current department's
     * sub-departments, then getImContantsBypage appends the first user page. Later pages go
     * straight to the adapter, not here; only refreshData clears it.
     */
    List<ContactsMode> mContactsData = new ArrayList<>();

    /**
     * Holds the single contact of a one-to-one call. callP2p clears it and adds one entry, then
     * hands it to the IM helper as the selected list, and isExistData may pass it on as the
     * during-meeting list.
     */
    ArrayList<ContactsMode> selectUserData = new ArrayList<>();
    private String searchContent;
    /**
     * Flattened department tree: root first, then every descendant in depth-first pre-order via
     * recursiveOSData. It is used to look up department names by id and to walk parent chains.
     */
    List<ContactsMode> allDept = new ArrayList<>();
    /**
     * Parent chain from the user's own department up to the root, filled by getNewTopDeptData and
     * then reversed to root-first order for the breadcrumb.
     */
    List<ContactsMode> newTopDeptName = new ArrayList<>();
    Activity activity;
    /**
     * Public; the calling flows in this class only write "CS" to it before fetching conference
     * info or starting a meeting.
     */
    public String callingType;
    private LinearLayout no_contacts;
    LinearLayoutManager manager;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * One-based page counter. It is reset to 1 for a new search, department or refresh, and is
     * incremented before each load-more request. The search result handler reads it to choose
     * between replacing and appending.
     */
    private int mCurrentPage = 1;
    /**
     * Refreshed on every scroll state change and compared with the adapter's item count to detect
     * the end of the list.
     */
    private int mLastVisibleItemPosition;//最后一个可见视图
    private TextView mTextCancel;
    /**
     * Department whose users are paged when not searching; it stays 0 until the tree or a
     * department click sets it.
     */
    private int deptId = 0;
    private String deptName;
    /**
     * Meeting created by startConcurrencyMeeting. Its number and zak are used when a shared user
     * joins or retries with a password, so that path needs this field set first.
     */
    private Meeting mMeeting;
    /**
     * Last conference info received. It is kept so onPermissionsCheckOk and the password retry can
     * continue after an asynchronous step.
     */
    private MeetingInfo curInfo;//会议状态信息
    /**
     * Contact to invite once state 4 arrives in updateConCurrenceMaxParties; set on the worker
     * thread in callP2p.
     */
    private ContactsMode singlecallDurationMeetingData;//秘书端单呼的数据

    /**
     * 监听RecyclerView滑动事件 实现滑动到底部加载新数据*/
    private RecyclerView.OnScrollListener monScrollListener = new RecyclerView.OnScrollListener() {
        // Fires only on scroll-state changes, not on every scrolled pixel, so a new page is
        // requested at most once per settle.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a LinearLayoutManager reports the last visible position; with any other manager
            // the previous value is reused.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            if (null == adapter) {
                return;
            }

            // All three conditions must hold. Example: 20 items, last visible position 19, so 19 +
            // 1 == 20; 45 rows in total is more than 20; page 1 is not the last of 3 pages, so
            // page 2 is loaded. The counters are the ones stored in OrganizationalSrructureUtil by
            // the breadcrumb request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition  + 1 == adapter.getItemCount()
                    && adapter.getItemCount() < OrganizationalSrructureUtil.getInstance().getRowsCount()
                    && mCurrentPage != OrganizationalSrructureUtil.getInstance().getPageCount()) {

                Logutil.logi("OrganizationalStructure","onScrollStateChanged -adapter.getItemCount()="+adapter.getItemCount()
                        +"-rowsCount总记录数="+OrganizationalSrructureUtil.getInstance().getRowsCount()
                        +" pageCount总页数="+OrganizationalSrructureUtil.getInstance().getPageCount()
                        +" nowPage当前页码="+OrganizationalSrructureUtil.getInstance().getNowPage()
                        +"本地维护的页码mCurrentPage="+mCurrentPage
                        +"-部门deptId="+deptId+"-部门名称="+deptName);
                // Passes the current mode, so a search keeps paging the search text rather than
                // the department.
                loadMoreData(isSearchData);

            }
        }
    };

    /**
     * Views of the fragment layout; the toolbar binding below is bound to the included toolbar
     * view inside it.
     */
    private FragmentContactsBinding contactsBinding;
    private PublicToolbarBinding toolbarBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, using the fragment's own inflater rather than the one
            // passed in; the toolbar binding is then attached to the child found by id.
            contactsBinding = FragmentContactsBinding.inflate(getLayoutInflater());
            View view = contactsBinding.getRoot().findViewById(R.id.public_tool_bar);
            toolbarBinding = PublicToolbarBinding.bind(view);
        LinearLayout viewParent = contactsBinding.getRoot();
        // All listeners, adapters and first requests are set up here, before the view is returned,
        // so each callback can assume the bindings exist.
        initCommonLogic(viewParent);
        return viewParent;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Closes any loading dialog left open, for example after returning from a started meeting
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        dismissLoadingDialog();
    }

    /**
     * Continues the join that confInfoBymeetingNumber postponed while camera and microphone
     * permission were requested, using the info it stored in curInfo.
     */
    @Override
    protected void onPermissionsCheckOk() {
        bymeetingNumberEnterMeeting(curInfo);
    }

    @Override
    protected void initCommonLogic(View rootView) {
        super.initCommonLogic(rootView);
        activity = getActivity();
        no_contacts = (LinearLayout) rootView.findViewById(R.id.no_contacts);

        mTextCancel = rootView.findViewById(R.id.text_search_cancel);

        //接口回调设置监听器
        BizVideoService.getInstance(getContext()).addPririDexMeetingInfoListener(this);

        if (activity.equals(HomeActivity.class)) {
            Activity activityz = activity;
            ((HomeActivity) activity).addMeetingStatusListener((HomeActivity) activityz);
        }

        // Vertical user list. It uses a fixed size, no nested scrolling and a cache of up to 200
        // off-screen item views, which keeps long paged lists from rebinding.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        contactsBinding.recyclerViewContacts.setLayoutManager(mLinearLayoutManager);
        contactsBinding.recyclerViewContacts.setHasFixedSize(true);
        contactsBinding.recyclerViewContacts.setNestedScrollingEnabled(false);
        contactsBinding.recyclerViewContacts.setItemViewCacheSize(200);//设置优先中间视图缓存level
        contactsBinding.recyclerViewContacts.setDrawingCacheEnabled(true);//设置视图绘图缓存
        contactsBinding.recyclerViewContacts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The adapter reports department clicks back to onClickItemChangeTopData, and empty states
        // to isShowUser.
        adapter = new NewContactsAdapter(activity);
        //设置直接父亲部门item数据监听器
        adapter.setOnItemChangeTopDataListtener(this);
        contactsBinding.recyclerViewContacts.setAdapter(adapter);
        contactsBinding.recyclerViewContacts.addOnScrollListener(monScrollListener);

        //注册没有用户显示视图监听
        adapter.addisShowNoUser(this);

        //recyclerViewSideslip顶部Pager
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        contactsBinding.recyclerViewSideslip.setLayoutManager(manager);
        topSlideAdapter = new ConstactsTopSlideAdapter(getActivity());
        contactsBinding.recyclerViewSideslip.setAdapter(topSlideAdapter);
        //注册没有用户显示视图监听
        topSlideAdapter.addisShowNoUser(this);

        // The first tree request always uses the user's own department. The spinner turned on next
        // stops in getImContantsBypage via refreshIsOpen(false).
        presenter.getImDepttrees(UserCache.getInstance().getDeptId());
        contactsBinding.swipeRefreshLayout.setRefreshing(true);

        //从首页启动时，直接先获取个人云会议ID密码
        if (this.activity.getClass().equals(HomeActivity.class)) {
            if(!UserCache.getInstance().isShareUser()){
                NetEaseIMUtils.getInstance().getExcluSiveAccountMeetingPwd();
            }
        }else if (this.activity.getClass().equals(MyInvitationActivity.class)) {
            NetEaseIMUtils.getInstance().getMeetingPwdAndParties();
        }else if (this.activity.getClass().equals(ContactsInvitationActivity.class)){
            //添加通讯录邀请
            if(!UserCache.getInstance().isShareUser()){
                NetEaseIMUtils.getInstance().getExcluSiveAccountMeetingPwd();
            }
            // Invitation mode: the reset button, labelled by initTopbar, closes the screen.
            // Group-call buttons are hidden, checkboxes are on from the start and the bottom bar
            // is shown. The arguments must contain "confNumParties" and "virConfId".
            toolbarBinding.toolbarReset.setVisibility(View.VISIBLE);
            toolbarBinding.toolbarSave.setVisibility(View.GONE);
            toolbarBinding.toolbarSave2.setVisibility(View.GONE);
            adapter.updateCheckbox(activity, true);
            adapter.setConfNumPartiesInvite(getArguments().getString("confNumParties"));
            showBottomAnimationView();
            //是添加人员那边进入的

            presenter.getAttendeeList(getArguments().getString("virConfId"));

        }

        // Read by getDepttreeByLoginName to build the parent chain of the user's department;
        // refreshData blanks it so later tree loads use the root instead.
        mySelfDeptId = UserCache.getInstance().getDeptId();

        initEvent();
        mClick();
    }




    /**
     * Default toolbar: no back button, a hidden reset button already labelled and coloured for
     * invitation mode, and a group-call button whose cancel twin stays hidden until group-call
     * mode starts.
     */
    @Override
    public void initTopbar() {
        super.initTopbar();
        toolbarBinding.toolbarBack.setVisibility(View.GONE);
        toolbarBinding.toolbarReset.setVisibility(View.GONE);
        toolbarBinding.toolbarReset.setText(R.string.disinvite);
        toolbarBinding.toolbarReset.setTextColor(getResources().getColor(R.color.violet));
        toolbarBinding.toolbarTitle.setText(R.string.contacts);
        toolbarBinding.toolbarSave.setVisibility(View.VISIBLE);
        toolbarBinding.toolbarSave.setText(R.string.groupcall);
        toolbarBinding.toolbarSave2.setVisibility(View.GONE);

    }

    /**
     * 隐藏键盘
     *
     * @param act
     * @param v
     */
    private void hideKeyboard(Context act, View v) {
        // The service lookup can return null, in which case nothing happens.
        InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Wires the search box. Typing only primes the search state; a request is sent only when the
     * send action or Enter is received.
     */
    private void initEvent() {


        // Emptying the text also fires afterTextChanged, which resets the search state.
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactsBinding.editSearchInput.setText("");
                clearSearchContent();
            }
        });

        //EditText的搜索事件监听
        contactsBinding.editSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches either the IME send action or a hardware Enter key, since some keyboards
                // report only one of them.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Submitting empty text returns to department mode and returns false, so the
                    // keyboard action is not consumed.
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        clearSearchContent();
                        return false;
                    } else {
                        // A submitted search always starts again from page 1 and hides the
                        // breadcrumb, because search results are not tied to a department.
                        mCurrentPage = 1;
                        presenter.getSearchContactsByPage(mCurrentPage, v.getText().toString());
                        searchContent = v.getText().toString();
                        isSearchData = true;

                        contactsBinding.recyclerViewSideslip.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });

        //EditText字符串更改监听，事件为当Edit[search]为空时刷新数据
        contactsBinding.editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cancel text follows focus, so programmatic text changes while unfocused keep
                // it hidden.
                if (contactsBinding.editSearchInput.isFocused()) {
                    mTextCancel.setVisibility(View.VISIBLE);
                } else {
                    mTextCancel.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(s.toString())) {
                    clearSearchContent();
                    contactsBinding.ivClearContent.setVisibility(View.GONE);
                } else {
                    // Non-empty text only stores the query and mode; getSearchContactsByPage and
                    // loadMoreData read these values later.
                    mCurrentPage = 1;
                    searchContent = s.toString();
                    isSearchData = true;

                    contactsBinding.ivClearContent.setVisibility(View.VISIBLE);
                }
            }
        });

        // Emptying the field is enough, because afterTextChanged then clears the search state and
        // hides this icon.
        contactsBinding.ivClearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactsBinding.editSearchInput.setText("");

            }
        });
    }

    /**
     * 清除搜索文本内容
     */
    private void clearSearchContent() {
        // Returns the screen from search mode to department mode: it clears the result header and
        // the keyboard, re-enables pull-to-refresh and shows the breadcrumb again. The breadcrumb
        // adapter gets the last index only when the breadcrumb is non-empty.
        searchContent = "";
        contactsBinding.tvSearchData.setText("");
        contactsBinding.tvSearchData.setVisibility(View.GONE);
        hideKeyboard(activity, contactsBinding.editSearchInput);
        contactsBinding.swipeRefreshLayout.setEnabled(true);

        if (topSlideData != null && topSlideData.size() > 0) {
            topSlideAdapter.getTopData(topSlideData.size() - 1);
        }

        isSearchData = false;
        mTextCancel.setVisibility(View.GONE);
        contactsBinding.recyclerViewSideslip.setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多数据
     *
     * @param isSearchData
     */
    private void loadMoreData(boolean isSearchData) {
        // The counter is advanced before the request, so the request asks for the next page.
        // Example: on page 2 this asks for page 3. It is never reset here.
        mCurrentPage++;
        if (isSearchData) {
            presenter.getSearchContactsByPage(mCurrentPage, searchContent);
        } else {
            // The department id is sent as a decimal string; deptId 0 gives "0".
            presenter.getImContactsByPage(mCurrentPage, deptId + "");
        }
    }


    String mySelfDeptId;

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Full reload. It resets paging, clears the list and the selections, and blanks
        // mySelfDeptId so the next tree response loads its root department's users instead of the
        // user's own chain. It then requests the tree for the last breadcrumb department tapped,
        // or the user's department when none was tapped.
        mCurrentPage = 1;

        mContactsData.clear();
        adapter.clearSelectData();
        mySelfDeptId = "";

        presenter.getImDepttrees(chooseDeptId.length() == 0 ? UserCache.getInstance().getDeptId() : chooseDeptId);
        adapter.updateSelectNums();
        adapter.notifyDataSetChanged();

        // The breadcrumb is emptied so the tree response can rebuild it starting from its first
        // node.
        topSlideData.clear();
        topSlideAdapter.clearData();
    }

    /**
     * Department of the last breadcrumb tap; an empty string tells refreshData to fall back to the
     * user's own department.
     */
    String chooseDeptId = "";//当前用户选择的部门ID



    /**
     * Wires the toolbar, pull-to-refresh, breadcrumb, list items and the host activity's bottom
     * buttons. The bottom buttons differ for each host class.
     */
    public void mClick() {
        // Leaving invitation mode turns the checkboxes off and closes the host activity.
        toolbarBinding.toolbarReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.updateCheckbox(activity, false);
                activity.finish();
            }
        });


        contactsBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //刷新
        contactsBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //顶部Pager点击
        topSlideAdapter.setOnTopItemClickListener(new ConstactsTopSlideAdapter.OnTopRecycleItemClickListener() {
            @Override
            public void onTopItemClick(int position,List<ContactsMode> topUserData, List<ContactsMode> topDept) {
              
                List<ContactsMode> topDeptUserData = new ArrayList<>();
                topDeptUserData.addAll(topUserData);

                // Request parameters: login name, a token derived from a fresh timestamp, that
                // timestamp, page "1" and the tapped department's id.
                Map<String, String> params = new HashMap<String, String>();
                String timeStamp = DateUtil.getTimeStamp();
                params.put("loginName", UserCache.getInstance().getLoginName());
                params.put("token", CommonUtils.getToken(timeStamp));
                params.put("timeStamp", timeStamp);
                Log.e("God", "pamrms值" + params.keySet());
                params.put("page", "1");
                //需要部门id

                params.put("deptId", topDept.get(position).getId() + "");
                // Stored before the request so a later refreshData reloads this department's tree.
                chooseDeptId = topDept.get(position).getId() + "";
                // Request id 52 with the adapter's class name as tag; the loading dialog is shown
                // before the call and hidden after it or on error.
                HttpConnectUtil.request(NewContactsAdapter.class.getName(), params, 52, new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a success status with non-null data changes anything. The paging
                        // counters stored next are the ones the scroll listener checks.
                        CommonResponse<List<ContactsMode>> dateResponse = new GsonResponseParser<List<ContactsMode>>(){}.parse(response);
                        if (dateResponse.getStatus() == Constants.JSON_RESULT_SUCCESS && (dateResponse.getData() != null)) {

                            OrganizationalSrructureUtil.getInstance().setPageCount(dateResponse.getPageCount());
                            OrganizationalSrructureUtil.getInstance().setRowsCount(dateResponse.getRowsCount());
                            OrganizationalSrructureUtil.getInstance().setNowPage(dateResponse.getNowPage());
                            List<ContactsMode> toplistData = dateResponse.getData();

                            //查询自己如果在结果中　将查询结果中自己的用户对象的自己字段（isMyself）设置为true.
                            for (int j = 0; j < toplistData.size(); j++) {
                                if (UserCache.getInstance().getUserId().equals(toplistData.get(j).getUserId())) {
                                    toplistData.get(j).setMyself(true);
                                    break;
                                }
                            }

                            topDeptUserData.addAll(toplistData);
                            adapter.setData(topDeptUserData);

                            // An empty merged list makes the adapter show the non-search "no user"
                            // text through isShowUser.
                            if (topDeptUserData != null && topDeptUserData.size() == 0) {
                                //没有用户
                                adapter.isShowNoUserView(true, false);
                            } else {
                                //已经刷新好了用户
                                adapter.isShowNoUserView(false, false);
                            }
                            //点击的是第一级部门
                            if(position==0){
                                //刷新数据
                                refreshData();
                            }
                            // Pull-to-refresh stays enabled only when the first breadcrumb entry
                            // was tapped.
                            isSwipeRefreshLayout(position);
                        }
                    }

                });


            }
        });


        //列表点击
        adapter.setOnItemClickListener(new NewContactsAdapter.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position, ContactsMode data) {
                //电呼监听
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                // On the in-meeting invitation screen without concurrency permission (value other
                // than 1), free slots are the current party count minus one. Example: a count of 1
                // gives 0, so a room-full toast is shown and no popup opens.
                int currentCalledNum = 0;
                if (activity.getClass().equals(MyInvitationActivity.class)) {
                    //添加人员控制人数
                    if (UserCache.getInstance().getIsConcurrency() != 1) {
                        if (UserCache.getInstance().isShareUser()) {//判断是否共享用户 参会方：数
                            currentCalledNum = NetEaseIMUtils.getInstance().getShareConfCurrentNumParties() - 1;
                        } else {
                            currentCalledNum = NetEaseIMUtils.getInstance().getExclusiveAccountConfNumParties() - 1;
                        }
                        if (currentCalledNum == 0) {
                            ToastUtil.show(getResources().getString(R.string.meeting_room_full));
                            return;
                        }
                    }
                }
                // Any option in the popup leads to callP2p. The dialog is dismissed and the field
                // nulled first, so each popup is closed once.
                callPopDialog = new CallPopDialog(getActivity());
                callPopDialog.setContactsMode(data);
                callPopDialog.setOnPopItemClick(new CallPopDialog.OnPopItemClick() {
                    @Override
                    public void onPopClickIndex(int index) {
                        if (null != callPopDialog) {
                            callPopDialog.dismiss();
                            callPopDialog = null;
                        }
                        callP2p(data);

                    }

                    @Override
                    public void onClose() {
                        if (null != callPopDialog) {
                            callPopDialog.dismiss();
                            callPopDialog = null;
                        }
                    }
                });
                callPopDialog.show();
            }
        });


        // Enters group-call mode: the button swaps to its cancel twin, checkboxes appear and the
        // host's bottom bar slides in.
        toolbarBinding.toolbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示
                toolbarBinding.toolbarSave.setVisibility(View.GONE);
                toolbarBinding.toolbarSave2.setText(getResources().getString(R.string.groupcall_cancel));
                toolbarBinding.toolbarSave2.setVisibility(View.VISIBLE);

                adapter.updateCheckbox(activity, true);
                showBottomAnimationView();
            }
        });
        // Leaves group-call mode: the reverse of the above, also hiding the select-all text.
        toolbarBinding.toolbarSave2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏
                toolbarBinding.toolbarSave2.setVisibility(View.GONE);
                toolbarBinding.toolbarSave.setText(getResources().getString(R.string.groupcall));
                toolbarBinding.toolbarSave.setVisibility(View.VISIBLE);

                adapter.updateCheckbox(activity, false);
                hideBottomAnimationView();

                contactsBinding.tvSelectAll.setVisibility(View.GONE);
            }
        });
        //底部rg点击
        if (activity.getClass().equals(HomeActivity.class)) {
            //接口回调
            NetEaseIMUtils.getInstance().addRefreshContactsUIListener(this);

            if (!UserCache.getInstance().isShareUser()) {
                NetEaseIMUtils.getInstance().getExcluSiveAccountMeetingPwd();//获取用户的云会议ID密码
            }
            ((HomeActivity) activity).tvContactsCalling.setTextColor(getResources().getColor(R.color.gray1));
            ((HomeActivity) activity).tvContactsCalling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // Nothing happens while the shared selection list is empty.
                    if (NetEaseIMUtils.getInstance().getSelectCalledListData().size() == 0) {
                        return;
                    }
                    //判断音视频邀请个数，时长
                    if (UserCache.getInstance().getIsConcurrency() == 1) {
                        //具备增呼权限
                        //当前时间加一个60分钟到当前时间戳
                        String StrTime = DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr());
                        presenter.getReMainNumPartis(getActivity(), StrTime, "60", "0", "", 1);
                    } else {
                        if (UserCache.getInstance().isShareUser()) {//共享用户
                            //没有增呼权限
                            if (UserCache.getInstance().isShareUser()) {
                                // Shared users without concurrency permission hand the selection
                                // to FastStartMeetingActivity, with the group-call flag and
                                // calling type as extras.
                                Intent intent = new Intent(activity, FastStartMeetingActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("callinglist", (ArrayList<ContactsMode>) NetEaseIMUtils.getInstance().getSelectCalledListData());
                                bundle1.putBoolean("contactsmeeting", true);
                                bundle1.putString("callingtype", "CS");
                                intent.putExtras(bundle1);
                                startActivity(intent);
                            }
                        } else {
                            //没有增呼权限
                            BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);//没有增呼权限
                            hideBottomAnimationView();
                            toolbarBinding.toolbarSave.setText(getResources().getString(R.string.groupcall));
                            toolbarBinding.toolbarSave.setVisibility(View.VISIBLE);

                            toolbarBinding.toolbarSave2.setVisibility(View.GONE);
                            adapter.updateCheckbox(activity, false);
                            adapter.clearSelectData();
                            callingType = "CS";
                            //获取云会议号
                            presenter.getConfInfoBymeetingNumber(UserCache.getInstance().getPmiId(), UserCache.getInstance().getUserId());
                        }
                    }
                }
            });
        } else if (activity.getClass().equals(MyInvitationActivity.class)) {
            ((MyInvitationActivity) activity).tvContactsCalling.setTextColor(getResources().getColor(R.color.gray1));
            ((MyInvitationActivity) activity).tvContactsCalling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logutil.logi(FragmentContacts.class.toString(), "会中群呼增呼 单机呼叫按钮 start="+System.currentTimeMillis());
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    if (NetEaseIMUtils.getInstance().getSelectCalledListData().size() == 0) {
                        return;
                    }
                    //判断音视频邀请个数，时长
                    if (UserCache.getInstance().getIsConcurrency() == 1) {
                        //会议进行中需要使用当前的Starttime等参数.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.getMeetingMsg(2);
                            }
                        }).start();
                    } else {
                        //没有增呼权限
                        meetingIncreaseaCalling();
                    }
                }
            });
        } else if (activity.getClass().equals(ContactsInvitationActivity.class)) {
            ((ContactsInvitationActivity) activity).tvContactsCalling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行邀请人员
                    StringBuilder Ids = new StringBuilder();
                    //拼接
                    for (int i = 0; i < NetEaseIMUtils.getInstance().getSelectCalledListData().size(); i++) {
                        Ids.append(((ContactsMode) NetEaseIMUtils.getInstance().getSelectCalledListData().get(i)).getUserId());
                        Ids.append(",");
                    }

                    //返回
                    presenter.getAddInviters(getArguments().getString("virConfId"), (TextUtils.isEmpty(Ids) ? ("") : Ids.deleteCharAt(Ids.length() - 1)).toString());

                    ((ContactsInvitationActivity) activity).finish();
                }
            });

            /**邀请添加中Dialog中被选中人员*/
            ContactsInvitationDialogFragment contactsInvitationDialogFragment = new ContactsInvitationDialogFragment();
            ((ContactsInvitationActivity) activity).tvContactsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetEaseIMUtils.getInstance().getSelectCalledListData().size() > 0) {
                        //将被选中的人数添加到Dialog中
                        if (!contactsInvitationDialogFragment.isAdded() && !contactsInvitationDialogFragment.isVisible() && !contactsInvitationDialogFragment.isRemoving()) {
                            contactsInvitationDialogFragment.setCancelable(false);
                            //注册刷新Adapter接口
                            contactsInvitationDialogFragment.addRefreshAdapter(FragmentContacts.this);

                            contactsInvitationDialogFragment.show(getFragmentManager(), "2");
                        }
                    }
                }
            });
        }
    }

    /**
     * One-to-one call to a single contact. Both selection lists are reset to contain only that
     * contact, and the path then depends on concurrency permission, shared-user status and host
     * class.
     */
    private void callP2p(ContactsMode data) {
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }

        //获取团队云会议的密码和密码状态
        if(!UserCache.getInstance().isShareUser()){
            NetEaseIMUtils.getInstance().getExcluSiveAccountMeetingPwd();
        }
        selectUserData.clear();
        NetEaseIMUtils.getInstance().clearSelectContactsListData();
        //添加数据
        selectUserData.add(data);
        NetEaseIMUtils.getInstance().setSelectCalledListData(this.selectUserData);//设置当前呼叫人员集合
        //判断音视频邀请个数，时长
        if (UserCache.getInstance().getIsConcurrency() == 1) {
            //具备增呼权限进入会议
            if (this.activity.getClass().equals(HomeActivity.class)){
                this.callingType = "CS";//电话的单呼
                if(!UserCache.getInstance().isShareUser()){//云会议的密钥
                    presenter.getConfInfoBymeetingNumber(UserCache.getInstance().getPmiId(), UserCache.getInstance().getUserId());
                }else{
                    //创建开启会议
                    //延时间60分钟，实参方1个
                    presenter.startConcurrencyMeeting(UserCache.getInstance().getNickName() + getResources().getString(R.string.default_name), "", 60, "2");
                }
            }else if (this.activity.getClass().equals(MyInvitationActivity.class)){
                //秘书端，当前用户具备增呼权. 当前电话的单呼只能呼叫一人

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMeetingMsg(4);
                        singlecallDurationMeetingData = data;
                    }
                }).start();
            }

        } else {
            // Shared user without concurrency: the home screen starts a quick meeting with the
            // contact, and the in-meeting screen invites the contact into the running meeting.
            if (UserCache.getInstance().isShareUser()) {//云会议共享用户
                if (this.activity.getClass().equals(HomeActivity.class)) {
                    //没有增呼权限
                    Intent intent = new Intent(activity, FastStartMeetingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("callinglist", (ArrayList<ContactsMode>) NetEaseIMUtils.getInstance().getSelectCalledListData());
                    bundle.putBoolean("contactsmeeting", true);
                    bundle.putString("callingtype", "CS");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if (this.activity.getClass().equals(MyInvitationActivity.class)){
                    //秘书端，当前用户不具备增呼权. 当前电话的单呼只能呼叫一人
                    NetEaseIMUtils.getInstance().addMeetingHostChangeListener();
                    Logutil.logi("IMMessage","FramentContacts  addMeetingHostChangeListener1");
                    //去除列表重复数据
                    isExistData(selectUserData.get(0));
                    //介绍消息：云会议ID，云会议密码
                    if(TextUtils.isEmpty(NetEaseIMUtils.getInstance().getShareUserMeetingPwd())){
                        NetEaseIMUtils.getInstance().sendMessage(data.getImAccid(), CommonUtils.isIMSID(data.getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(getContext()).getMeetingNumber());
                    }else{
                        NetEaseIMUtils.getInstance().sendMessage(data.getImAccid(), CommonUtils.isIMSID(data.getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(getContext()).getMeetingNumber()
                                +"~"
                                +NetEaseIMUtils.getInstance().getShareUserMeetingPwd());
                    }
                    // After the status dialog and the event log entry, the invitation screen
                    // closes.
                    NetEaseIMUtils.getInstance().showCallingStatusDialog(activity);
                    //数据库埋点
                    SaveEventLogUtils.getInstance().saveEventLogs("CALL_IN_MEETING", "单呼：" + selectUserData.get(0).getNickName());
                    activity.finish();
                }
            } else {//会中单人呼叫
                // Non-shared user without concurrency: the concurrency icon is switched off before
                // either branch.
                BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                if (this.activity.getClass().equals(HomeActivity.class)) {
                    callingType = "CS";
                    //获取团队云会议的密码和密码状态
                    presenter.getConfInfoBymeetingNumber(UserCache.getInstance().getPmiId(), UserCache.getInstance().getUserId());
                }else if (this.activity.getClass().equals(MyInvitationActivity.class)) {
                    //秘书端，当前用户不具备增呼权. 当前电话的单呼只能呼叫一人
                    NetEaseIMUtils.getInstance().addMeetingHostChangeListener();
                    Logutil.logi("IMMessage","FramentContacts  addMeetingHostChangeListener2");
                    //去除列表重复数据
                    isExistData(selectUserData.get(0));
                    //介绍消息：云会议ID，云会议密码
                    if(TextUtils.isEmpty(NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd())){
                        NetEaseIMUtils.getInstance().sendMessage(data.getImAccid(), CommonUtils.isIMSID(data.getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(activity).getMeetingNumber());
                    }else{
                        NetEaseIMUtils.getInstance().sendMessage(data.getImAccid(), CommonUtils.isIMSID(data.getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(activity).getMeetingNumber()
                                +"~"
                                +NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd());
                    }
                    NetEaseIMUtils.getInstance().showCallingStatusDialog(activity);
                    //数据库埋点
                    SaveEventLogUtils.getInstance().saveEventLogs("CALL_IN_MEETING", "单呼：" + selectUserData.get(0).getNickName());
                    activity.finish();
                }
            }
        }
    }

    /**
     * Clears the meeting-info listener registered in initCommonLogic by passing null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BizVideoService.getInstance(getActivity()).addPririDexMeetingInfoListener(null);
    }


    /**
     * 当触发增呼操作时（会中群呼）
     */
    void meetingIncreaseaCalling() {
        // Sends invitations for the whole selection into the running meeting. The status dialog
        // and host-change listener are set up first. A worker thread then does the merging,
        // messaging and logging, while the UI is reset and the activity finished immediately on
        // the calling thread.
        NetEaseIMUtils.getInstance().showCallingStatusDialog(activity);
        //添加会议状态变更的监听.
        NetEaseIMUtils.getInstance().addMeetingHostChangeListener();
        Logutil.logi("IMMessage","FramentContacts  addMeetingHostChangeListener3");
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactsMode> calledContacts = (List<ContactsMode>) NetEaseIMUtils.getInstance().getSelectCalledListData();
                //会中呼叫人员集合
                List<ContactsMode> meetingExitedData = NetEaseIMUtils.getInstance().getDuringMeetingListData();

                //合并集合去除重复的人
                meetingExitedData.removeAll(calledContacts);
                //更新时间戳
                for (int i = 0; i < calledContacts.size(); i++) {
                    calledContacts.get(i).setTimeStamp(DateUtil.getLongTimeStamp());
                }
                meetingExitedData.addAll(calledContacts);

                //拼接json
                Gson gson = new Gson();
                List<EventLogModel> arry = new ArrayList<EventLogModel>();

                // One message and one log entry per selected contact. Example: 3 contacts give 3
                // messages and 3 entries, each with call count 3.
                for (int i = 0; i < calledContacts.size(); i++) {
                    //兼容团队云会议密钥
                    Logutil.logi("IMMessage","合并后的会中集合并集："+calledContacts.get(i).getImAccid());
                    if( TextUtils.isEmpty(NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd())){
                        NetEaseIMUtils.getInstance().sendMessage(calledContacts.get(i).getImAccid(), CommonUtils.isIMSID(calledContacts.get(i).getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(activity).getMeetingNumber());
                    }else{
                        NetEaseIMUtils.getInstance().sendMessage(calledContacts.get(i).getImAccid(), CommonUtils.isIMSID(calledContacts.get(i).getImAccid())
                                +"~CS~"
                                +BizVideoService.getInstance(activity).getMeetingNumber()
                                +"~"
                                +NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd());
                    }
                    //增呼消息我们给发出去的时候我们给一个时间戳
                    calledContacts.get(i).setTimeStamp(DateUtil.getLongTimeStamp());
                    EventLogModel eventObject = new EventLogModel();
                    eventObject.setCallType("群呼");
                    //新增记录埋点
                    eventObject.setCallCount(calledContacts.size());//呼叫数量
                    eventObject.setNickName(calledContacts.get(i).getNickName());//呼叫人员昵称
                    arry.add(eventObject);
                }
                //埋点
                SaveEventLogUtils.getInstance().saveEventLogs("CALL_IN_MEETING", gson.toJson(arry));
            }
        }).start();
        hideBottomAndClearSelectUser();
        activity.finish();
        Logutil.logi("Concurrency","会中群呼增呼 单机呼叫按钮 扩容成功销毁界面 end="+System.currentTimeMillis());
    }

    /**
     * 当触发增呼操作时（共享用户/非会议进行中的群呼）
     */
    void beforeMeetingGroupCalling() {
        // Resets the group-call UI, then creates a 60-minute meeting whose party count is the
        // selection size plus one. Example: 4 selected gives "5". Its result arrives in
        // startConcurrencyMeeting.
        hideBottomAnimationView();
        toolbarBinding.toolbarSave.setText(getResources().getString(R.string.groupcall));
        toolbarBinding.toolbarSave.setVisibility(View.VISIBLE);
        toolbarBinding.toolbarSave2.setVisibility(View.GONE);
        adapter.updateCheckbox(activity, false);
        adapter.clearSelectData();
        callingType = "CS";

        //创建开启会议
        presenter.startConcurrencyMeeting(UserCache.getInstance().getNickName() + getResources().getString(R.string.default_name), "", 60, "" + (NetEaseIMUtils.getInstance().getSelectCalledListData().size() + 1));
    }

    /**
     * The calling-status dialog is shown only when the video service reports this user as host.
     */
    private void hostChangeUpdateMeetingStatusUI() {
        //是主持人时更新会议状态UI
        if(BizVideoService.getInstance(activity).isMeetingHost()){
            NetEaseIMUtils.getInstance().showCallingStatusDialog(activity);
        }
    }


    /**
     * Adds the contact to the during-meeting list or refreshes it there. Every entry with the same
     * IM account has its message type and calling status cleared and gets a new timestamp. Only
     * when none matched is the contact stamped and the whole selectUserData list passed to
     * setDuringMeetingListData.
     */
    private void isExistData(ContactsMode data) {
        boolean isExist = true;
        List<ContactsMode> meetingExitedData =  NetEaseIMUtils.getInstance().getDuringMeetingListData();
        //会中列表中已有相同IM账号时重置其状态
        for (ContactsMode contactsInitiativeMeeting : meetingExitedData) {
            if (data.getImAccid().equals(contactsInitiativeMeeting.getImAccid())) {
                contactsInitiativeMeeting.setMessgeType("");//重置MsgType
                contactsInitiativeMeeting.setCallingStatus("");
                contactsInitiativeMeeting.setTimeStamp(DateUtil.getLongTimeStamp());
                isExist = false;
            }
        }
        if(isExist){
            data.setTimeStamp(DateUtil.getLongTimeStamp());
            NetEaseIMUtils.getInstance().setDuringMeetingListData(this.selectUserData);
        }
    }

    /**
     * 隐藏点击“完成”后显示的按钮、效果
     */
    private void hideBottomAnimationView() {
        // Hides the bottom bar on the home and in-meeting hosts only; the contact invitation host
        // keeps its bar.
        if (activity.getClass().equals(HomeActivity.class)) {
            ((HomeActivity) activity).llbottom.setVisibility(View.GONE);
            ((HomeActivity) activity).llbottom.startAnimation(TranslateAnimationBottom.animationShowOrHiddle(false));


            if (contactsBinding.tvSelectAll != null) {
                contactsBinding.tvSelectAll.setVisibility(View.GONE);
            }

        } else if (activity.getClass().equals(MyInvitationActivity.class)) {
            ((MyInvitationActivity) activity).llbottom.setVisibility(View.GONE);
            ((MyInvitationActivity) activity).llbottom.startAnimation(TranslateAnimationBottom.animationShowOrHiddle(false));

            if (contactsBinding.tvSelectAll != null) {
                contactsBinding.tvSelectAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示点击“完成”后显示的按钮、效果
     */
    private void showBottomAnimationView() {
        // Shows the bottom bar with a slide animation on whichever of the three hosts is attached.
        if (activity.getClass().equals(HomeActivity.class)) {
            //显示
            ((HomeActivity) activity).llbottom.setVisibility(View.VISIBLE);
            ((HomeActivity) activity).llbottom.startAnimation(TranslateAnimationBottom.animationShowOrHiddle(true));

        } else if (activity.getClass().equals(MyInvitationActivity.class)) {
            //显示
            ((MyInvitationActivity) activity).llbottom.setVisibility(View.VISIBLE);
            ((MyInvitationActivity) activity).llbottom.startAnimation(TranslateAnimationBottom.animationShowOrHiddle(true));

        } else if (activity.getClass().equals(ContactsInvitationActivity.class)) {
            //显示
            ((ContactsInvitationActivity) activity).llbottom.setVisibility(View.VISIBLE);
            ((ContactsInvitationActivity) activity).llbottom.startAnimation(TranslateAnimationBottom.animationShowOrHiddle(true));
        }
    }


    /**
     * Kept in a field so both popup callbacks can dismiss the same dialog and null it.
     */
    CallPopDialog callPopDialog = null;


    /**
     * Marks the meeting's current attendees as selected in invitation mode.
     */
    @Override
    public void getAttendeeListData(List<ContactsMode> joinMember) {
        //找到业务层数据，设置当前选中状态
        adapter.setSelectedItem(joinMember);
    }


    /**
     * Builds the breadcrumb and department index from the tree, then requests page 1 of users,
     * either for the user's own department or for the tree's root.
     */
    @Override
    public void getDepttreeByLoginName(List<ContactsMode> contantsBypage, int status) {
        // Only a status of exactly 100, with a non-null list, puts the first node into the top
        // bar and rebuilds the department index. The list must then contain at least one element.
        if (contantsBypage != null && status == Constants.JSON_RESULT_SUCCESS) {
            //根部门放入顶部部门栏
            topSlideData.add(contantsBypage.get(0));
            topSlideAdapter.setData(topSlideData);
            allDept.clear();
            allDept.add(contantsBypage.get(0));
            // Recursion appends every descendant after the root and saves the flattened list in
            // OrganizationalSrructureUtil for search.
            recursiveOSData(contantsBypage.get(0).getChildren());

            contactsBinding.recyclerViewSideslip.setVisibility(View.VISIBLE);
            contactsBinding.rlFramework.setVisibility(View.VISIBLE);//添加中间线
        }
        //根据部门id查询当前所在部门的部门集合
        if (!TextUtils.isEmpty(mySelfDeptId) && !mySelfDeptId.equals("0")) {
            getNewTopDeptData(mySelfDeptId);
            if (newTopDeptName != null && newTopDeptName.size() > 0) {
                deptId = newTopDeptName.get(0).getId();
                mContactsData.addAll(newTopDeptName.get(0).getChildren());
                Collections.reverse(newTopDeptName);//部门集合顺序反转

                topSlideAdapter.setData(newTopDeptName);
                topSlideData = newTopDeptName;
            }
            // Users are requested for the user's own department even when the chain could not be
            // built.
            presenter.getImContactsByPage(mCurrentPage, mySelfDeptId);
        } else {
            // Without a usable own department (for example after refreshData), the root's
            // sub-departments and users are loaded instead.
            if (contantsBypage != null) {
                deptId = contantsBypage.get(0).getId();
                mContactsData.addAll(contantsBypage.get(0).getChildren());
                presenter.getImContactsByPage(mCurrentPage, contantsBypage.get(0).getId() + "");
            }
        }
    }

    /**
     * 根据当前部门id递归查询当前所在部门所在的一层层部门集合
     * 注：找不到对应部门时结束递归
     *
     * @param mySelfDeptId
     */
    private void getNewTopDeptData(String mySelfDeptId) {

        // Linear search of allDept by id string. On a match the department is appended, and the
        // search recurses with its parent id. It ends when no department has the searched id, such
        // as the root's parent. Each level rescans allDept.
        for (int i = 0; i < allDept.size(); i++) {

            if (mySelfDeptId.equals(allDept.get(i).getId() + "")) {
                newTopDeptName.add(allDept.get(i));
                getNewTopDeptData(newTopDeptName.get(newTopDeptName.size() - 1).getPerent() + "");//当前自己的部门之上的所有部门
                return;
            }
        }
    }

    /**
     * 循环递归存储组织结构资源文件的List
     *
     * @param contants
     */
    private void recursiveOSData(List<ContactsMode> contants) {

        // Pre-order: each node is added before its children. The flattened list is saved to the
        // singleton at every recursion level, and the final save after the top level holds the
        // complete list.
        for (int i = 0; i < contants.size(); i++) {
            allDept.add(contants.get(i));
            if (contants.get(i).getChildren().size() > 0) {
                recursiveOSData(contants.get(i).getChildren());
            }
        }
        //存储组织结构文件
        OrganizationalSrructureUtil.getInstance().setAllDepeData(allDept);
    }

    @Override
    public void getImContants(List<ContactsMode> contants) {

    }

    /**
     * Handles a page of department users. It hides the empty view, marks the logged-in user, and
     * fills each user's department name by matching its deptId string against every id in allDept.
     */
    @Override
    public void getImContantsBypage(List<ContactsMode> imContantsBypage, int pageCount, int rowsCount, int nowPageNumber) {
        //当前发起了请求就去掉无数据视图
        no_contacts.setVisibility(View.GONE);

        //查询自己是否在结果中 将查询结果中自己的用户对象的自己字段（isMyself）设置为true.
        for (int j = 0; j < imContantsBypage.size(); j++) {
            if (UserCache.getInstance().getUserId().equals(imContantsBypage.get(j).getUserId())) {
                imContantsBypage.get(j).setMyself(true);
                break;
            }
        }
        //部门名称赋值给用户
        for (int m = 0; m < allDept.size(); m++) {
            for (int n = 0; n < imContantsBypage.size(); n++) {
                if (imContantsBypage.get(n).getDeptId() != null) {
                    if (imContantsBypage.get(n).getDeptId().equals(allDept.get(m).getId() + "")) {
                        imContantsBypage.get(n).setDeptName(allDept.get(m).getDeptName());
                    }
                }
            }
        }
        // Page 1 is appended after the sub-department rows already in mContactsData, and users
        // already in the shared selection get their checkbox ticked by user id. Higher pages are
        // appended to the adapter only. Page numbers of 0 or below change nothing.
        if (nowPageNumber > 0) {
            if (nowPageNumber == 1) {//首次进入或滑动从顶部开始加载
                mContactsData.addAll(imContantsBypage);
                //核对之前选过的人,设置选中状态
                for (int i = 0; i < NetEaseIMUtils.getInstance().getSelectCalledListData().size(); i++) {
                    for (int n = 0; n < this.mContactsData.size(); n++) {
                        if (((ContactsMode) NetEaseIMUtils.getInstance().getSelectCalledListData().get(i)).getUserId().equals(mContactsData.get(n).getUserId())) {
                            mContactsData.get(n).setCheckboxSelectStatus(true);
                        }
                    }
                }
                adapter.setData(mContactsData);

            } else if (nowPageNumber > 0 && nowPageNumber != 1) {
                adapter.addData(imContantsBypage);
            }

        }


        // Stops the loading dialog and spinner in every case, including ignored page numbers.
        dismissLoadingDialog();
        refreshIsOpen(false);

        //顶部只有一级部门时允许下拉刷新，否则不允许
        if (topSlideAdapter.getItemCount() == 1) {
            contactsBinding.swipeRefreshLayout.setEnabled(true);
        } else {
            contactsBinding.swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 刷新是否开启
     *
     * @param isOpen
     */
    private void refreshIsOpen(boolean isOpen) {
        // Always ends by setting the spinner to the given state.
        if (contactsBinding.swipeRefreshLayout != null) {
            contactsBinding.swipeRefreshLayout.isRefreshing();
        }
        contactsBinding.swipeRefreshLayout.setRefreshing(isOpen);
    }

    @Override
    public void getSearchContactsByPage(List<ContactsMode> dataContantsList) {
        if (!TextUtils.isEmpty(searchContent)) {
            contactsBinding.tvSearchData.setVisibility(View.VISIBLE);
            contactsBinding.tvSearchData.setText("\"" + searchContent + "\"" + getResources().getString(R.string.search_result));
            contactsBinding.swipeRefreshLayout.setEnabled(false);

            if (dataContantsList != null && dataContantsList.size() > 0) {
                //查询自己是否在结果中 将查询结果中自己的用户对象的自己字段（isMyself）设置为true.
                for (int j = 0; j < dataContantsList.size(); j++) {
                    if (UserCache.getInstance().getUserId().equals(dataContantsList.get(j).getUserId())) {
                        dataContantsList.get(j).setMyself(true);
                        break;
                    }
                }

                //查询通讯录包含有内容
                adapter.isShowDeptNameFlag(searchContent.toString(), true);

                //添加上级部门名称
                for (int i = 0; i < dataContantsList.size(); i++) {
                    for (int j = 0; j < OrganizationalSrructureUtil.getInstance().getAllDepeData().size(); j++) {
                        if (!TextUtils.isEmpty(dataContantsList.get(i).getDeptId())) {
                            if (dataContantsList.get(i).getDeptId().equals(((ContactsMode) OrganizationalSrructureUtil.getInstance().getAllDepeData().get(j)).getId() + "")) {
                                dataContantsList.get(i).setDeptName(((ContactsMode) OrganizationalSrructureUtil.getInstance().getAllDepeData().get(j)).getDeptName());
                            }
                        }
                    }
                }
                // The local page counter, not the server's page number, decides here. Page 1
                // replaces the list and later pages append.
                if (mCurrentPage > 0) {
                    if (mCurrentPage == 1) {
                        adapter.setData(dataContantsList);
                    } else if (mCurrentPage > 0 && mCurrentPage != 1) {
                        adapter.addData(dataContantsList);
                        Logutil.logi("OrganizationalStructure", "onScrollStateChanged -adapter.getItemCount()=" + adapter.getItemCount()
                                + "-rowsCount总记录数=" + OrganizationalSrructureUtil.getInstance().getRowsCount()
                                + " pageCount总页数=" + OrganizationalSrructureUtil.getInstance().getPageCount()
                                + " nowPage当前页码=" + OrganizationalSrructureUtil.getInstance().getNowPage()
                                + "本地维护的页码mCurrentPage=" + mCurrentPage
                                + "-部门deptId=" + deptId + "-部门名称=" + deptName);
                    }
                }
                if (dataContantsList != null && dataContantsList.size() == 0) {
                    //没有用户
                    adapter.isShowNoUserView(true, true);
                } else {
                    //有搜索结果
                    adapter.isShowNoUserView(false, true);
                }
            } else {
                // A null or empty result clears the list and shows "no matching users" only on
                // page 1; on later pages it leaves the list as it was.
                if (mCurrentPage == 1) {
                    adapter.setData(dataContantsList);
                    //没有用户
                    adapter.isShowNoUserView(true, true);
                }
            }
        }
    }

    /**
     * Starts a new meeting on the user's PMI id with the user's nickname.
     */
    @Override
    public void checkEndTimeSuccess() {
        PririDexSDKUtils.getInstance(activity).startMeetingNew(getActivity(), UserCache.getInstance().getNickName(), "", UserCache.getInstance().getPmiId(), 0);
    }

    /**
     * Continues a calling flow after a capacity check; state selects the flow. 0 only records the
     * count. 1 records it and builds a group meeting on the UI thread. 2 sets the upper limit and
     * checks in-meeting expansion. 3 starts a two-party meeting. 4 invites
     * singlecallDurationMeetingData. Other values do nothing.
     */
    @Override
    public void updateConCurrenceMaxParties(final long count, int state) {
        if (state == 0) {
            NetEaseIMUtils.getInstance().setConCurrencyIdMaxParties(count);//需要添加的实参人数
        } else if (state == 1) {
            FragmentContacts.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NetEaseIMUtils.getInstance().setConCurrencyIdMaxParties(count);//需要添加的实参人数
                    //扩容调用会议群呼
                    beforeMeetingGroupCalling();
                }
            });
        } else if (state == 2) {//判断是否可以增呼会中群呼操作
            NetEaseIMUtils.getInstance().setConCurrencyMaxParties(count);//上限人数
            //会中群呼具备增呼权限时
            durationMeetingGroupCalling();
        } else if (state == 3) {//开启会议，来设置会议实参方人数

            presenter.startConcurrencyMeeting(UserCache.getInstance().getNickName() + getResources().getString(R.string.default_name), "", 60, "2");

        } else if (state == 4) {//会中电话呼叫时，增呼参会方个数=1
            //会中群呼具备增呼权限时
            NetEaseIMUtils.getInstance().setConCurrencyMaxParties(count);//上限人数

            //调用扩容接口 设置会议实参方。
            if (NetEaseIMUtils.getInstance().getConCurrencyIdMaxParties() > 0) {
                presenter.shareOpeningconfModify(getActivity(), "0", "1");
            } else {
                if (NetEaseIMUtils.getInstance().getConCurrencyIdMaxParties() <= 0) {
                    ToastUtil.show(String.format(getResources().getString(R.string.concurrency_curernttime_maxparties), 0));
                    return;
                }
            }
            NetEaseIMUtils.getInstance().addMeetingHostChangeListener();

            // selectUserData holds the contact added by callP2p, so index 0 exists on this path.
            // The invitation carries only the meeting number, with no password.
            isExistData(selectUserData.get(0));
            //介绍消息：云会议ID
            NetEaseIMUtils.getInstance().sendMessage(singlecallDurationMeetingData.getImAccid(), CommonUtils.isIMSID(singlecallDurationMeetingData.getImAccid())
                    +"~CS~"
                    +BizVideoService.getInstance(getContext()).getMeetingNumber());
            //是主持人时更新会议状态UI
            hostChangeUpdateMeetingStatusUI();
            //数据库埋点
            SaveEventLogUtils.getInstance().saveEventLogs("CALL_IN_MEETING", "单呼：" + selectUserData.get(0).getNickName());
            getActivity().finish();
        }
    }

    /**
     * 当触发增呼操作时（会议进行中的群呼）
     */
    void durationMeetingGroupCalling() {

        // Works out how many extra parties the running meeting needs. Every during-meeting entry
        // whose calling status differs from the localized success text counts as not yet
        // connected.
        int maxPartiesNeedCount = 0;

        //获取接收失败人数
        Logutil.logi("Concurrency","会中群呼增呼 单机呼叫按钮 循环获取参会失败人数 start="+System.currentTimeMillis());
        int unCalledNum = 0;
        String string = FragmentContacts.this.getResources().getString(R.string.call_successed);
        for (int j = 0; j < NetEaseIMUtils.getInstance().getDuringMeetingListData().size(); j++) {
            Logutil.logi("Concurrency","会中群呼增呼 单机呼叫按钮 循环="+System.currentTimeMillis());
            if (!string.equals(NetEaseIMUtils.getInstance().getDuringMeetingListData().get(j).getCallingStatus()/*不是成功状态*/)) {
                unCalledNum++;
            // 会中集人员列表中 个数累加
            }
        }
        Logutil.logi("Concurrency","会中群呼增呼 单机呼叫按钮 循环获取参会失败人数 end="+System.currentTimeMillis());

        //需要扩容人数 = 本次呼叫人数 + 未呼叫成功人数 - 已预约参会方数
        maxPartiesNeedCount = NetEaseIMUtils.getInstance().getSelectCalledListData().size() + unCalledNum - (int) NetEaseIMUtils.getInstance().getConCurrentyConfAppointmentParties();
        if (maxPartiesNeedCount > 0) {
            //最大上限人数与实参方人对比（需要扩容的人数）
            if (maxPartiesNeedCount > (NetEaseIMUtils.getInstance().getConCurrencyMaxParties() - NetEaseIMUtils.getInstance().getConCurrentyConfAppointmentParties())) {
                ToastUtil.show(String.format(getResources().getString(R.string.concurrency_curernttime_maxparties), (NetEaseIMUtils.getInstance().getConCurrencyMaxParties() - NetEaseIMUtils.getInstance().getConCurrentyConfAppointmentParties())));
                return;
            }
            Logutil.logi("Concurrency","会中群呼增呼 单机呼叫按钮 循环获取参会失败人数 end后开始调用第三个接口="+System.currentTimeMillis());
            presenter.shareOpeningconfModify(getActivity(), "0", maxPartiesNeedCount + ""/*实参方*/);
        } else {
            BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);//不具备增呼权限
            meetingIncreaseaCalling();
        }
    }

    /*开启会议的结果回调*/
    @Override
    public void startConcurrencyMeeting(Meeting meeting) {
        // The meeting is stored for the shared-user join; its info is then requested with an empty
        // user id.
        mMeeting = meeting;

        presenter.getConfInfoBymeetingNumber(meeting.getMeetingNumber(),"");
    }

    /*会议最大人数判断后提醒*/
    @Override
    public void appointmentToFailureToast(String resultCode, String resultMsg) {
        // Codes "101" and "202" get fixed texts; any other code shows the server's message.
        if (!TextUtils.isEmpty(resultCode) && resultCode.equals("101")) {
            ToastUtil.show(getResources().getString(R.string.concurrency_curernttime_maxparties_try_again));
        } else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("202")) {//持久化失败
            ToastUtil.show(getResources().getString(R.string.dialog_content));
        } else {
            ToastUtil.show(resultMsg);
        }
    }

    @Override
    public void showTips(int result) {
        // Only result 101 produces a toast.
        if (result == 101) {
            ToastUtil.show(getResources().getString(R.string.concurrency_curernttime_maxparties_try_again));
        }
    }

    /**
     * 刷新通讯录界面
     */
    @Override
    public void refreshContactsUI() {
        // Called through the IM helper's listener, which is registered only for the home host.
        hideBottomAndClearSelectUser();
    }

    /**
     * 隐藏底部按钮，隐藏多选框
     */
    private void hideBottomAndClearSelectUser() {
        // Leaves group-call mode: checkboxes are hidden, the group-call button comes back and the
        // bottom bar is hidden.
        adapter.updateCheckbox(activity, false);//隐藏多选框
        if (toolbarBinding.toolbarSave != null && toolbarBinding.toolbarSave2 != null) {
            toolbarBinding.toolbarSave.setVisibility(View.VISIBLE);
            toolbarBinding.toolbarSave2.setVisibility(View.GONE);
        }
        hideBottomAnimationView();
    }

    /**
     * 获取会议内容 请求扩容判读接口
     *
     * @param meeting
     * @param type
     */
    @Override
    public void getMeetingMsg(Meeting meeting, int type) {
        // Forwards the running meeting's start time, duration, before-time and number to the
        // capacity check, passing the caller's type through unchanged.
        presenter.getReMainNumPartis(getActivity(), meeting.getStartTime(), meeting.getDuration() + "", meeting.getBeforeTime() + "", meeting.getMeetingNumber(), type);
    }

    @Override
    public void expandedSuccessfully() {
        // Sends the invitations once the meeting's party count has been raised.
        meetingIncreaseaCalling();
    }

    @Override
    public void renderFragment() {
    }


    @Override
    public void ordinaryPush(String message) {

    }

    /**
     * recyclerViewContacts部门Item点击代理事件
     *
     * @param position
     * @param mode
     */
    @Override
    public void onClickItemChangeTopData(int position, ContactsMode mode) {
        deptId = mode.getId();
        deptName = mode.getDeptName();
        mCurrentPage = 1;
        topSlideData.add(mode);
        topSlideAdapter.setData(topSlideData);
        contactsBinding.recyclerViewSideslip.smoothScrollToPosition(topSlideData.size());
        contactsBinding.swipeRefreshLayout.setEnabled(false);
    }

    /**
     * @param position
     */
    public void isSwipeRefreshLayout(int position) {
        // Position 0 is the root, the only level where pull-to-refresh is allowed.
        if (position == 0) {
            contactsBinding.swipeRefreshLayout.setEnabled(true);
        } else {
            contactsBinding.swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 是否显示没有用户提示视图
     */
    @Override
    public void isShowUser(boolean isShow, boolean isSearch) {
        if (isShow) {
            if (isSearch) {
                contactsBinding.tvNoUser.setVisibility(View.VISIBLE);
                contactsBinding.tvNoUser.setText(getResources().getString(R.string.no_matching_users));
            } else {
                contactsBinding.tvNoUser.setVisibility(View.VISIBLE);
                contactsBinding.tvNoUser.setText(getResources().getString(R.string.no_user));
            }
        } else {
            contactsBinding.tvNoUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo info) {
        Log.d(TAG, " confInfoBymeetingNumber=" + info.getStatus());
        curInfo = info;
        //判断是否有相机、录音权限
        if(checkPermission(Manifest.permission.CAMERA)&&checkPermission(Manifest.permission.RECORD_AUDIO)){
            bymeetingNumberEnterMeeting(info);
        }else{
            requestMultiplePermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            });
        }
    }

    /**
     * Only a success status leads anywhere. The concurrency icon follows getIsBingfa() == 1. A
     * shared user joins mMeeting's number, others join their own PMI id, both with the password
     * and zak from this info.
     */
    private void bymeetingNumberEnterMeeting(MeetingInfo info){
        //加入会议
        if (info.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            if(info.getIsBingfa() == 1){//获取当前会议是否为并发会议，１，为并发，显示增呼功能按钮
                BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), true);//具备增呼权限
            }else{
                BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);//没有增呼权限
            }
            if(UserCache.getInstance().isShareUser()){//共享用户
                PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), UserCache.getInstance().getNickName(), mMeeting.getMeetingNumber(), info.getPassword(), 0, "", info.getZak(),0);
            }else{
                PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), UserCache.getInstance().getNickName(), UserCache.getInstance().getPmiId(), info.getPassword(), 0, "", info.getZak(),0);
            }
        }
    }

    @Override
    public void refreshAdapterData() {
        adapter.refreshSelectData(NetEaseIMUtils.getInstance().getSelectCalledListData());
        adapter.setSelectedItem(NetEaseIMUtils.getInstance().getSelectCalledListData());
        adapter.updateSelectNums();
        Log.i("dialogFarmgent", "刷新主fragment");
    }

    @Override
    public void meetingInformation(int i,String s) {
        Logutil.logi(TAG, " i = " + i+ "s"+s);
        if(662==i){//会议冲突
            DialogUtil.meetingConflictDialog(getActivity(), new DialogClickListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick() {

                }
            });
        }else if(665==i||666==i){//输入密码 666密码错误
            FragmentContacts.this.getResources().getString(R.string.api_string_error_665);
            String title=(665==i)?FragmentContacts.this.getResources().getString(R.string.api_string_error_665) : FragmentContacts.this.getResources().getString(R.string.api_string_error_666);
            DialogUtil. passwordMeetingDialog(FragmentContacts.this.getActivity(), title,
                    new DialogInputParties() {
                        @Override
                        public void inputPartiesSure(String conParties) {
                            // A shared user retries mMeeting's number and zak with the entered
                            // password; other users retry their own PMI id with curInfo's zak.
                            if (UserCache.getInstance().isShareUser()) {
                                PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), UserCache.getInstance().getNickName(), mMeeting.getMeetingNumber(), conParties, 0, "", mMeeting.getZak(), 0);
                            } else {
                                PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), UserCache.getInstance().getNickName(), UserCache.getInstance().getPmiId(), conParties, 0, "", curInfo.getZak(), 0);
                            }
                        }
                    });
        }else if(663==i){//会议出错结束
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        }else if(Constants.JSON_RESULT_SUCCESS==i){//会议成功

        }else if(668==i){//主动bye会议
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        }else{//其他错误码
            DialogUtil.showInfoDialogExt(getActivity(), i);
        }
    }





    /**
     * The launch and exit callbacks keep the meeting-in-progress flag in UserCache; only a
     * successful launch sets it to true.
     */
    @Override
    public void onBizExited(BizExitReason reason) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchCancel(String s) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String s) {
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchFailure(String s, BizMeetingRateError bizMeetingRateError) {
        UserCache.getInstance().setMeetingIng(false);
    }
}
