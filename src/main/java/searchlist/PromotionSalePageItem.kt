package searchlist

/** The search list's part-number row (brimetro.BrimeTroViewHolder): the typed text looked up as a product code. */
typealias PromotionSalePageItem = searchitem.CodeItem
