package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import com.torlanix.R

/**
 * Shows the member's new avatar photo (extra "arg_photo_uri") before it is uploaded. The member
 * keeps it ([PhotoEditResult.Ok], the photo's Uri comes back under the same extra), takes another
 * one ([PhotoEditResult.Retake], only for camera photos, extra "arg_is_from_camera") or cancels.
 */
class PhotoEditActivity : ComponentActivity() {

    /** The result codes this screen finishes with. */
    enum class PhotoEditResult(val value: Int) {
        Ok(Activity.RESULT_OK),
        Cancel(Activity.RESULT_CANCELED),
        Retake(Activity.RESULT_FIRST_USER),
    }

    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARG_PHOTO_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ARG_PHOTO_URI)
        }
        val isFromCamera = intent.getBooleanExtra(ARG_IS_FROM_CAMERA, false)

        val preview = ImageView(this).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            photoUri?.let { setImageURI(it) }
        }
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(button(R.string.cancel) { finishWith(PhotoEditResult.Cancel) })
            if (isFromCamera) {
                addView(button(R.string.photo_edit_retake) { finishWith(PhotoEditResult.Retake) })
            }
            addView(button(R.string.ok) { finishWith(PhotoEditResult.Ok) })
        }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(buttons)
            }
        )
    }

    private fun button(text: Int, onClick: () -> Unit) = Button(this).apply {
        setText(text)
        setOnClickListener { onClick() }
    }

    private fun finishWith(result: PhotoEditResult) {
        val data = if (result == PhotoEditResult.Ok) Intent().putExtra(ARG_PHOTO_URI, photoUri) else null
        setResult(result.value, data)
        finish()
    }

    companion object {
        const val ARG_PHOTO_URI = "arg_photo_uri"
        const val ARG_IS_FROM_CAMERA = "arg_is_from_camera"
    }
}
