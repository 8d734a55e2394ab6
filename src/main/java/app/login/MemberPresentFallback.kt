/*
 * Error fallback that drops any upstream Throwable and emits a default-constructed
 * MemberPresentValidation, so the stream goes on.
 */
package app.login

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import io.reactivex.functions.Function

object MemberPresentFallback : Function<Throwable, MemberPresentValidation> {
    override fun apply(it: Throwable): MemberPresentValidation {
        return MemberPresentValidation()
    }
}
