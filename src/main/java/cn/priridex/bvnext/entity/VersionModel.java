/*
 * Holds the fields of one app version record, with one getter and one setter per field and no
 * other logic.
 */
package cn.priridex.bvnext.entity;

public class VersionModel extends BaseModel {

    /**
     * The field name starts with a capital S, so setSystemName assigns it without this., because
     * the parameter is spelled differently.
     */
    private String SystemName;
    private String updateMessage;
    /**
     * Title and message come in two parallel sets, the EN-suffixed ones being separate fields.
     * Nothing here falls back from one set to the other when a value is null.
     */
    private String updatetitle;
    private String updateMessageEN;
    private String updatetitleEN;
    private String remarks;
    private String updateUrl;
    //"1"选择升级，"2"强制升级
    private String remindLevel;
    private String newVersionId;
    /**
     * The checksum is only stored; this class does not hash or check any file against it.
     */
    private String fileMd5;

    /**
     * remindLevel is a String, so it must be compared by value, for example
     * "2".equals(getRemindLevel()). The setter accepts any text, not only "1" or "2".
     */
    public String getRemindLevel() {
        return remindLevel;
    }

    public void setRemindLevel(String remindLevel) {
        this.remindLevel = remindLevel;
    }

    public String getNewVersionId() {
        return newVersionId;
    }

    public void setNewVersionId(String newVersionId) {
        this.newVersionId = newVersionId;
    }


    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdatetitle() {
        return updatetitle;
    }

    public void setUpdatetitle(String updatetitle) {
        this.updatetitle = updatetitle;
    }

    public String getUpdateMessageEN() {
        return updateMessageEN;
    }

    public void setUpdateMessageEN(String updateMessageEN) {
        this.updateMessageEN = updateMessageEN;
    }

    public String getUpdatetitleEN() {
        return updatetitleEN;
    }

    public void setUpdatetitleEN(String updatetitleEN) {
        this.updatetitleEN = updatetitleEN;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
