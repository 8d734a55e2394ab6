package app.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical gap of [value] dp in the recommendation block. */
@Composable
fun RecommendSpacer(value: Int, modifier: Modifier) {
    Spacer(modifier = modifier.height(value.dp))
}
