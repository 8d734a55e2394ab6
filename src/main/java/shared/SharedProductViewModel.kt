package shared

import androidx.lifecycle.ViewModel
import pagestate.ProductPageState

/** The product page's state, shared by the page and its fragments through the activity's store. */
class SharedProductViewModel(val productPageState: ProductPageState) : ViewModel()
