package ixlavo

import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.delay

/** [code] drawn as a [format] code, black on white. */
fun drawCode(code: String, format: BarcodeFormat): ImageBitmap {
    val matrix = MultiFormatWriter().encode(code, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 120)
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    for (x in 0 until matrix.width) {
        for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }
    return bitmap.asImageBitmap()
}

/** Shows [payCode] on the page as its QR code and barcode. */
internal class PayCodeRenderCoroutine(val viewModel: IxlaVoViewModel, val payCode: String) {
    fun run() {
        val current = viewModel.pageState.value ?: viewModel.defaultPageState
        viewModel.mutablePageState.value = current.copy(
            payCode = payCode,
            qrCode = drawCode(payCode, BarcodeFormat.QR_CODE),
            barcode = drawCode(payCode, BarcodeFormat.CODE_128),
        )
        viewModel.loading.value = false
    }
}

/** Counts the pay code's seconds down on the page; at the end the page gets a new code. */
internal class PayCodeCountDownTimer(millis: Long, val viewModel: IxlaVoViewModel) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        show((millisUntilFinished + 999) / 1000, true)
    }

    override fun onFinish() {
        show(0, false)
        viewModel.reload()
    }

    private fun show(seconds: Long, counting: Boolean) {
        val current = viewModel.pageState.value ?: viewModel.defaultPageState
        viewModel.mutablePageState.value = current.copy(expiryInSeconds = seconds, isCountingDown = counting)
    }
}

/** While a pay code shows, asks every few seconds whether it was paid with; a used code is replaced. */
internal class PayCodePollingCoroutine(val viewModel: IxlaVoViewModel) {
    suspend fun run() {
        while (true) {
            delay(POLL_MILLIS)
            val code = viewModel.pageState.value?.payCode?.takeIf { it.isNotEmpty() } ?: continue
            val used = viewModel.repo.isPayCodeUsed(viewModel.accessToken, viewModel.user.id, code)
            if ((used as? WalletResult.Success)?.data == true) {
                viewModel.cancelCountdown()
                viewModel.reload()
                return
            }
        }
    }

    private companion object {
        const val POLL_MILLIS = 3000L
    }
}
