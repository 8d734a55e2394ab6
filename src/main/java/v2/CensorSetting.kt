package v2

/**
 * The adult-content notice: [status] 1 means the shop uses it. The companion holds the settings
 * last fetched for this run.
 */
class CensorSetting(val status: Int) {
    companion object {
        @JvmStatic
        var expireTime: Int = 0

        @JvmStatic
        var versionCode: Int = 0

        @JvmStatic
        var cancelable: Boolean = false
    }
}
