/*
 * Composable vertical gap of a given height in dp, added after the caller's modifier so the
 * caller's settings apply first.
 */
package uikit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical gaps of the recommendation placeholders. */
object RecommendSpacer {

    @Composable
    fun spacer(value: Float, modifier: Modifier) {
        Spacer(modifier = modifier.height(value.dp))
    }
}
