package shopsetting

import android.content.Context
import android.content.SharedPreferences

/** The shop's display settings kept on the device, such as the default product list layout. */
class ShopSettingRepository private constructor(private val prefs: SharedPreferences) {

    /** The shop's default list layout type, or null when none is stored. */
    fun getListType(): Int? =
        if (prefs.contains(KEY_LIST_TYPE)) prefs.getInt(KEY_LIST_TYPE, 0) else null

    fun setListType(type: Int) {
        prefs.edit().putInt(KEY_LIST_TYPE, type).apply()
    }

    companion object {
        private const val PREFS = "com.torlanix.shopsetting"
        private const val KEY_LIST_TYPE = "listType"

        @Volatile
        private var instance: ShopSettingRepository? = null

        fun getInstance(context: Context): ShopSettingRepository =
            instance ?: synchronized(this) {
                instance ?: ShopSettingRepository(
                    context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
