package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import navigation.FragmentNavigator

/** The side bar's row of frequently used entries, one per custom-UI section; a tap opens its link. */
class FrequentlyUsedView(context: Context) : LinearLayout(context) {

    companion object {
        @JvmStatic
        fun onSectionClick(view: FrequentlyUsedView, section: CustomUISectionWrapper, clicked: View) {
            FragmentNavigator.openUrl(view.context, section.section.get("linkUrl")?.asString, false)
        }
    }
}
