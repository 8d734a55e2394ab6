/*
 * Creates ProductPageViewModel for a ViewModelProvider by wrapping the given data source and
 * recommendation repo in a new SalePageRepo; any other requested class throws
 * IllegalArgumentException.
 */
package com.torlanix.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import datasource.SalePageDataSource

internal class ProductPageViewModelFactory(
    private val dataSource: SalePageDataSource,
    private val recommendProductARepo: ProductPageRecommendARepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ProductPageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProductPageViewModel(
                repo = SalePageRepo(
                    dataSource = dataSource,
                    recommendProductRepo = recommendProductARepo,
                )
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass}")
    }
}
