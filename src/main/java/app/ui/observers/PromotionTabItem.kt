package app.ui.observers

/** A tab of the promotion tab bar: its [title] and the promotion [data] it stands for. */
data class PromotionTabItem(val title: String, val data: Any?, val isSelected: Boolean = false)
