/*
 * Rebuilds a one-field route argument holder from a Bundle. It rejects the Bundle when the
 * verifyType key is absent or maps to null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import args.NavArgsHelper
import args.RouteArgs
import kotlin.jvm.JvmStatic

data class SocialSignInRegisterFragmentArgs(
    val verifyType: String
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialSignInRegisterFragmentArgs { bundle.setClassLoader(SocialSignInRegisterFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("verifyType")) {
                throw IllegalArgumentException("required argument verifyType is missing ")
            }
            // A key that is present but holds null passes the containsKey check above and fails
            // here instead, so both cases throw IllegalArgumentException with different messages.
            val verifyType = NavArgsHelper.getValue(bundle, String::class.java, "verifyType", null) as String? ?: throw IllegalArgumentException("required argument verifyType should not be null ")
            return SocialSignInRegisterFragmentArgs(

                verifyType = verifyType
            )
        }
    }
}
