package uikit

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Modifier shortcuts of the recommendation placeholders. */
object ModifierExt {

    /** [modifier] clipped to corners of [cornerRadius] dp. */
    fun roundCorners(cornerRadius: Float, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(cornerRadius.dp))
}
