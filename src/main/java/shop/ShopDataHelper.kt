package shop

import java.util.Locale

/** The shop data the recommendation SDKs are asked with. */
object ShopDataHelper {

    /** The locale recommendations are asked in. */
    object LocaleProvider {
        /** The device locale as language_COUNTRY, e.g. "zh_TW". */
        fun getLocale(): String = Locale.getDefault().toString()
    }
}
