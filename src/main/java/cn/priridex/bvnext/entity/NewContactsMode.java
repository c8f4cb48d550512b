/*
 * Models one contact-list entry, identified either by imAccid and nickName or by deptName and id,
 * and may hold a list of child entries. It gives a value, sort letters and fuzzy keys to the A–Z
 * list and fuzzy search libraries through its IAZItem and IFuzzySearchItem overrides. Those three
 * values are set only by the constructors that take them, so entries built with the no-argument or
 * two-string constructors return null from all three. equals chooses which identity to compare by
 * whether both sides have a non-empty imAccid.
 */
package cn.priridex.bvnext.entity;

import android.text.TextUtils;

import com.ralvivik.azlist.IAZItem;
import com.ralvivik.fuzzysearchlibrary.IFuzzySearchItem;

import java.util.ArrayList;
import java.util.List;

public class NewContactsMode extends BaseModel implements IAZItem, IFuzzySearchItem {

    private long timeStamp;

    private boolean checkboxSelectStatus = false;

    private String imAccid;
    private String nickName;
    private String imgFile;
    private String deptId;

    // 0代表不在会中 1 代表在会中
    private String callingStatus = "";

    // 1置顶聊天
    private String messgeType = "";

    /**
     * mValue is both the item's value and its source key: getValue and getSourceKey return the
     * same field.
     */
    private String mValue;
    private String mSortLetters;
    private List<String> mFuzzySearchKey;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public NewContactsMode() {

    }

    public NewContactsMode(String callingStatus, String messgeType) {
        super();
        this.callingStatus = callingStatus;
        this.messgeType = messgeType;
    }

    public String getMessgeType() {
        return messgeType;
    }

    public void setMessgeType(String messgeType) {
        this.messgeType = messgeType;
    }

    public String getCallingStatus() {
        return callingStatus;
    }

    public void setCallingStatus(String callingStatus) {
        this.callingStatus = callingStatus;
    }


    // 参数均不保存，只使用默认值
    public NewContactsMode(String value, String sortLetters, String fuzzySearchKey, boolean checkboxSelectStatus) {
        super();
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    @Override
    public String getSourceKey() {
        return mValue;
    }

    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }

    public NewContactsMode(String value, String sortLetters, List<String> fuzzySearchKey, String imAccid, String nickName, String imgFile,
                           boolean checkboxSelectStatus) {
        super();
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;

        mValue = value;
        mSortLetters = sortLetters;
        mFuzzySearchKey = fuzzySearchKey;
    }

    /**
     * Same as the seven-argument constructor above, and additionally sets deptId.
     */
    public NewContactsMode(String value, String sortLetters, List<String> fuzzySearchKey, String imAccid, String nickName, String imgFile,
                           boolean checkboxSelectStatus, String deptId) {
        super();
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;

        mValue = value;
        mSortLetters = sortLetters;
        mFuzzySearchKey = fuzzySearchKey;

        this.deptId = deptId;
    }

    /**
     * Takes no sort letters, so getSortLetters returns null for entries built here; deptId also
     * stays null.
     */
    public NewContactsMode(String value, List<String> fuzzySearchKey, String imAccid, String nickName, String imgFile,
                           boolean checkboxSelectStatus) {
        super();
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;
        mValue = value;
        mFuzzySearchKey = fuzzySearchKey;
    }

    public boolean isCheckboxSelectStatus() {
        return checkboxSelectStatus;
    }

    public void setCheckboxSelectStatus(boolean checkboxSelectStatus) {
        this.checkboxSelectStatus = checkboxSelectStatus;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    @Override
    public int hashCode() {
        // Concatenates imAccid and nickName, turning a null part into the text "null". For
        // example, imAccid "a1" with nickName null hashes as "a1null". The department fields play
        // no part.
        return (imAccid + nickName).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        NewContactsMode st = (NewContactsMode) o;
        // When both sides have a non-empty imAccid, they match only if the accids are equal and
        // the nicknames are equal. TextUtils.equals treats two nulls as equal, so two entries with
        // accid "a1" and null nicknames are equal.
        if (!TextUtils.isEmpty(st.getImAccid()) && !TextUtils.isEmpty(getImAccid())) {
            return getImAccid().equals(st.getImAccid()) && TextUtils.equals(getNickName(), st.getNickName());
        } else {
            // Otherwise the entries are compared by department: both deptNames must be non-null
            // and equal, and the ids must match. deptName "Sales" with id 3 on both sides is
            // equal; a null deptName on either side gives false.
            if (getDeptName() != null && st.getDeptName() != null) {
                return getDeptName().equals(st.getDeptName()) && getId() == st.getId();

            } else {
                return false;
            }
        }
    }

    /**
     * List display state that keeps its defaults, false and 0, until set.
     */
    private boolean isShowDeptName = false;
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private int id;
    private String deptName;
    private String level;
    private int perent;
    /**
     * Stays null until setChildren is called. getChildren returns the same list object, so changes
     * made through it affect this entry.
     */
    private ArrayList<NewContactsMode> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getPerent() {
        return perent;
    }

    public void setPerent(int perent) {
        this.perent = perent;
    }

    public ArrayList<NewContactsMode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<NewContactsMode> children) {
        this.children = children;
    }

    public boolean isShowDeptName() {
        return isShowDeptName;
    }

    public void setShowDeptName(boolean isShowDeptName) {
        this.isShowDeptName = isShowDeptName;
    }


}
