package errorcode

import java.util.regex.Pattern

/**
 * Reads the API's error codes, such as "API-SP-01": group 1 is the source, group 2 the area and
 * group 3 the two-digit reason (01/02 not found or closed, 05 not started...).
 */
object ErrorCodeParser {
    @JvmField
    val pattern: Pattern = Pattern.compile("^([A-Za-z]+)-([A-Za-z0-9]+)-(\\d{2})$")
}
