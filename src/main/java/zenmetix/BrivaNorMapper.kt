/*
 * Turns member-zone API results into display decisions: it filters display links into
 * personal-section list items, checks CRM membership against the wrapped state, rewrites image
 * URLs to https, and decides whether a present button shows. Each method reads only its argument
 * or the wrapped state, so the calls can come in any order.
 */
package zenmetix

import android.content.Context
import app.url.ApiErrorCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import crm.CrmConfig
import memberdata.MemberZoneState
import memberzoneitem.BrivaNorItem
import memberzoneitem.PersonalSectionLinkItem
import member.MemberHelper

class BrivaNorMapper(
    val wrapper: MemberZoneState,
    val context: Context
) {
    val memberPreference = MemberHelper(context)
    
    fun buildPersonalSectionLinks(
        link: VipMemberDisplayLink,
        linkType: PersonalSectionLinkItem.LinkType
    ): List<BrivaNorItem>? {
        // Any return code other than API0001 gives null rather than an empty list, and so does a
        // null or empty data list.
        return if (ApiErrorCode.API0001.name != link.returnCode) {
            null
        } else {
            val linkData = link.data
            if (linkData.isNullOrEmpty()) {
                null
            } else {
                mutableListOf<BrivaNorItem>().apply {
                    for (data in linkData) {
                        // Only enabled links whose position toggles contain the personal-section
                        // marker become items; a null toggle list counts as not containing it.
                        if (data.isEnable && data.positionToggles?.contains("MemberPersonalSection") == true) {
                            val linkItem = PersonalSectionLinkItem(linkType)
                            linkItem.linkData = data
                            add(linkItem)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * True only when CRM is enabled, tier data is present and its return code is not API0003; a
     * null return code still passes.
     */
    fun isCrmMember(): Boolean = CrmConfig.isEnabled() && wrapper.mCrmMemberTierData?.Data != null &&
        ApiErrorCode.API0003.toString() != wrapper.mCrmMemberTierData?.ReturnCode
    
    fun getImageUrl(url: String?): String {
        return url?.let {
            when {
                it.startsWith("https:") -> it
                it.isEmpty() -> it
                it.startsWith("http://") -> it.replace("http://", "https://")
                else -> "https:$it"
            }
        } ?: ""
    }
    
    fun shouldShowPresent(status: PresentStatus?): Boolean {
        // Needs both the exact message "Success" and the flag set to true; a null status or null
        // data gives false.
        return "Success" == status?.Message && status?.Data?.EnablePresentBtn == true
    }
}
