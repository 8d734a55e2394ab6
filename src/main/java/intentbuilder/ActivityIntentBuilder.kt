package intentbuilder

/** Sets how a route's activity is started (see activityconfig.ActivityIntentBuilder). */
typealias ActivityIntentBuilder = activityconfig.ActivityIntentBuilder
