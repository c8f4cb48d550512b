/*
 * Shows a list of virtual background choices in a RecyclerView, with one row per DataClass entry
 * and one of four holder types per row. getItemViewType turns each entry's ViewType into an int,
 * and onCreateViewHolder maps that int back to a layout and holder. Binding loads the entry's
 * image, animated preview or video, then draws or clears the selection frame from isSelected.
 * Clicks are passed to onItemClickListener, and video holders stop playback when they are
 * recycled.
 */
package cn.jalvilia.component.beauty.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrVirtualBackgroundItemGifLayoutBinding
import cn.jalvilia.ui.databinding.FcrVirtualBackgroundItemImageLayoutBinding
import cn.jalvilia.ui.databinding.FcrVirtualBackgroundItemNoneLayoutBinding
import cn.jalvilia.ui.databinding.FcrVirtualBackgroundItemVideoLayoutBinding
import com.bumptech.glide.Glide
import java.io.File

/**
 * Rows are read from dataList by position, so its size and order must match what the RecyclerView
 * has been told; context is used only to inflate row layouts.
 */
class FcrUIVirtualBackgroundAdapter(private val dataList: List<DataClass>,
                                    private val context: Context) : RecyclerView.Adapter<FcrUIVirtualBackgroundAdapter.ViewHolder>(){

    companion object {
        private const val TAG: String = "FcrUIVirtualBackgroundAdapter"
    }
    /**
     * Gets the clicked row view and the position captured when the row was last bound; while it is
     * null, clicks do nothing.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null

    /**
     * These ints are the RecyclerView view types, so they must stay distinct and each must have a
     * branch in onCreateViewHolder, or inflation throws.
     */
    enum class ViewType (val value: Int) {
        IMAGE_BUILD_IN(0),
        VIDEO_BUILD_IN(1),
        IMAGE_CONFIG(2),
        VIDEO_CONFIG(3),
        NONE(4),
    }

    /**
     * Only VIDEO_BUILD_IN rows read previewResource; image and VIDEO_CONFIG rows read
     * realResource, and NONE rows read neither; isSelected is mutable so the caller can move the
     * selection and rebind.
     */
    data class DataClass constructor(val viewType: ViewType, val previewResource : String, val realResource : String, var isSelected : Boolean = false)


    /**
     * Subclasses bind their own layout; the adapter calls bindData and then updateSelectState on
     * every bind, and calls onRecycled when the row leaves the pool's active set.
     */
    abstract class ViewHolder(itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

        abstract fun bindData(data: DataClass)

        abstract fun updateSelectState(data: DataClass)
        abstract fun onRecycled()
    }

    inner class GifVideoViewHolder(private val itemViewBinding: FcrVirtualBackgroundItemGifLayoutBinding
    ) : ViewHolder(itemViewBinding) {

        override fun bindData(data: DataClass) {
            loadGifForPath(itemViewBinding.gifImageView, data.previewResource)
        }

        override fun updateSelectState(data: DataClass) {
            // A null background clears the frame, so a reused holder never keeps the frame of the
            // row it showed before.
            itemViewBinding.imageViewBg.background = if (data.isSelected) {
                ResourcesCompat.getDrawable(
                    itemViewBinding.root.resources,
                    R.drawable.fcr_virtual_background_selected,
                    null
                )
            } else {
                null
            }
        }

        override fun onRecycled() {

        }
    }
    inner class ImageViewHolder(private val itemViewBinding: FcrVirtualBackgroundItemImageLayoutBinding
    ) : ViewHolder(itemViewBinding) {

        override fun bindData(data: DataClass) {
            loadImageForPath(itemViewBinding.imageView, data.realResource)
        }

        override fun updateSelectState(data: DataClass) {
            itemViewBinding.imageViewBg.background = if (data.isSelected) {
                ResourcesCompat.getDrawable(
                    itemViewBinding.root.resources,
                    R.drawable.fcr_virtual_background_selected,
                    null
                )
            } else {
                null
            }
        }

        override fun onRecycled() {

        }
    }
    inner class NoneViewHolder(private val itemViewBinding: FcrVirtualBackgroundItemNoneLayoutBinding
    ) : ViewHolder(itemViewBinding) {

        override fun bindData(data: DataClass) {
        }

        override fun updateSelectState(data: DataClass) {
            itemViewBinding.imageViewBg.background = if (data.isSelected) {
                ResourcesCompat.getDrawable(
                    itemViewBinding.root.resources,
                    R.drawable.fcr_virtual_background_selected,
                    null
                )
            } else {
                null
            }
        }

        override fun onRecycled() {

        }
    }

    inner class VideoViewHolder(private val itemViewBinding: FcrVirtualBackgroundItemVideoLayoutBinding
    ) : ViewHolder(itemViewBinding) {

        override fun bindData(data: DataClass) {
            loadVideoForPath(itemViewBinding.preVideoView, data.realResource)
        }

        override fun updateSelectState(data: DataClass) {
            itemViewBinding.imageViewBg.background = if (data.isSelected) {
                ResourcesCompat.getDrawable(
                    itemViewBinding.root.resources,
                    R.drawable.fcr_virtual_background_selected,
                    null
                )
            } else {
                null
            }
        }

        override fun onRecycled() {
            itemViewBinding.preVideoView.stopPlayback()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val viewHolder: FcrUIVirtualBackgroundAdapter.ViewHolder
        // Both image kinds share one layout; for example, an IMAGE_CONFIG entry gives type 2 here
        // and gets an ImageViewHolder, just as type 0 does.
        if (viewType == ViewType.IMAGE_BUILD_IN.value || viewType == ViewType.IMAGE_CONFIG.value) {
            val itemViewBinding = FcrVirtualBackgroundItemImageLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = ImageViewHolder(itemViewBinding)
        } else if (viewType == ViewType.VIDEO_BUILD_IN.value){
            val itemViewBinding = FcrVirtualBackgroundItemGifLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = GifVideoViewHolder(itemViewBinding)
        } else if (viewType == ViewType.VIDEO_CONFIG.value){
            val itemViewBinding = FcrVirtualBackgroundItemVideoLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = VideoViewHolder(itemViewBinding)
        } else if (viewType == ViewType.NONE.value){
            val itemViewBinding = FcrVirtualBackgroundItemNoneLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = NoneViewHolder(itemViewBinding)
        } else {
            // Reached only for an int with no ViewType mapping here.
            throw IllegalArgumentException("viewType is illegal")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation calls the two-argument onBindViewHolder, so every bind, with or
        // without payloads, reloads the media and then refreshes the selection frame.
        super.onBindViewHolder(holder, position, payloads)
        holder.updateSelectState(dataList[position])
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Runs before super so a VideoViewHolder stops its video while its views still belong to
        // this holder.
        holder.onRecycled()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is replaced on every bind, so the position it reports is the one from this
        // bind.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(it, position)
        }
        val dc = dataList[position]
        // The casts hold only because getItemViewType and onCreateViewHolder pair each ViewType
        // with the same holder class; changing one mapping without the other gives a
        // ClassCastException here.
        when(dc.viewType) {
            ViewType.IMAGE_BUILD_IN, ViewType.IMAGE_CONFIG -> {
                (holder as ImageViewHolder).bindData(dc)
            }
            ViewType.VIDEO_BUILD_IN -> {
                (holder as GifVideoViewHolder).bindData(dc)
            }
            ViewType.VIDEO_CONFIG -> {
                (holder as VideoViewHolder).bindData(dc)
            }
            ViewType.NONE -> {
                (holder as NoneViewHolder).bindData(dc)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].viewType.value
    }

    private fun loadImageForPath(imageView: ImageView, imagePath : String) {
        val fileUri: Uri = Uri.fromFile(File(imagePath))
        Glide.with(imageView).load(fileUri).into(imageView)
    }

    private fun loadGifForPath(imageView: ImageView, imagePath : String) {
        // The string is passed to Glide unchanged, so it is read as whatever Glide resolves from a
        // string model.
        Glide.with(imageView).load(imagePath).into(imageView)
    }

    private fun loadVideoForPath(preVideoView: VideoView, imagePath : String) {
        // Unlike loadImageForPath, the string is parsed as a URI, so it has to carry its own
        // scheme.
        preVideoView.setVideoURI(Uri.parse(imagePath))
        preVideoView.start()
        // When the video is prepared it is muted, set to loop and started again, so the preview
        // plays silently in a loop.
        preVideoView.setOnPreparedListener {
            it.setVolume(0f,0f)
            it.isLooping = true
            preVideoView.start()
        }
        // Restarts playback after each completion as a second way to keep the preview running.
        preVideoView.setOnCompletionListener {
            preVideoView.start()
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // row stays in place without playing.
        preVideoView.setOnErrorListener { _, _, _ ->
            true
        }
    }
}
