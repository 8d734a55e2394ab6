package productscan

/**
 * Empty carries no data, so it is one shared object; the other cases hold the scanned text.
 */
sealed class ScanResult {
    data class ProductBarcode(val barcode: String) : ScanResult()
    object Empty : ScanResult()
    data class UrlString(val url: String) : ScanResult()
}
