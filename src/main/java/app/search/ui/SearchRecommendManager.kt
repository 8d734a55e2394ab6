package app.search.ui

import app.recommend2.RecommendProductWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The search page's recommended products: whether they show, and the products loaded for them. */
class SearchRecommendManager(repo: SearchPageRecommendRepo) {
    val settings = Settings(MutableStateFlow(repo.recommendEnabled))
    val dataSource = DataSource(repo)

    class Settings(val isEnabled: StateFlow<Boolean>)

    /** Loads the products once and keeps them until [cache] is cleared. */
    class DataSource(private val repo: SearchPageRecommendRepo) {
        val cache = HashMap<String, RecommendProductWrapper>()

        suspend fun load(): RecommendProductWrapper = cache.getOrPut("search") { repo.getRecommendProducts() }
    }
}
