/*
 * Builds a javascript: URL that calls a named JS function with the payload's JSON as its
 * single-quoted string argument.
 */
package app.jsbridge2

import app.login.checksum.toJson

fun buildScript(methodName: String, payload: Any): String {
    val script = StringBuilder()
        .append(methodName)
        .append("(")
        .append("'" + escapeJsStringLiteral(payload.toJson()) + "'")
        .append(")")

    // The try/catch swallows any error the call throws, for example when the page does not define
    // methodName.
    return "javascript:try { $script } catch (e) {}"
}

private fun escapeJsStringLiteral(value: String): String {
    // The extra 16 chars leave room for a few escapes before the builder grows.
    val sb = StringBuilder(value.length + 16)
    for (c in value) {
        when (c) {
            '\\' -> sb.append("\\\\")
            '\'' -> sb.append("\\'")
            '"' -> sb.append("\\\"")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\u2028' -> sb.append("\\u2028")
            '\u2029' -> sb.append("\\u2029")
            '<' -> sb.append("\\u003C")
            '%' -> sb.append("\\u0025")
            else -> sb.append(c)
        }
    }
    return sb.toString()
}
