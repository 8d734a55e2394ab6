package webviewui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import controller.WebViewController

/**
 * The cart's web view ([controller]'s), made and wired by [setup] when the screen is first shown;
 * [clearCookies] expires the page's cookies when the screen goes.
 */
@Composable
fun ShoppingCartScreen(controller: WebViewController, modifier: Modifier, setup: () -> Unit, clearCookies: () -> Unit) {
    DisposableEffect(Unit) { onDispose { clearCookies() } }
    AndroidView(factory = { setup(); controller.webView ?: WebView(it) }, modifier = modifier)
}
