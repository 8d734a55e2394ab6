package com.torlanix

import app.cytero.CyteRoDialogState

/**
 * Dialogs that other parts of the app queue on the main screen by type, with the data they show.
 */
object MainDialogState {

    /** The kinds of dialog queued by type (see ViewModelHolder.enqueue). */
    enum class DialogType {
        Coupon,
    }

    /** The last coupon result, shown when a Coupon dialog is taken from the queue. */
    var couponResult: CyteRoDialogState? = null
}
