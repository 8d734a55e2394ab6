package app.recommend2

/** The recommended-products block of the search page, with the products it shows. */
class RecommendItem {
    var visible = false
    var productWrapper = RecommendProductWrapper()

    fun update(wrapper: RecommendProductWrapper) {
        productWrapper = wrapper
    }
}
