package com.torlanix.px

import android.content.Context
import app.settings.SharePrefsHelper

/** Entry to the shop's PX (retail store) services and their stored settings. */
class PxManager(private val context: Context) {

    /** The preferences the PX settings are stored in. */
    fun getPreferenceStore(): SharePrefsHelper = SharePrefsHelper.getInstance(context)
}
