package memberdata

import java.math.BigDecimal

/** The member's membership card as the dashboard shows it: name, level image and points. */
data class MembershipCardInfo(
    val cardName: String? = null,
    val cardLevel: CardLevel? = null,
    val totalBalancePoint: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stickerPoint: Int? = null,
) {
    /** The level of a membership card and its image. */
    data class CardLevel(val imagePath: String? = null)
}
