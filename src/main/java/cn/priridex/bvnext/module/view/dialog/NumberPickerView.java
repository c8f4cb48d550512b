/*
 * Callback fired by the picker dialogs' sure button. The type constants say which picker fired,
 * and the three arguments change meaning with it: year, month (1 to 12) and day for dates; two
 * indices and -1 for times; one index and -1, -1 for plain numbers.
 */
package cn.priridex.bvnext.module.view.dialog;

/**
 * 数字选择器选中回调
 */
public interface NumberPickerView {

    public final static int TYPE_DATE_PICKER = 1;

    public final static int TYPE_TIME_PICKER = 2;

    //小时
    public final static int TYPE_NUMBER_PICKER_PICKER_HOUR = 3;

    //分钟
    public final static int TYPE_NUMBER_PICKER_PICKER_MINUTES = 4;

    //循环会议结束日期
    public final static int TYPE_DATE_PICKER_CYCLEMEETING_END = 5;

    /**
     * 当点击了选择器中的确定按钮时
     */
    public void numberPickerClickYes(int year, int month, int day, int type);
}
