package actions

import v4.ActionSheet

/**
 * One action of an action sheet. Running it (app.core.DeferredAction) tells its [listener];
 * without a listener it does nothing.
 */
class ActionHost(
    @JvmField
    var listener: ActionSheet.Listener? = null,
)
