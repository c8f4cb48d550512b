/*
 * A plain holder filled by setters; 0, the default iconId, stands for no icon.
 */
package cn.priridex.bvnext.entity;

/**
 * One entry of the share and more dialogs: its title and icon (0 for none).
 */
public class ShareBean {

    private String tName;
    private int iconId;

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
