package app.shophome

import android.content.res.Resources
import android.view.View
import android.widget.TextView

/** A shop home promotion row's views: the row, its tag ([view]) and its title. */
class LocationRepository(private val itemView: View, val view: TextView, private val titleView: TextView) {
    val resources: Resources get() = itemView.resources

    fun setTagText(text: String) { view.text = text }

    fun setTagTextColor(color: Int) = view.setTextColor(color)

    fun setTitleTextColor(color: Int) = titleView.setTextColor(color)

    fun setBackgroundColor(color: Int) = itemView.setBackgroundColor(color)
}
