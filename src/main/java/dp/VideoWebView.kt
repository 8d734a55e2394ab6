package dp

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view that plays an embedded video page. The page's own `pauseVideo()` script stops the
 * video; it is run by posting app.core.TaskRunnable with this view.
 */
class VideoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
