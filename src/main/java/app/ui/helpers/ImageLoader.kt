package app.ui.helpers

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import image.ImageFlags
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads pictures from the network into image views, off the main thread. A view that has been
 * given another URL meanwhile keeps the newer picture.
 */
class ImageLoader private constructor() {

    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun displayImage(url: String, imageView: ImageView) {
        if (!ImageFlags.enabled || url.isBlank()) {
            imageView.tag = null
            if (url.isBlank()) imageView.setImageDrawable(null)
            return
        }
        imageView.tag = url
        executor.execute {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
                ?: return@execute
            mainHandler.post {
                if (imageView.tag == url) imageView.setImageBitmap(bitmap)
            }
        }
    }

    /** Shows the picture at [url] in [imageView]; a null url shows nothing. */
    fun load(url: String?, imageView: ImageView) {
        displayImage(url.orEmpty(), imageView)
    }

    companion object {
        private val instance by lazy { ImageLoader() }

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context?): ImageLoader = instance

        @JvmStatic
        fun with(context: Context): ImageLoader = getInstance(context)
    }
}
