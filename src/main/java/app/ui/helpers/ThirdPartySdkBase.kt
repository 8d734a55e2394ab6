package app.ui.helpers

/**
 * The base of the app's third-party SDK wrappers (com.torlanix.thirdpartysdk): objects that start
 * an SDK when the shop's remote config switches it on.
 */
abstract class ThirdPartySdkBase {

    /** The handler [create] makes, or null when making it fails (the SDK then runs without one). */
    protected fun <T> provideEventHandler(create: () -> T): T? = runCatching(create).getOrNull()
}
