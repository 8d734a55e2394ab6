package app.ui.helpers

/**
 * A fragment that wants the back press before its screen does, e.g. to step back inside itself.
 */
interface TraceableFragment {

    /** True when the fragment consumed the back press; false lets the screen handle it. */
    fun handleBackPress(): Boolean
}
