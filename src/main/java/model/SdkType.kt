package model

/** The third-party SDKs the shop can switch on; [value] names each one's remote config feature switch. */
enum class SdkType(val value: String) {
    Appier("Appier"),
    Insider("Insider"),
    Emarsys("Emarsys"),
}
