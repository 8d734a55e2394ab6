/*
 * Shows an offline-use code with a copy button. The constructor inflates the layout, sets a white
 * background, padding and a theme-tinted button, and wires clicks to onCopyClick. setCode fills
 * the code text, and a click copies that text to the clipboard and shows a success toast.
 */
package coupon.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.drawable.R
import app.drawable.R.string as StringRes2
import app.ui.helpers.lazyUnsynchronized
import display.DensityUtils
import theme.ThemeManager
import utils.bindView

class OfflineUseCodeView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context, null, 0) {

    private val copyButton: TextView by bindView(R.id.exchange_code_button)

    private val codeText: TextView by bindView(R.id.exchange_code)

    /**
     * Built on the first successful copy and then reused, so repeated taps show the same Toast
     * instance.
     */
    private val copyHintToast: Toast by lazyUnsynchronized {
        Toast.makeText(
            context,
            context.getString(StringRes2.toast_copy_success),
            Toast.LENGTH_SHORT
        )
    }

    fun dpToPx(dp: Int): Int {
        return DensityUtils.dpToPx(dp, resources.displayMetrics)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.detail_offline_use_code_layout, this, true)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
        // With 12 and 8 dp this gives 12dp left and right, 8dp top and no bottom padding.
        val padding = dpToPx(12)
        val paddingSmall = dpToPx(8)
        setPadding(padding, paddingSmall, padding, 0)

        // Skipped in the IDE layout editor, so the preview keeps the layout's own tint.
        if (!isInEditMode) {
            copyButton.backgroundTintList = ColorStateList.valueOf(ThemeManager.getInstance().primaryColor)
        }

        copyButton.setOnClickListener { onCopyClick(context, this, it) }
    }

    fun setCode(code: String) {
        codeText.text = code
    }

    companion object {
        @JvmStatic
        fun onCopyClick(
            context: Context,
            codeView: OfflineUseCodeView,
            view: View
        ) {
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // run returns Unit, which is non-null, so the toast shows whenever the clipboard
            // service exists. Without it nothing is copied and no toast appears.
            clipboard?.run {
                setPrimaryClip(ClipData.newPlainText(null, codeView.codeText.text))
            }?.also {
                codeView.copyHintToast.show()
            }
        }
    }
}
