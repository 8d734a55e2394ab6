package app.service

import app.service.impl.ServiceImpl

/** Where the cart's link rules find the app's services. */
object ServiceRegistry {
    @JvmStatic
    var provider: Any? = ServiceImpl
}
