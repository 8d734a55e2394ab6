/*
 * Error fallback that replaces any upstream Throwable with a default-constructed RefereeInsert.
 */
package app.login

import com.torlanix.data.model.referee.RefereeInsert
import io.reactivex.functions.Function

object RefereeInsertFallback : Function<Throwable, RefereeInsert> {
    override fun apply(it: Throwable): RefereeInsert {
        return RefereeInsert()
    }
}
