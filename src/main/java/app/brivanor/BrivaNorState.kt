package app.brivanor

/** The member zone's last loaded state; cleared (null) when a purchase or the cart may have changed it. */
object BrivaNorState {
    @JvmStatic
    val instance: BrivaNorState
        get() = this

    var state: Any? = null
        private set

    fun setState(value: Any?) {
        state = value
    }

    @JvmStatic
    fun initState(value: Any?) = setState(value)
}
