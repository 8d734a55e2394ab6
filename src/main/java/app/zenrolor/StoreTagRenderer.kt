package app.zenrolor

import android.content.Context
import android.widget.TextView
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout

/** Shows a store's tags (its services) as small labels in a row that wraps. */
class StoreTagRenderer {
    fun render(context: Context, layout: StackLayout, item: LocationListDataList) {
        item.tags.orEmpty().forEach { tag ->
            layout.addView(TextView(context).apply {
                text = tag
                setPadding(8, 2, 8, 2)
            })
        }
    }
}
