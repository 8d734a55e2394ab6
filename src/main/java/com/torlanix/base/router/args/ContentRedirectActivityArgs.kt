package com.torlanix.base.router.args

import android.os.Bundle

/** Opens the content screen [activityClassName] (an activity or a fragment) with [extraBundle] as its extras. */
data class ContentRedirectActivityArgs(
    val activityClassName: String,
    val extraBundle: Bundle? = null,
) {
    /** The screen's extras, as the content-redirect screen hands them on. */
    val bundle: Bundle? get() = extraBundle
}
