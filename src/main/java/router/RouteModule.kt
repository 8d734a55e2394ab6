package router

import determiner.MessageDeterminer
import urldeterminer.UrlDeterminer

/**
 * A part of the app's routes: the determiners that open the links ([getUrlDeterminers]) and push
 * messages ([getMessageDeterminers]) that the router's table does not know. The app registers its
 * modules in the router (NyRouter.modules) at start.
 */
abstract class RouteModule {
    open fun getUrlDeterminers(): List<UrlDeterminer<*>> = emptyList()

    open fun getMessageDeterminers(): List<MessageDeterminer<*>> = emptyList()

    /** The string resource of the module's routing base name. */
    abstract fun getRoutingBaseName(): Int
}
