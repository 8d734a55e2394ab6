package update

/**
 * What the update dialogs need: open the page where the update is had, and let the main screen go
 * on when the dialog closes.
 */
interface UpdateChecker {

    /** Opens the store page of [packageName], or its web page when [webLink] is true. */
    fun openUpdate(packageName: String, webLink: Boolean?)

    /** The update dialog was closed without ending the app. */
    fun onUpdateDialogClosed()
}
