// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineLoginResult (the SDK is not served);
// field names as the app reads them (g = the credential).
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineCredential

/** How a LINE login ended: [g] holds the credential when it succeeded. */
class LineLoginResult(
    @JvmField val isSuccess: Boolean,
    @JvmField val g: LineCredential?,
    @JvmField val errorMessage: String? = null,
)
