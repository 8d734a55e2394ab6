package memberdata

/** Names of the shop's member zone settings in [com.torlanix.data.model.brivanor.BrivanorSetting]. */
enum class MemberSettingType {
    RegularPurchase,
}
