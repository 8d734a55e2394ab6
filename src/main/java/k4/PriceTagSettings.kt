package k4

import app.locale.LocaleConfig
import config.ConfigContext

/** The settings key of whether the shop hides the promotion price tag row. */
const val KEY_PRICE_TAG_HIDDEN = "com.torlanix.price.tag.hidden"

/** Whether the shop hides the promotion price tag row in its product lists. */
fun LocaleConfig.isPriceTagHidden(): Boolean = ConfigContext.preferences.getBoolean(KEY_PRICE_TAG_HIDDEN, false)
