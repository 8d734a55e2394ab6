package config

import android.content.Context
import app.R

/** The search page's view of the shop settings: whether part numbers are searched, and their name. */
class PrefsHelper(private val context: Context) {
    val isShowBrimeTro: Boolean get() = AppConfigRepo(context).isPartNumberSearchEnabled()

    fun partNumberName(): String = context.getString(R.string.search_part_number_name)
}
