package action

/** A piece of work a click or menu item runs (e.g. the list's share, app.salepage.list.ActionRunnable). */
typealias Action = Runnable
