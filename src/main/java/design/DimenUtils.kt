package design

import androidx.annotation.DimenRes
import config.ConfigContext

/** Dimension resources in pixels, for code without a Context at hand. */
object DimenUtils {
    @JvmStatic
    fun getPixelSize(@DimenRes id: Int): Int = ConfigContext.context.resources.getDimensionPixelSize(id)
}
