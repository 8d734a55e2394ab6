package searchlist

/** A gift row of the search list (brimetro.PartNumberWordingViewHolder). */
class GiftItem
