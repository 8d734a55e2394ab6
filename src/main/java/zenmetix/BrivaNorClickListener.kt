package zenmetix

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class BrivaNorClickListener(
    private val fragment: BrivaNorFragmentV3,
    private val fileType: Int
) : DialogInterface.OnClickListener {

    companion object {
        private const val GOOGLE_PLAY_URL = "market://details?id="
    }

    override fun onClick(dialog: DialogInterface, itemNum: Int) {
        when (fileType) {
            0 -> {
                val url = GOOGLE_PLAY_URL + fragment.requireActivity().packageName
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                try {
                    fragment.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    // No app can open the store page; ignore.
                }
            }
            1 -> {
                fragment.openLineLink()
            }
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    // Both calls run in one coroutine, so endSessionNextProgress starts only after
                    // endSessionSuspend(false) has returned.
                    viewModel.endSessionSuspend(false)
                    viewModel.endSessionNextProgress()
                }
            }
        }
    }
}
