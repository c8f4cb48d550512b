/*
 * Stands for either a contact or an organisation node in a contacts tree. Contact fields (imAccid,
 * nickName, imgFile, selection and call state) sit beside organisation fields (id, perent,
 * deptName, level, children). It implements IAZItem and IFuzzySearchItem, so an A–Z indexed list
 * and a fuzzy search can read its sort letters, its display value and its search keys. equals and
 * hashCode let instances serve as collection keys, and the fields used for equality depend on
 * which identifying fields are filled in.
 */
package cn.priridex.bvnext.entity;

import android.text.TextUtils;

import com.ralvivik.azlist.IAZItem;
import com.ralvivik.fuzzysearchlibrary.IFuzzySearchItem;

import java.util.ArrayList;
import java.util.List;

public class ContactsMode extends BaseModel implements IAZItem, IFuzzySearchItem {

    private String dn;
    private boolean isMyself;
    private String userId;
    private String deptId;
    private long timeStamp;
    private boolean checkboxSelectStatus = false;
    private String mValue;          // 显示的值
    private String mSortLetters;  // 拼音首字母 A ~ Z 用于排序
    private String imAccid;
    private String nickName;
    private String imgFile;
    private String callingStatus = "";
    private String messgeType = "";

    private int id;     // 组织Id,联系人 0
    private int perent; // 父级组织 Id
    private String deptName; // 组织名字 或联系人 的名字
    private String level; // 组织级别
    /**
     * Child nodes of an organisation, which makes the tree recursive; null until set.
     */
    private ArrayList<ContactsMode> children;

    private int selectPosition = 0;// 联系人在一级组织的位置
    private boolean isShowDeptName = false;// 是否显示通讯录中的部门名称 默认不显示


    /**
     * Returned by getFuzzyKey for the fuzzy search; the list is kept by reference.
     */
    private List<String> mFuzzySearchKey;

    public ContactsMode() {
    }

    public ContactsMode(String imAccid, String nickName, String imgFile, boolean checkboxSelectStatus) {
    }


    /**
     * Fills the contact fields and the display value but not mSortLetters, so getSortLetters
     * returns null for objects built this way.
     */
    public ContactsMode(String mValue, List<String> mFuzzySearchKey, String imAccid, String nickName, String imgFile, boolean checkboxSelectStatus) {
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;
        this.mValue = mValue;
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    public ContactsMode(String mValue, String mSortLetters, List<String> mFuzzySearchKey, String imAccid, String nickName, String imgFile, boolean checkboxSelectStatus) {
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;
        this.mValue = mValue;
        this.mSortLetters = mSortLetters;
        this.mFuzzySearchKey = mFuzzySearchKey;

    }

    /**
     * Same as the overload before it, with deptId also set.
     */
    public ContactsMode(String mValue, String mSortLetters, List<String> mFuzzySearchKey, String imAccid, String nickName, String imgFile, boolean checkboxSelectStatus, String deptId) {
        this.imAccid = imAccid;
        this.nickName = nickName;
        this.imgFile = imgFile;
        this.checkboxSelectStatus = checkboxSelectStatus;
        this.mValue = mValue;
        this.mSortLetters = mSortLetters;
        this.mFuzzySearchKey = mFuzzySearchKey;
        this.deptId = deptId;
    }

    /**
     * Sets only the call status and message type; both otherwise default to empty strings rather
     * than null.
     */
    public ContactsMode(String callingStatus, String messgeType) {
        this.callingStatus = callingStatus;
        this.messgeType = messgeType;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    /**
     * The same mValue is returned by getSourceKey, so the shown value and the fuzzy-search source
     * stay the same.
     */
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
        // 自定义对象作为集合的key时必须重写hashcode和 equals方法
        return (imAccid + nickName).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // 这里要注意值重复的问题
        ContactsMode student = (ContactsMode) o;
        if (!TextUtils.isEmpty(student.getImAccid()) && !TextUtils.isEmpty(this.getImAccid())) {
            return getImAccid().equals(student.getImAccid()) && TextUtils.equals(getNickName(), student.getNickName());
        } else if (getDeptName() != null && student.getDeptName() != null) {
            return getDeptName().equals(student.getDeptName())
                    && getId() == student.getId();
        } else {
            return false;
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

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

    public ArrayList<ContactsMode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ContactsMode> children) {
        this.children = children;
    }

    public boolean isShowDeptName() {
        return isShowDeptName;
    }

    public void setShowDeptName(boolean showDeptName) {
        isShowDeptName = showDeptName;
    }
}
