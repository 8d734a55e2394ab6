// Stand-in for android-youtube-player's com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
// (library core 10.x; Maven Central serves neither core:10.0.5 nor custom-ui:12.1.0); only the called members.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The player's seek bar row; its duration text is cleared when the player resets. */
class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val videoDurationTextView = TextView(context)

    init {
        addView(videoDurationTextView)
    }
}
