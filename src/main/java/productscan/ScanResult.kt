/*
 * Represents a scan outcome: a barcode, a URL, or nothing.
 */
package productscan

sealed class ScanResult {
    data class Barcode(val barcode: String) : ScanResult()
    object Empty : ScanResult()
    data class UrlResult(val url: String) : ScanResult()
}
