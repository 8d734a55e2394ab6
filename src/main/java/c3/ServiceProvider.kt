package c3

/**
 * A service the app registers in registry.ServiceRegistry; callers cast it to the service kind
 * they need (a route resolver, a push message handler).
 */
interface ServiceProvider
