package app.localeutil

import app.locale.LocaleConfig

/**
 * Locale helpers for texts that depend on the language.
 */
object LocaleUtils {

    /** The language code of [config] ("zh", "en", ...). */
    fun getLanguage(config: LocaleConfig): String = config.locale.language
}
