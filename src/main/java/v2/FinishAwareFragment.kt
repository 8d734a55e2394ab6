package v2

/** A content fragment told when its host activity is finishing, on every finish path. */
interface FinishAwareFragment {
    fun onHostFinishing()
}
