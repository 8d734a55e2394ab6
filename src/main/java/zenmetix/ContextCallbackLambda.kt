/*
 * Adapts a no-argument callback into a Context-taking function that ignores the context.
 */
package zenmetix

import android.content.Context

class ContextCallbackLambda(
    val callback: () -> Unit,
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        callback()
    }
}
