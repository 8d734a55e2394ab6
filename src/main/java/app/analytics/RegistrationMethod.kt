package app.analytics

/** The registration methods reported with a completed registration. */
object RegistrationMethod {
    const val FACEBOOK = "Facebook"
    const val LINE = "LINE"
}
