/*
 * Activity builder block that adds one fixed flag value through addFlags.
 */
package app.search.ui

import activityroute.ActivityBuilder

internal val ActivityConfigurer: ActivityBuilder.() -> Unit = {
    addFlags(8519680)
}
