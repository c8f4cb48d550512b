package cn.jalvilia.component.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardSceneDownloadingLayoutBinding

/**
 * Progress of saving the board pages as pictures.
 */
class FcrBoardDownloadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FcrBoardSceneDownloadingLayoutBinding.inflate(LayoutInflater.from(context), this)

    var state: FcrBoardUiDownloadingState? = null
        private set

    fun setState(state: FcrBoardUiDownloadingState, progress: Int = 0) {
        this.state = state
        binding.pbProgress.progress = progress
        binding.tvDownloadingProgress.text = context.getString(R.string.fcr_board_download_progress, progress)
        when (state) {
            FcrBoardUiDownloadingState.DOWNLOADING -> {
                binding.tvDownloading.setText(R.string.fcr_board_downloading)
                binding.ivIcon.setImageResource(R.mipmap.fcr_board_download)
            }
            FcrBoardUiDownloadingState.FAILURE -> {
                binding.tvDownloading.setText(R.string.fcr_board_download_failed)
                binding.ivIcon.setImageResource(R.mipmap.fcr_board_download_failed)
            }
            FcrBoardUiDownloadingState.SUCCESS -> {
                binding.tvDownloading.setText(R.string.fcr_board_download_success)
                binding.ivIcon.setImageResource(R.mipmap.fcr_board_download)
            }
        }
        binding.pbProgress.isVisible = state == FcrBoardUiDownloadingState.DOWNLOADING
        binding.tvDownloadingProgress.isVisible = state == FcrBoardUiDownloadingState.DOWNLOADING
    }
}
