package target

/**
 * Target types of app-scheme links that need their own handling: payment pages returning to the
 * app, whose link carries the page to go back to in its "url" query parameter.
 */
enum class LinkTargetType {
    LinePayCancel,
    LinePayConfirm,
    PXPayConfirm,
    PXPayCancel,
    PayChannelReturn,
    ICashPay,
    ThirdPartyPayConfirm,
    ThirdPartyPayCancel;

    companion object {
        /** The type named [value] (any case), or null for other target types. */
        @JvmStatic
        fun from(value: String?): LinkTargetType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
