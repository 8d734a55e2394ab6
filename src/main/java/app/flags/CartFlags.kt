package app.flags

/** Cart state flags shared by the screens that change the cart. */
object CartFlags {
    /** Set when the cart changed, so the cart screen validates its info again when it opens. */
    @JvmField
    var needValidInfo: Boolean = false

    /** Whether the cart must reload its page when it comes back to the front. */
    @JvmStatic
    var needRefresh: Boolean = false
}
