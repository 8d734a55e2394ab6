package app.locale

import android.content.Context
import java.util.Locale

/**
 * The locale the app's texts are shown in: the first locale of the context's configuration.
 */
class LocaleConfig(context: Context) {

    val locale: Locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
}
