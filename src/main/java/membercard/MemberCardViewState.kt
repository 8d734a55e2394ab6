package membercard

import java.math.BigDecimal

/**
 * The member's photo ([avatarUrl]) and selected member card as the member zone shows it: the selected
 * card and its image, card code, its points and their money value, and the stamp count.
 */
data class MemberCardViewState(
    val avatarUrl: String? = null,
    val selection: CardSelectionInfo? = null,
    val cardCode: String? = null,
    val point: BigDecimal? = null,
    val monetaryDesc: BigDecimal? = null,
    val stampPoint: Int? = null,
) {
    /** Which card (and which detail of it) is selected, and its image. */
    data class CardSelectionInfo(
        val cardId: Long,
        val detailCode: String,
        val imageUrl: String,
    )
}
