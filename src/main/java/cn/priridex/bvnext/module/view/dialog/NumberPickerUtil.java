/*
 * Builds the app's picker dialogs and adjusts their look. Each show method creates a Dialog in the
 * timeDialog style, sets a layout, shows it and wires its sure button, which reads the selection,
 * passes it to NumberPickerView.numberPickerClickYes with a type code and dismisses the dialog.
 * The date dialog also shrinks its inner pickers: resizePikcer finds them with findNumberPicker
 * and sizes each with resizeNumberPicker from the screen size. The two divider-color methods use
 * reflection to write a violet ColorDrawable into a picker field picked by name.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.MemoryVariables;
import cn.priridex.bvnext.common.util.Logutil;

import com.prj.sdk.util.StringUtil;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NumberPickerUtil {

    /**
     * 展示DatePicker日期选择器
     * @param context
     * @param view
     */
    public static void showDatePicker(Context context, final NumberPickerView view, final int type){
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_datepicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        final DatePicker datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.datePicker2);
        // context must be an Activity here, because resizePikcer casts it to one to reach the
        // window manager; any other Context throws ClassCastException.
        resizePikcer(datePicker, context); // 调整DatePicker大小

        //设置datePicker不可编辑
        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        final Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // DatePicker months run 0 to 11, so one is added: picking March gives getMonth() 2
                // and the callback receives 3.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // The caller's type is passed through unchanged, so one listener can tell a plain
                // date pick from TYPE_DATE_PICKER_CYCLEMEETING_END.
                view.numberPickerClickYes(year, month, day, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示NumberPicker时间选择器
     * @param context
     * @param view
     * @param hourDatas 小时段
     * @param minuteDatas 分钟段
     */
    public static void showTimePicker(final Context context, final NumberPickerView view, final String[] hourDatas, final String[] minuteDatas, String  time){
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_timepicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        // Unlike the date and number dialogs, this dialog always reports TYPE_TIME_PICKER, so the
        // caller cannot choose the type.
        final int type = NumberPickerView.TYPE_TIME_PICKER;
        final Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);

        //初始化选择器(时,NumberPikcer)
        final NumberPicker hour_numberPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.hour_numberPicker);
        hour_numberPicker.setMinValue(0);
        // Values are indices 0 to length-1 into hourDatas, which only supplies the shown labels;
        // with 24 entries the range is 0 to 23.
        hour_numberPicker.setMaxValue(hourDatas.length - 1);
        hour_numberPicker.setDisplayedValues(hourDatas); // 显示数据内容
        hour_numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 将焦点暂时切换到NumberPicker上

        //初始化选择器(分,numberPicker)
        final NumberPicker minute_numberPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.minute_numberPicker);
        minute_numberPicker.setMinValue(0);
        minute_numberPicker.setMaxValue(minuteDatas.length - 1);
        minute_numberPicker.setDisplayedValues(minuteDatas);
        minute_numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        //初始化时间
        if (!StringUtil.isEmpty(time)) {
            // time needs at least one colon with integers on both sides, such as "09:30"; with no
            // colon t[1] is out of bounds, and non-digits make parseInt throw
            // NumberFormatException.
            String[] t = time.split(":");
            // The parsed numbers are used directly as indices, so "09:30" selects hourDatas[9] and
            // minuteDatas[30]; each must lie within its array's range.
            hour_numberPicker.setValue(Integer.parseInt(t[0]));
            minute_numberPicker.setValue(Integer.parseInt(t[1]));
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue returns the selected index, not the label, so the listener receives
                // indices and must map them back to hourDatas or minuteDatas itself.
                int hour = hour_numberPicker.getValue();
                int min = minute_numberPicker.getValue();
                // 回调方法,返回时间
                view.numberPickerClickYes(hour, min, -1, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示NumberPicker数字选择器
     * @param numberDatas
     * @param context
     * @param pickerView
     */
    public static void showNumberPicker(final Context context, final String[] numberDatas, final NumberPickerView pickerView, final int type){
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_numberpicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();

        final Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);

        // 初始化选择器
        final NumberPicker numberPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.numberPicker2);
        numberPicker.setMinValue(0);
        // The picker ranges over indices of numberDatas; for three entries it allows 0 to 2.
        numberPicker.setMaxValue(numberDatas.length - 1);
        numberPicker.setDisplayedValues(numberDatas); // 显示数据内容

        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 将焦点暂时切换到NumberPicker上

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = numberPicker.getValue();
                // Only the index is reported, in the year argument, with -1 for month and day;
                // picking the second of three entries sends 1.
                pickerView.numberPickerClickYes(hour, -1, -1, type);
                dialog.dismiss();
            }
        });
    }


    /**
     * 更改NumberPicker分割线的颜色
     */
    public static void setNumberPickerDividerColor(Context context, NumberPicker hour_numberPicker){
        // getDeclaredFields lists only fields declared on the library NumberPicker class itself,
        // not inherited ones.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields(); // 获取NumberPicker内所有被申明的变量
        for (Field pf : pickerFields){
            Logutil.logi("pf", "NumberPicker pf.getName()=" + pf.getName());
            // Matches either name and stops at the first hit, so at most one field is written per
            // call; which one depends on the order reflection returns the fields in.
            if (pf.getName().equals("mSelectionDivider") || pf.getName().equals("mSelectorIndices")){ // 分割线变量的名称或者mSelectorIndices
                Logutil.logi("pf", "NumberPicker 相等 pf.getName()=" + pf.getName());

                // Lifts Java access checks so a non-public field can be written by set.
                pf.setAccessible(true);
                try {
                    // A failed write is only printed, the picker keeps its old look, and the loop
                    // still ends at the break.
                    pf.set(hour_numberPicker, new ColorDrawable(context.getResources().getColor(R.color.violet)));
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (Resources.NotFoundException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 修改DatePicker分割线颜色颜色
     * @param datePicker
     * @param context
     */
    public static void setDatePickerDividerColor(Context context, DatePicker datePicker){
        // 获取 mSpinners
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

        // 获取 NumberPicker
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        // Assumes the DatePicker's first child is a LinearLayout whose first child holds one
        // picker per column; another view tree gives ClassCastException, or NullPointerException
        // when a child is missing.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {

            // These are platform android.widget.NumberPicker views, not the library class used
            // elsewhere in this file, so their fields come from the platform class.
            android.widget.NumberPicker picker = (android.widget.NumberPicker) mSpinners.getChildAt(i);
            //Numberpicker type
            Field[] pickerFields = android.widget.NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                Logutil.logi("pf ", "DatePicker pf.getName()=" + pf.getName() );
                // As in setNumberPickerDividerColor, only the first matching field is written for
                // each column.
                if (pf.getName().equals("mSelectionDivider") || pf.getName().equals("mSelectorIndices")) {// 分割线变量的名称

                    Logutil.logi("pf", "DatePicker 相等 pf.getName()=" + pf.getName());
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.violet)));
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (Resources.NotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                    break;
                }
            }
        }
    }


    /**
     * 调整FrameLayout大小
     * @param tp
     */
    public static void resizePikcer(FrameLayout tp, Context context) {
        // Only the pickers that findNumberPicker returns are resized; its early return decides
        // which ones.
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np, (Activity)context);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     * @param viewGroup
     * @return
     */
    private static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        // A null group yields an empty list instead of throwing.
        if (null != viewGroup) {
            // Only direct NumberPicker children and LinearLayout children are examined; other
            // ViewGroup types are not searched.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                }
                else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        // Returns as soon as one nested LinearLayout yields pickers, dropping
                        // pickers already collected and skipping later siblings: for children
                        // [LinearLayout holding two pickers, a picker], only those two come back.
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 调整numberpicker大小
     * @param np
     */
    private static void resizeNumberPicker(NumberPicker np, Activity activity) {
        // Each picker gets one sixth of the display width on phones or one eighth on tablets, and
        // a third of its height; on a 1080x1920 phone that is 180 by 640 pixels.
        WindowManager wm = activity.getWindowManager();

        // 调整NumberPicker大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MemoryVariables.getInstance().getTabletDievice() ? wm.getDefaultDisplay().getWidth() / 8 : wm.getDefaultDisplay().getWidth() / 6, wm.getDefaultDisplay().getHeight() / 3);
        // Margins are raw pixels, not dp, so the 10-pixel gap looks smaller on denser screens.
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }

}
