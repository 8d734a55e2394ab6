package app.ui.helpers

/**
 * The base of the app's third-party SDK wrappers (com.torlanix.thirdpartysdk): objects that start
 * an SDK when the shop's remote config switches it on.
 */
abstract class ThirdPartySdkBase
