package searchlist

/** The search list's part-number history row (brimetro.PartNumberWordingViewHolder). */
typealias GiftItem = searchitem.CodeHistoryItem
