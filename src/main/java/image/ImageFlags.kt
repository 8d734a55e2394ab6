package image

/** Whether [app.ui.helpers.ImageLoader] fetches pictures; list screens with pictures switch it on. */
object ImageFlags {
    @JvmStatic
    var enabled = false
}
