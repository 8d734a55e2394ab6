package toolbar

import androidx.annotation.ColorInt

/** A host activity whose toolbar a fragment may colour. */
interface ToolbarController {
    fun setToolbarColor(@ColorInt color: Int)
}
