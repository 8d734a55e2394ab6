package membercard

import java.math.BigDecimal

/**
 * The member's selected member card as the member zone shows it: card code, the selected card and
 * its image, its points and their money value, the stamp count, and the member's photo ([avatarUrl]).
 */
data class MemberCardViewState(
    val cardCode: String? = null,
    val selection: CardSelectionInfo? = null,
    val point: BigDecimal? = null,
    val monetaryDesc: BigDecimal? = null,
    val stampPoint: Int? = null,
    val avatarUrl: String? = null,
) {
    /** Which card (and which detail of it) is selected, and its image. */
    data class CardSelectionInfo(
        val cardId: Long,
        val detailCode: String,
        val imageUrl: String,
    )
}
