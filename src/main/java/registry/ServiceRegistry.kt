package registry

import c3.ServiceProvider

/**
 * Where the app's services are found: [resolver] resolves links to routes and turns push
 * messages into actions. It holds [AppServices] unless something (e.g. a test) replaces it.
 */
object ServiceRegistry {

    @JvmStatic
    var resolver: ServiceProvider? = AppServices
}
