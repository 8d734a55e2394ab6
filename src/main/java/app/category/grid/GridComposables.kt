package app.category.grid

import androidx.compose.runtime.Composable
import recommend.ui.RecommendProductLayout

/**
 * Composable singletons for the product grid.
 */
internal object GridComposables {

    /**
     * Renders the product layout in its loading state with the grid style.
     */
    val gridLambda = @Composable {
        // Always loading with no products, so this only shows the grid-style loading state.
        RecommendProductLayout(
            isLoading = true,
            viewType = app.recommend.LayoutStyle.Grid
        )
    }

}
