package app.appkey

/** Where the app key in use came from. */
enum class AppKeySource {
    /** The shop's app profile, fetched at start-up. */
    AppProfile;

    companion object {
        /** The source keys come from in this build. */
        @JvmStatic
        fun current(): AppKeySource = AppProfile
    }
}
