package app.core

/** The routing state a screen observes (see [RouteTarget]). */
class RouteState
