package com.torlanix.nineyirouter.exception

/**
 * Thrown when the router is used before NyRouter.init(context) has run.
 */
class InitException(message: String) : RuntimeException(message)
