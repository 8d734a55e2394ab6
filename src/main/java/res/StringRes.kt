package res

import com.torlanix.R

/** String resource ids of the routing modules. */
object StringRes {
    @JvmField
    val routing_base = R.string.routing_base
}
