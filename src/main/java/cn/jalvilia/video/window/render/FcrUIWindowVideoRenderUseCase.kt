/*
 * Starts video rendering for one window into a given FrameLayout: a camera preview for the local
 * window, and a remote stream of the chosen type for others. The builder-style setters configure
 * the stream type and listener before render is called. The FrameLayout's tag records which stream
 * id it has shown, and together with visibility it keeps a remote container hidden until its first
 * frame arrives. Progress is reported through OnRenderListener.
 */
package cn.jalvilia.video.window.render

import android.view.View
import android.widget.FrameLayout

import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.video.window.model.FcrUIVideoWindowData

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.log.LogX

/**
 * Class name: FcrUIWindowVideoRenderUseCase
 * Function:
 * 视频窗口渲染
 */
class FcrUIWindowVideoRenderUseCase(private val coreEngine: FcrCoreEngine,private val roomControl:FcrBaseRoomControl<*>?) {

    /**
     * Remote streams use the low stream type unless setStreamType is called before render; it does
     * not affect the local preview.
     */
    private var streamType: AgoraRteVideoStreamType = AgoraRteVideoStreamType.LOW

    /**
     * 设置渲染视频流类型
     */
    fun setStreamType(streamType:AgoraRteVideoStreamType):FcrUIWindowVideoRenderUseCase{
        this.streamType = streamType
        return this
    }

    /**
     * 渲染视频
     */
    fun render(flVideo:FrameLayout,window:FcrUIVideoWindowData){
        // Windows that cannot render video are left as they are: visibility, tag and listener are
        // not touched.
        if(window.enableRenderVideo()){
            // A container already tagged with this stream, or the local one, shows at once; a
            // remote container for a new stream stays GONE until its first frame arrives.
            flVideo.visibility = if (flVideo.tag == window.streamId || window.isLocalWindow) View.VISIBLE else View.GONE
            // onRenderStart fires on every render call that passes the check, before the stream is
            // started.
            renderListener?.onRenderStart()
            if (window.isLocalWindow){
                // The local tag is set up front because the local container is made visible
                // straight away.
                flVideo.tag = window.streamId
                FcrVideoStream.startCameraPreview(coreEngine,window.streamId,flVideo,object : AgoraLocalRenderListener {

                    override fun onFirstLocalVideoFrameRendered(
                        streamId: String,
                        width: Int,
                        height: Int
                    ) {
                        this@FcrUIWindowVideoRenderUseCase.renderListener?.onFirstVideoFrame(width,height)
                    }
                })
            }else{
                FcrVideoStream.startRenderVideoStream(roomControl, window.streamId, streamType,flVideo,object : AgoraRemoteRenderListener {
                    override fun onFirstRemoteVideoFrameRendered(
                        streamId: String,
                        width: Int,
                        height: Int
                    ) {
                        LogX.d("FcrRoomModule","${window.streamId} width->$width height->$height")
                        // Tag and visibility change only once a frame arrives, so the next render
                        // of the same stream shows the container immediately; onRenderSuccess is
                        // reported only on this remote path.
                        flVideo.tag = window.streamId
                        flVideo.visibility = View.VISIBLE
                        this@FcrUIWindowVideoRenderUseCase.renderListener?.onFirstVideoFrame(width,height)
                        this@FcrUIWindowVideoRenderUseCase.renderListener?.onRenderSuccess()
                    }
                })
            }
        }
    }

    /**
     * Read again when each frame callback fires, so a listener set after render still gets later
     * frame events.
     */
    private var renderListener:OnRenderListener? = null

    fun setOnRenderListener(listener:OnRenderListener):FcrUIWindowVideoRenderUseCase{
        this.renderListener = listener
        return this
    }

    /**
     * All methods have empty defaults, so an implementer overrides only the events it needs.
     */
    interface OnRenderListener {
        fun onFirstVideoFrame(width:Int,height:Int){}

        fun onRenderSuccess(){}

        fun onRenderStart(){}
    }
}
