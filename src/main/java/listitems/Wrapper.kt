package listitems

/** A list row holding the [data] its tap hands on. */
data class Wrapper(val data: Any?)
