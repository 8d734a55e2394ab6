package cart

import android.content.Context

/** The shopping cart's service as the promotion detail page's repository holds it. */
class ShoppingCartService(val context: Context)
