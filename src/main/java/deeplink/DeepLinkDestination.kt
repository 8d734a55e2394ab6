package deeplink

/** Where a dynamic link goes when the app's URL handlers route it (DynamicLinkHandler's second mode). */
object DeepLinkDestination
