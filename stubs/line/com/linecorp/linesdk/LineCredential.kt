// Stand-in for the LINE SDK's com.linecorp.linesdk.LineCredential (the SDK is not served); field
// names as the app reads them (a = the access token).
package com.linecorp.linesdk

/** What a successful LINE login grants. */
class LineCredential(@JvmField val a: LineAccessToken?)

/** A LINE access token; [a] is the token string. */
class LineAccessToken(@JvmField val a: String)
