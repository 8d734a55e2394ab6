package cartweb

import android.content.Context

/** The cart page's style: what runs it ([styleRunner]) and the filters it goes through. */
class StyleConfig {
    var styleRunner: StyleRunner? = null
    val filters = mutableListOf<Any>()
}

/** Runs the cart page's style. */
object StyleRunner

/** Lets the style reach the pages of the cookie [domain]. */
class CookieFilter(val domain: String)

/** Lets the style reach the cart screen ([context]) with [styleConfig]. */
class StyleFilter(val context: Context, val styleConfig: StyleConfig)
