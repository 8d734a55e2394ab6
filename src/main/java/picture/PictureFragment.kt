package picture

import androidx.fragment.app.Fragment

/**
 * Holds one picture of a page. Opening it (app.core.DeferredAction) shows the picture at full
 * size on the large-picture screen.
 */
class PictureFragment : Fragment() {

    /** The picture this fragment holds. */
    @JvmField
    var picture: Picture = Picture(null)

    /** A picture: the address of its image. */
    data class Picture(@JvmField val url: String?)

    companion object {
        /** The request code of the large-picture screen this fragment opens. */
        const val requestCode = 1001
    }
}
