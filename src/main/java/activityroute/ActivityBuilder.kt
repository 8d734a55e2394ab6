package activityroute

/** Sets how a route's activity is started (see activityconfig.ActivityIntentBuilder). */
typealias ActivityBuilder = activityconfig.ActivityIntentBuilder
