package app.listeners

import android.view.View
import app.category.grid.ProductViewHolder
import router.Router

/** Opens the link of a picture row in the product grid when it is tapped. */
internal class ClickDispatcher(
    private val holder: ProductViewHolder.PictureViewHolder,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = holder.item?.data?.linkUrl ?: return
        if (link.isBlank()) return
        Router.router.routeForLink(link).navigate(view.context, null)
    }
}
