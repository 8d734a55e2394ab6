/*
 * A unit of JavaScript to run, plus a callback that receives its string result.
 */
package app.jsbridge2

interface JsScript {
    val script: String
    fun onResult(result: String)
}
