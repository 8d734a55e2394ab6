package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Opens the content screen [activityClassName] (an activity or a fragment) with [extraBundle] as its extras.
 * A member page's route carries them ([toBundle]): its content holder lets a guest log in first.
 */
data class ContentRedirectActivityArgs(
    val activityClassName: String,
    val extraBundle: Bundle? = null,
) {
    /** The screen's extras, as the content-redirect screen hands them on. */
    val bundle: Bundle? get() = extraBundle

    /** The screen's extras with its name. */
    fun toBundle(): Bundle = Bundle(extraBundle ?: Bundle()).apply { putString(KEY_CLASS_NAME, activityClassName) }

    companion object {
        const val KEY_CLASS_NAME = "com.torlanix.route.redirect"

        /** The args of a screen's extras (all of them are its extras). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs = ContentRedirectActivityArgs(bundle.getString(KEY_CLASS_NAME)!!, bundle)
    }
}
