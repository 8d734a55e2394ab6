package app.login

import io.reactivex.functions.Consumer

/** Takes the after-login results' combined value, which carries nothing: LoginResultHandler has handled them. */
internal class ZipResultConsumer : Consumer<Any> {
    override fun accept(result: Any) = Unit
}
