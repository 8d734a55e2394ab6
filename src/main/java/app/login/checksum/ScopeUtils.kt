/*
 * Holds small shared helpers: coroutine scope creation, cancellation and activity checks, and a
 * null check whose message names a class. It also has a sold-out drawable tinted with theme
 * colors, Gson serialization, and recursive lookups over the qq, fs and or types.
 */
package app.login.checksum

import android.graphics.drawable.Drawable
import app.core.R as core_R
import ln.DrawableTint
import app.theme.ThemeHelper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the context as it is when it already holds a Job; otherwise it adds a new Job, so the
 * scope can always be cancelled.
 */
internal fun createScope(context: CoroutineContext): CoroutineScope {
    return CoroutineScope(context[Job]?.let { context } ?: context + Job())
}

/**
 * SupervisorJob lets one child fail without cancelling its siblings or the scope.
 */
internal fun createMainScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

/**
 * Throws IllegalStateException when the scope has no Job, since there is then nothing to cancel.
 */
internal fun CoroutineScope.cancelScope(cause: CancellationException? = null) {
    checkNotNull(coroutineContext[Job]) {
        "Scope cannot be cancelled because it does not have a job: $this"
    }.cancel(cause)
}

/**
 * Throws IllegalStateException naming the class. For example, a null value with String::class.java
 * gives "java.lang.String must be set".
 */
fun <T : Any> requireSet(value: T?, kClass: Class<T>) {
    checkNotNull(value) { "${kClass.canonicalName} must be set" }
}

/**
 * Runs block in a child scope and returns only after every coroutine it started has finished.
 */
internal suspend fun <R> runInCoroutineScope(block: suspend CoroutineScope.() -> R): R {
    return coroutineScope(block)
}

/**
 * A scope without a Job counts as active.
 */
internal fun CoroutineScope.isActive(): Boolean {
    return coroutineContext[Job]?.isActive ?: true
}

fun getSoldOutDrawable(): Drawable {
    val soldOutDrawableResId = core_R.drawable.btn_item_soldout

    // The text tint and the background tint both use btn_common_disabled.
    val textColor = ThemeHelper.get().resources.getColor(app.ui.R.color.btn_common_disabled)
    val bgColor = ThemeHelper.get().resources.getColor(app.ui.R.color.btn_common_disabled)
    return DrawableTint.getTintedDrawable(soldOutDrawableResId, textColor, bgColor)
}

/**
 * Returns null at once when the receiver is a qq.w_2 or b() gives null. Otherwise it recurses on
 * b() until that result's own b() is a qq.w_2, then returns it cast to qq.e_2, or null if the cast
 * fails.
 */
internal fun qq.g_2.findEnclosingClass(): qq.e_2? {
    val containingDecl = b()?.takeIf { this !is qq.w_2 } ?: return null
    return if (containingDecl.b() !is qq.w_2) {
        containingDecl.findEnclosingClass()
    } else {
        containingDecl as? qq.e_2
    }
}

// A type parameter counts when its representative upper bound does.
private fun fs.e0_2.isSpecialTypeByDescriptor(): Boolean {
    return (this.B0().j() as? qq.n0_2)?.run { js.c_2.g(this).isSpecialType } ?: false
}

/**
 * True when the check on B0().j() holds. When j() is null or the check fails, it falls back to
 * isSpecialTypeByDescriptor.
 */
internal val fs.e0_2.isSpecialType: Boolean
    get() =
        (this.B0().j()?.run {
            rr.i_2.b(this) && vr.a_2.g(this as qq.c_2) != nq.j_2.e
        } ?: false || this.isSpecialTypeByDescriptor())

/**
 * Returns null when fqName.d() is true. Otherwise it looks up g() in the member scope of e(). If
 * that is not a qq.c_2, it resolves e() recursively and searches g() in that result's J(), so
 * outer names resolve first.
 */
internal fun findClassByFqName(currentModule: qq.u_2, fqName: or.c_2, lookupLocation: xq.b): qq.c_2? {
    if (fqName.d()) return null
    val memberScope: yr.k_2 = currentModule.a0(fqName.e()).i()

    val classifier: qq.e_2? = memberScope.e(fqName.g(), lookupLocation)
    return if (classifier is qq.c_2) {
        classifier
    } else {
        // Not a top-level class: look it up as a nested class of its parent.
        val parentClass: qq.c_2? = findClassByFqName(currentModule, fqName.e(), lookupLocation)
        return parentClass?.J()?.e(fqName.g(), lookupLocation) as? qq.c_2
    }
}

/**
 * Builds a new Gson instance on every call.
 */
fun Any.toJson(): String = Gson().toJson(this)
