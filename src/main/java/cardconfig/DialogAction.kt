package cardconfig

import app.productcard.ProductCardDisplaySetting
import productcard.ProductCardEntity
import welcome.WelcomePageViewModel

/**
 * The product-card context of one list page: the page's screen name for analytics, how its cards
 * are drawn, and the products shown so far by sale page id. [reportShown] hands the shown products
 * to the attached reporter.
 */
class DialogAction {
    val products = mutableMapOf<Int, ProductCardEntity>()
    var screenName: String = ""
    var displaySetting: ProductCardDisplaySetting? = null
    private var reporter: WelcomePageViewModel? = null

    fun attach(reporter: WelcomePageViewModel) {
        this.reporter = reporter
    }

    fun reportShown() {
        reporter?.onProductsShown(screenName, products.keys)
    }
}
