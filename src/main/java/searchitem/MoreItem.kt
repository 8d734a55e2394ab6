package searchitem

/** The "more" / "less" row under the keyword history; [data] is whether the rest is shown. */
class MoreItem(data: Boolean) : SearchItem<Boolean>(data)
