package com.torlanix

/** A routing event a screen reports while it routes (see app.core.RouteTarget). */
class RouteEvent {
    /** Receives a screen's routing events. */
    interface Listener
}
