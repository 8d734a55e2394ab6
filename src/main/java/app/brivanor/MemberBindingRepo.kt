package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred
import app.config.AppConfig

@StabilityInferred(parameters = 0)
class MemberBindingRepo {
    /**
     * The app settings the repo reads (the shop id).
     */
    val session: AppConfig.Companion = AppConfig
}
