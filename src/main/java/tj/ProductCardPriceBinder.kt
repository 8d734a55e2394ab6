package tj

import android.view.View
import android.widget.TextView
import java.math.BigDecimal

/** Writes a card's price, and its suggested (list) price when there is a view for it. */
class ProductCardPriceBinder(
    private val suggestPriceText: TextView?,
    private val priceText: TextView,
    private val price: BigDecimal,
    private val suggestPrice: BigDecimal? = null,
) {
    fun bind() {
        priceText.text = price.stripTrailingZeros().toPlainString()
        suggestPriceText?.let {
            it.visibility = if (suggestPrice != null && suggestPrice > price) View.VISIBLE else View.GONE
            it.text = suggestPrice?.stripTrailingZeros()?.toPlainString().orEmpty()
        }
    }
}
