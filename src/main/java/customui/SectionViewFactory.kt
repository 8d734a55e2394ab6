package customui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** Makes the view of a custom-UI section: its title; a section without one has no view. */
class SectionViewFactory(private val context: Context) {
    fun createView(section: CustomUISectionWrapper): View? {
        val title = section.sectionBaseInfo.title ?: return null
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
        }
    }
}
