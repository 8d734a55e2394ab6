package app.login


/**
 * Callback that shows the next queued popup.
 */
internal class PresenterDismissLambda(
    private val presenter: LoginRegisterHandler
) : Function0<Unit> {
    /**
     * Advances the popup queue once the current popup is dismissed.
     */
    override fun invoke() {
        presenter.popupQueue.dispatchNext()
    }
}
