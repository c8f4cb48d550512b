/*
 * Lets the user pick one of up to three recommended rooms and a time slot on that room's ruler,
 * then returns the choice to the caller. initLogic reads the "startTime", "confParties" and
 * "durations" extras and attaches one RulerHandler per ruler. It then asks the presenter for
 * recommendations and preselects the first room. The presenter reads the request back through
 * getRoomParties, getStartTime and getDurations, and answers through showRooms and updateRuler1 to
 * 3. Ruler selections land in startIndex and endIndex. Done passes the checked room's slot to the
 * presenter, then writes roomId, startTime, confParties and durations into the result.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityRecommendRoomsBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.appointment.presenter.RecommendRoomsPresenter;
import cn.priridex.bvnext.module.appointment.presenter.RecommendRoomsView;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.ruler.Block;
import cn.priridex.bvnext.module.view.ruler.RulerError;
import cn.priridex.bvnext.module.view.ruler.RulerHandler;
import cn.priridex.bvnext.module.view.ruler.RulerShow;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class RecommendRoomsActivity extends BaseActivity implements RecommendRoomsView {


    private ActivityRecommendRoomsBinding binding;
    private PublicToolbarBinding toolbarBinding;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    /**
     * Containers for the three recommendations; showRooms makes them visible by count.
     */
    LinearLayout roomOne;

    LinearLayout roomTwo;

    LinearLayout roomThree;


    RulerShow rulerOne;

    RulerShow rulerTwo;

    RulerShow rulerThree;

    /**
     * These radio buttons sit in separate containers, so resetRadioButton keeps only one checked
     * by hand.
     */
    RadioButton checkBoxOne;

    RadioButton checkBoxTwo;

    RadioButton checkBoxThree;


    TextView rulerResultOne;

    TextView rulerResultTwo;

    TextView rulerResultThree;

    String request_recomondList_error;

    /**
     * One slot per ruler, 0 to 2, written by the matching handler's selectChange. A start slot
     * holds -1 until its ruler reports a selection, and Done then keeps the incoming time.
     */
    private int startIndex[] = {-1, -1, -1};
    /**
     * Java zero-fills this array, so an end slot reads 0 until its handler's selectChange writes
     * it.
     */
    private int endIndex[] = new int[3];


    /**
     * Room id and party count of the chosen room. roomID stays null until Done finds a checked
     * box.
     */
    private String roomID;
    private int parties;
    /**
     * Start time string and duration, seeded from the extras and overwritten by
     * getStartTimeAndDuration.
     */
    private String date;
    private int duration;

    /**
     * Built at construction with this activity as its view, before any views are bound.
     */
    private RecommendRoomsPresenter presenter = new RecommendRoomsPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecommendRoomsBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        initLogic();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name when the screen
        // closes.
        OkHttpUtils.getInstance().cancelTag(RecommendRoomsPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        request_recomondList_error = getResources().getString(R.string.request_recomondList_error);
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

                Intent it = new Intent();

                // Boxes are tested in order one, two, three, and a later checked box overwrites
                // roomID and parties; resetRadioButton normally leaves exactly one checked. With
                // none checked, the incoming parties, date and duration are returned with the
                // previous roomID.
                if (checkBoxOne.isChecked() && presenter.getListRooms().size() > 0) {
                    // Index 0 selects the first room's slot; for example, if ruler one reported
                    // start 4 and end 8, those two values go to the presenter.
                    presenter.setStartTimeAndDuration(startIndex[0],endIndex[0]);
                     roomID = presenter.getListRooms().get(0).getRoomId();
                     parties = presenter.getListRooms().get(0).getRoomParties();
                }

                if (checkBoxTwo.isChecked()) {
                    presenter.setStartTimeAndDuration(startIndex[1],endIndex[1]);
                     roomID = presenter.getListRooms().get(1).getRoomId();
                     parties = presenter.getListRooms().get(1).getRoomParties();
                }

                if (checkBoxThree.isChecked()) {
                    presenter.setStartTimeAndDuration(startIndex[2],endIndex[2]);
                     roomID = presenter.getListRooms().get(2).getRoomId();
                     parties = presenter.getListRooms().get(2).getRoomParties();
                }

                // The party count is sent as a string, the same form initLogic parses from the
                // incoming extra.
                it.putExtra("roomId", roomID);
                it.putExtra("startTime",date);
                it.putExtra("confParties", parties + "");
                it.putExtra("durations", String.valueOf(duration));

                // -1 equals Activity.RESULT_OK.
                setResult(-1, it);
                finish();
            }
        });



        rulerResultOne = binding.rulerResultTextOne;
        rulerResultTwo = binding.rulerResultTextTwo;
        rulerResultThree = binding.rulerResultTextThree;


        roomOne = binding.recommendRoomOne;
        roomTwo = binding.recommendRoomTwo;
        roomThree = binding.recommendRoomThree;

        rulerOne = binding.rulerRoomOne;
        rulerTwo = binding.rulerRoomTwo;
        rulerThree = binding.rulerRoomThree;

        checkBoxOne = binding.commendRoomOneCheck;
        checkBoxOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadioButton(checkBoxOne, rulerOne);
            }
        });

        checkBoxTwo = binding.commendRoomTwoCheck;
        checkBoxTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadioButton(checkBoxTwo, rulerTwo);
            }
        });

        checkBoxThree = binding.commendRoomThreeCheck;
        checkBoxThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadioButton(checkBoxThree, rulerThree);
            }
        });

        toolBarBack.setText(R.string.appointment_appointment);
        toolBarTitle.setText(R.string.appointment_recommend_rooms);
        toolBarSave.setText(R.string.done);

        Intent intent = getIntent();
        date = intent.getStringExtra("startTime");
        // Both extras must hold decimal integers; for example, "30" gives 30. Integer.parseInt
        // throws NumberFormatException on null or other text.
        parties = Integer.parseInt(intent.getStringExtra("confParties"));
        duration = Integer.parseInt(intent.getStringExtra("durations"));


        // Handlers are attached before the request starts, so selections on rulers the presenter
        // fills are recorded.
        rulerOne.setRulerHandler(rulerHandler1);
        rulerTwo.setRulerHandler(rulerHandler2);
        rulerThree.setRulerHandler(rulerHandler3);
        // Starts the recommendation request; results arrive later via showRooms and the
        // updateRuler methods.
        presenter.RecommendRooms();

        // Preselects room one and activates its ruler before any result has arrived.
        resetRadioButton(checkBoxOne, rulerOne);
    }

    @Override
    public String getRoomParties() {
        return parties + "";
    }

    @Override
    public String getStartTime() {
        return date;
    }

    @Override
    public int getDurations() {
        return duration;
    }

    @Override
    public String getRequest_recomondList_error() {
        return request_recomondList_error;
    }

    @Override
    public void showRooms(int rooms) {
        if (rooms ==1){
            roomOne.setVisibility(View.VISIBLE);
        }else if (rooms == 2){
            roomTwo.setVisibility(View.VISIBLE);
            roomOne.setVisibility(View.VISIBLE);
        }else if (rooms ==3){
            roomTwo.setVisibility(View.VISIBLE);
            roomOne.setVisibility(View.VISIBLE);
            roomThree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRuler1(String timeResult,List<Block> blocks) {
        rulerOne.resetRuler(true);
        rulerOne.updateByDate(timeResult,blocks);
        checkBoxOne.setText(presenter.getListRooms().get(0).getRoomName());
    }

    @Override
    public void updateRuler2(String timeResult,List<Block> blocks) {
        rulerTwo.resetRuler(false);
        rulerTwo.updateByDate(timeResult,blocks);
        checkBoxTwo.setText(presenter.getListRooms().get(1).getRoomName());
    }

    @Override
    public void updateRuler3(String timeResult,List<Block> blocks) {
        rulerThree.resetRuler(false);
        rulerThree.updateByDate(timeResult,blocks);
        checkBoxThree.setText(presenter.getListRooms().get(2).getRoomName());
    }

    @Override
    public void getStartTimeAndDuration(String timeResult, int duration) {
        this.date = timeResult;
        this.duration = duration;
    }

    /**
     * Unchecks all three boxes and resets every ruler with false. It then checks the given box and
     * resets its ruler with true, so only the chosen room is marked.
     */
    private void resetRadioButton(RadioButton checkBox, RulerShow ruler) {
        checkBoxOne.setChecked(false);
        checkBoxTwo.setChecked(false);
        checkBoxThree.setChecked(false);
        checkBox.setChecked(true);

        rulerOne.resetRuler(false);
        rulerTwo.resetRuler(false);
        rulerThree.resetRuler(false);
        ruler.resetRuler(true);
    }

    /**
     * markText shows the reported time in rulerResultOne, and selectChange stores start and end in
     * slot 0. Errors and clearSelect are ignored, so a cleared ruler keeps its last stored slot.
     */
    private RulerHandler rulerHandler1 = new RulerHandler() {
        @Override
        public void markText(String dateTime, float reabilityRate, String roomId) {
            rulerResultOne.setText(dateTime);
        }

        @Override
        public void selectChange(String date, int startTime, int endTime, String roomId) {
            Log.e("God", "点击反馈 1:start: " + startTime + "  end: " + endTime);
            startIndex[0] = startTime;
            endIndex[0] = endTime;
        }

        @Override
        public void error(RulerError errorCode) {

        }

        @Override
        public void clearSelect() {

        }
    };

    /**
     * Same as rulerHandler1, but for slot 1 and rulerResultTwo.
     */
    private RulerHandler rulerHandler2 = new RulerHandler() {
        @Override
        public void markText(String dateTime, float reabilityRate, String roomId) {
            rulerResultTwo.setText(dateTime);
        }

        @Override
        public void selectChange(String date, int startTime, int endTime, String roomId) {
            Log.e("God", "点击反馈 2 :start: " + startTime + "  end: " + endTime);
            startIndex[1] = startTime;
            endIndex[1] = endTime;
        }

        @Override
        public void error(RulerError errorCode) {

        }

        @Override
        public void clearSelect() {

        }
    };

    /**
     * Same as rulerHandler1, but for slot 2 and rulerResultThree.
     */
    private RulerHandler rulerHandler3 = new RulerHandler() {
        @Override
        public void markText(String dateTime, float reabilityRate, String roomId) {
            rulerResultThree.setText(dateTime);
        }

        @Override
        public void selectChange(String date, int startTime, int endTime, String roomId) {
            Log.e("God", "点击反馈 3:start: " + startTime + "  end: " + endTime);
            startIndex[2] = startTime;
            endIndex[2] = endTime;

        }

        @Override
        public void error(RulerError errorCode) {

        }

        @Override
        public void clearSelect() {

        }
    };

    @Override
    protected void onPermissionsCheckOk() {

    }
}
