package model

/**
 * The Insider SDK's settings, read from its feature switch's JSON: the app id it is started with.
 */
data class InsiderSettings(
    val appId: String? = null,
)
