/*
 * A runtime-visible class annotation that pairs a bridge method with an event name, for
 * configuring handlers.
 */
package app.jsbridge

import app.jsi.JsiMethod

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class JsiEventBinding(
    val eventName: String = "",
    val method: JsiMethod
)
