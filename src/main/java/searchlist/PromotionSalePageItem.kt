package searchlist

/** A promotion sale page row of the search list (brimetro.BrimeTroViewHolder). */
class PromotionSalePageItem
