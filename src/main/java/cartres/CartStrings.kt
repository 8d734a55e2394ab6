package cartres

import com.torlanix.R

/** String resource ids of the cart's promotion rows. */
object CartStrings {
    @JvmField val promotion_mutually_exclusive_dialog_title = R.string.promotion_mutually_exclusive_dialog_title
    @JvmField val promotion_mutually_exclusive_dialog_message = R.string.promotion_mutually_exclusive_dialog_message
}
