package searchitem

/** The recommended products block. */
class RecommendItem(data: app.recommend2.RecommendProductWrapper) : SearchItem<app.recommend2.RecommendProductWrapper>(data) {
    override fun itemType() = 5
}
