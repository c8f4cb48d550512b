/*
 * Single callback invoked when the host changes, passing a long result value.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexMeetingHostChangeListener {
    public void onMeetingHostChangedPririDex (long ret);
}
