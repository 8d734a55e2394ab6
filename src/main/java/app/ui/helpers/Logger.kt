package app.ui.helpers

/** Records exceptions the app caught and went on from. */
object Logger {
    @JvmStatic
    fun instance(): GooglePlayServicesHelper = GooglePlayServicesHelper.getInstance()
}
