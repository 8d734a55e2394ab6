package com.torlanix.module.coupon.ui.use.offline.wrapper

/** How a coupon's or member's code is drawn: a one-dimensional barcode or a QR code. */
enum class BarcodeFormatType {
    Barcode,
    QRCode,
}
