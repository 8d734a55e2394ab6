package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred
import app.config.AppConfig

@StabilityInferred(parameters = 0)
class MemberBindingRepo {
    /**
     * Taken once when the repo is built; later changes to AppConfig.instance are not seen.
     */
    val session: AppConfig = AppConfig.instance
}
