package memberzoneitem

import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData

/**
 * A custom link that the shop shows in the member's personal section; [linkType] says which web
 * page opens it.
 */
class PersonalSectionLinkItem(val linkType: LinkType) : BrivaNorItem {
    /** The link's title and URL, as the shop set them. */
    var linkData: VipMemberDisplayLinkData? = null

    enum class LinkType {
        /** Opened as the brand's configured VIP link page. */
        VipMemberDisplayLink,

        /** Always opened in the Cosmed web page. */
        CosmedVipMemberDisplayLink,
    }
}
