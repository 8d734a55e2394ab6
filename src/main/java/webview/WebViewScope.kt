/*
 * Takes a WebViewController as a plain constructor parameter, not a property.
 */
package webview

import controller.WebViewController

class WebViewScope(
    controller: WebViewController,
)
