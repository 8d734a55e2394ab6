/*
 * Private factory that builds a new LiveDataSource of Any? on each call.
 */
package zenmetix

import app.observers.LiveDataSource

private val loyaltyHolderFactory: () -> LiveDataSource<Any?> =
    { LiveDataSource<Any?>() }
