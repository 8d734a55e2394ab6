package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.category.CategoryMode
import layoutmode.CheckedMode

/**
 * The row of layout buttons above a product list (large, grid, list): a tap tells the
 * [RadioBannerClickListener] which [CategoryMode] was picked.
 */
class RadioBannerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    interface RadioBannerClickListener {
        fun onRadioBannerClick(it: CategoryMode)
    }

    /** The same listener under the name the Java listeners implement: [onLayoutChanged] takes the pick. */
    interface OnLayoutChangedListener : RadioBannerClickListener {
        fun onLayoutChanged(mode: CategoryMode)

        override fun onRadioBannerClick(it: CategoryMode) = onLayoutChanged(it)
    }

    private var listener: RadioBannerClickListener? = null

    init {
        orientation = HORIZONTAL
        CheckedMode.entries.forEach { mode ->
            addView(RadioButton(context).apply {
                id = generateViewId()
                text = mode.name
                tag = mode
            })
        }
        setOnCheckedChangeListener { group, checkedId ->
            val mode = group.findViewById<RadioButton>(checkedId)?.tag as? CheckedMode ?: return@setOnCheckedChangeListener
            listener?.onRadioBannerClick(CategoryMode.valueOf(mode.name))
        }
    }

    fun setRadioBannerOnClickListener(listener: RadioBannerClickListener) {
        this.listener = listener
    }

    /** Checks the button of [mode] without telling the listener. */
    fun setCheckedMode(mode: CheckedMode?) {
        mode ?: return
        val saved = listener
        listener = null
        findViewWithTag<RadioButton>(mode)?.let { check(it.id) }
        listener = saved
    }
}
