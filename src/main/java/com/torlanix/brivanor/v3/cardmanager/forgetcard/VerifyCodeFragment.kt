package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.fragment.app.Fragment

/** The forgotten-card verification-code page. */
class VerifyCodeFragment : Fragment() {
    companion object {
        /** The request code of the verification-code page's dialogs. */
        @JvmField
        val requestCode = 4101
    }
}
