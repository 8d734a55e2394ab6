package com.torlanix.px.tradesorder

import android.view.View

/** Shows the order list's reminders in its [binding]'s layout; a tapped one opens its page. */
class TradesOrderReminderController {

    /** The reminder row's views. */
    class Binding(val rootLayout: View)

    var binding: Binding? = null
}
