package router

/** The activity start options a route is opened with (as passed to startActivity). */
typealias RouteOptions = android.os.Bundle
