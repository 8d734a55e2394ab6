package app.vip

import graphql.LoginSettingsHolder
import io.reactivex.functions.Function
import reactive.ErrorReporter

/** A failed favorite-list load after login counts as no favorites, so the after-login calls go on. */
class VipErrorHandler(private val owner: Any) : Function<Throwable, LoginSettingsHolder> {

    override fun apply(t: Throwable): LoginSettingsHolder {
        ErrorReporter.report(t)
        return LoginSettingsHolder(null)
    }
}
