package res

import com.torlanix.R

/** Drawable resource ids of the notifications. */
object DrawableRes {
    @JvmField
    val ic_notification = R.drawable.ic_notification
}
