package items

/** A row of an [ItemAdapter]: its title and the [data] it stands for. */
data class ItemWrapper(val title: String, val data: Any?)
