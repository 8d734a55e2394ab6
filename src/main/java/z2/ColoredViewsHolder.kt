package z2

import android.view.View

/** Gives the views whose backgrounds take the theme colour. */
fun interface ColoredViewsHolder {
    fun views(): List<View>
}
