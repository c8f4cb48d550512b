/*
 * Lets the user pick one time zone from a searchable list and returns the chosen name and id to
 * the caller as the activity result. onCreate wires the views in initLogic, then initViews loads
 * the zone map into the presenter, marks the incoming zone and builds the list. Typing in the
 * search box either filters the presenter's lists through search or restores the full list. In
 * both paths the checked row index is recomputed from checkedZoneName, the one piece of selection
 * state that survives filtering. Done rebuilds the full lists and looks the stored name up again,
 * so the returned name and id come from the unfiltered lists.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityChangeTimeZoneBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.module.appointment.presenter.ChangeTimeZonePresenter;
import cn.priridex.bvnext.module.appointment.presenter.ChangeTimeZoneView;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;

import java.util.List;

public class ChangeTimeZoneActivity extends BaseActivity implements ChangeTimeZoneView {
    private ActivityChangeTimeZoneBinding binding;

    EditText editText;

    ListView listView;

    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    private PublicToolbarBinding toolbarBinding;
    /**
     * Row index of the selected zone within whichever list is currently shown. It is recomputed
     * with indexOf after every rebuild and becomes -1 when the selected zone is filtered out, so
     * then no row shows the check mark.
     */
    private int checkedId = 0;  //选择项
    /** Name of the selected zone, kept across searches so checkedId can be found again. */
    private String checkedZoneName;

    LinearLayout timeZoneSearch;

    String appointment;
    String edit;
    String personalRoomSeeting;

    private ChangeTimeZonePresenter presenter;

    /**
     * The presenter is created with this activity as its view before onCreate runs, so it already
     * exists when initViews hands it the zone map.
     */
    public ChangeTimeZoneActivity() {
        presenter = new ChangeTimeZonePresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back-button labels; getBackBar picks one of them from the fromPage extra.
        appointment = getResources().getString(R.string.appointment);
        edit = getResources().getString(R.string.personal_list_edit);
        personalRoomSeeting = getResources().getString(R.string.personal_room_setting);
        binding = ActivityChangeTimeZoneBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        // initLogic must run before initViews because it assigns listView, editText and the
        // toolbar views that initViews uses.
        initLogic();
        initViews();

    }

    protected void initViews() {
        Intent intent = getIntent();
        String timeZoneName = intent.getStringExtra("timeZoneName");
        String fromPage = intent.getStringExtra("fromPage");
        getBackBar(fromPage);
        // Loads the shared zone map into the presenter; getCheckId and the adapter below read the
        // name list that the presenter derives from it.
        presenter.setTimeZoneMap(TimeZoneUtil.getTimeZoneUtil().getTimeZoneMap());
        getCheckId(timeZoneName);
        // Guards an empty zone list, where get(checkedId) with checkedId 0 would throw; otherwise
        // the incoming zone's name is remembered so it can be found again after filtering.
        if (!presenter.getTimeZoneNameList().isEmpty()) {
            checkedZoneName = presenter.getTimeZoneNameList().get(checkedId);
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//单选模式
        setAdapter(presenter.getTimeZoneNameList());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: "  " trims to nothing and falls through
                // to the full list, while " ab " is searched as "ab".
                if (editText.getText().length() > 0 && !editText.getText().toString().trim().equals("")) {
                    String search = editText.getText().toString().trim();
                    ChangeTimeZoneActivity.this.search(search);
                } else {//为空时展示所有时区
                    // The full lists are rebuilt from the whole map and the selection index is
                    // looked up again by name, because a zone's position differs between the
                    // filtered and full lists.
                    presenter.map2list(presenter.getTimeZoneMap());
                    checkedId = presenter.getTimeZoneNameList().indexOf(checkedZoneName);
                    ChangeTimeZoneActivity.this.setAdapter(presenter.getTimeZoneNameList());
                }
            }
        });

        // Scrolls so the preselected zone is visible when the screen opens.
        listView.setSelection(checkedId);

    }

    /**
     * fromPage "1", "2" and "3" select the appointment, edit and personal room setting labels; any
     * other value keeps the earlier text. fromPage must not be null, since equals is called on it.
     */
    private void getBackBar(String fromPage) {
        if (fromPage.equals("1")) {
            toolBarBack.setText(appointment);
        } else if (fromPage.equals("2")) {
            toolBarBack.setText(edit);
        } else if (fromPage.equals("3")) {
            toolBarBack.setText(personalRoomSeeting);
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void initLogic() {
        listView = binding.timeZoneList;
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The shown list may be filtered, so the full lists are rebuilt and the stored
                // name is looked up again. The name and id lists are read at the same index, which
                // keeps the returned pair matched.
                presenter.map2list(presenter.getTimeZoneMap());
                int index = presenter.getTimeZoneNameList().indexOf(checkedZoneName);
                intent.putExtra("timeZoneName", presenter.getTimeZoneNameList().get(index));
                intent.putExtra("timeZoneId", presenter.getTimeZoneIdList().get(index));
                ChangeTimeZoneActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        editText = binding.changeTimeZoneSearch;
        timeZoneSearch = binding.timeZoneSearch;
        // Hides the timeZoneSearch layout once the search box gains focus; nothing in this class
        // shows it again.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    timeZoneSearch.setVisibility(View.GONE);
                }
            }
        });
        super.initLogic();
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack.setText(R.string.appointment_appointment);
        toolBarTitle.setText(R.string.time_zone);
        toolBarSave.setText(R.string.done);
    }


    /**
     * Filters by case-sensitive substring. Each zone whose name contains the query is copied, id
     * to name, into the presenter's second map, and that map becomes the shown lists. For the
     * query "ab", the name "xaby" matches and "AB" does not.
     */
    public void search(String search) {
        //清空时区名称list
        presenter.getTimeZoneMapNew().clear();
        //当时区表中name列寻找相关name，并将其存放在新的list中
        presenter.map2list(presenter.getTimeZoneMap());

        for (int i = 0; i < presenter.getTimeZoneMap().size(); i++) {
            if (presenter.getTimeZoneNameList().get(i).indexOf(search) > -1) {
                presenter.getTimeZoneMapNew().put(presenter.getTimeZoneIdList().get(i), presenter.getTimeZoneNameList().get(i));
            }
        }
        if (presenter.getTimeZoneMapNew() != null) {
            presenter.map2list(presenter.getTimeZoneMapNew());
            // Finds the check-mark row within the filtered list; it is -1 when the selected zone
            // did not match.
            checkedId = presenter.getTimeZoneNameList().indexOf(checkedZoneName);
            setAdapter(presenter.getTimeZoneNameList());
        } else {
            setAdapter(null);
        }

    }

    /**
     * A new adapter is built for each list change. The check mark is drawn only on the row whose
     * position equals checkedId.
     */
    public void setAdapter(List<String> list) {
        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.public_time_zone_list_item, list) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setText(R.id.time_zone, list.get(position));
                if (position == checkedId) {
                    helper.getView(R.id.time_zone_checked).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.time_zone_checked).setVisibility(View.INVISIBLE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped zone's name is stored as well as its position, because the position
                // holds only for the list currently shown.
                checkedZoneName = list.get(position);
                for (int i = 0; i < parent.getCount(); i++) {
                    checkedId = position;
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Sets checkedId to the index of the name equal to timeZoneName. If several match, the last
     * one wins; if none match, checkedId keeps its initial 0.
     */
    private void getCheckId(String timeZoneName) {
        Log.e("God", "传入时区名为" + timeZoneName);
        for (int i = 0; i < presenter.getTimeZoneMap().size(); i++) {
            if (presenter.getTimeZoneNameList().get(i).equals(timeZoneName)) {
                checkedId = i;
            }
        }
    }
}
