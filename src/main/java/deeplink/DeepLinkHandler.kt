package deeplink

/** The app's shared deep-link handler; [getInstance] gives the one instance. */
class DeepLinkHandler private constructor() {

    companion object {
        private val instance = DeepLinkHandler()

        @JvmStatic
        fun getInstance(): DeepLinkHandler = instance
    }
}
