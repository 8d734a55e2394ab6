package vh

/** The web view a [app.jsbridge2.JsExecutor] runs its scripts in: any of the app's web views. */
typealias ScriptWebView = android.webkit.WebView
