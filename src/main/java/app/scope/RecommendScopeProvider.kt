package app.scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import viewcollection.RecommendScope

/** Gives each recommendation block its own [RecommendScope], kept across recompositions. */
object RecommendScopeProvider {

    @Composable
    fun recommendScope(): RecommendScope = remember { RecommendScope() }
}
