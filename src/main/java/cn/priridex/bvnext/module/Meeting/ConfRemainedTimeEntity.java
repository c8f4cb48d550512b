package cn.priridex.bvnext.module.Meeting;

/**
 * Answer of getConfRemaindTime: its status.
 */
public class ConfRemainedTimeEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
