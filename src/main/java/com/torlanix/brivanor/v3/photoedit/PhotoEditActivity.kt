package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.activity.ComponentActivity
import app.core.TaskRunnable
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

    /** The photo, the avatar frame over it and the button row. */
    lateinit var binding: ActivityPhotoEditBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARG_PHOTO_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ARG_PHOTO_URI)
        }
        val isFromCamera = intent.getBooleanExtra(ARG_IS_FROM_CAMERA, false)

        binding = ActivityPhotoEditBinding.inflate(layoutInflater)
        photoUri?.let { binding.photo.setImageURI(it) }
        binding.buttons.apply {
            addView(button(R.string.cancel) { finishWith(PhotoEditResult.Cancel) })
            if (isFromCamera) {
                addView(button(R.string.photo_edit_retake) { finishWith(PhotoEditResult.Retake) })
            }
            addView(button(R.string.ok) { finishWith(PhotoEditResult.Ok) })
        }
        setContentView(binding.root)
        // After layout, the overlay frames the photo with its own measured size.
        binding.overlay.post(TaskRunnable(this))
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
