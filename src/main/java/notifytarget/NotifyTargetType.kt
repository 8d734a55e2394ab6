package notifytarget

/**
 * What a push notification's message opens, as its TargetType names it: a web address given in
 * full (its CustomField1), or one of the member pages the notify determiners route to.
 */
enum class NotifyTargetType {
    FullUrl,
    MGOInvitingFriends,
    MemberProfile,
    Invoice,
    InvoiceV2,
    LoyaltyPoint;

    companion object {
        /** The type named [value] (any case), or null for other target types. */
        @JvmStatic
        fun from(value: String?): NotifyTargetType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
