package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The regular-order row of the SKU picker: how many times a regular order of the picked SKU can
 * repeat. Hidden while no SKU with choices is picked.
 */
class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The order-times choices of each SKU, by SKU id; set by the SKU picker. */
    var timesBySkuId: Map<Int, List<Int>> = emptyMap()

    private val timesView = TextView(context)

    init {
        addView(timesView)
    }

    /** Shows the repeat choices up to [maxOrderTimes], followed by the note from [orderTimesNote]. */
    fun bind(lifecycleOwner: androidx.lifecycle.LifecycleOwner, maxOrderTimes: Int, orderTimesNote: androidx.lifecycle.LiveData<String>) {
        val times = (1..maxOrderTimes).joinToString(" / ")
        timesView.text = times
        orderTimesNote.observe(lifecycleOwner) { note -> timesView.text = if (note.isNullOrEmpty()) times else "$times\n$note" }
    }

    companion object {
        /** Shows the choices of the SKU [skuId] on [layout] (app.observers2.SwitchObserver kind 24). */
        @JvmStatic
        fun updateTimes(layout: RegularOrderTimesLayout, skuId: Int?) {
            val times = skuId?.let { layout.timesBySkuId[it] }.orEmpty()
            layout.timesView.text = times.joinToString(" / ")
            layout.visibility = if (times.isEmpty()) GONE else VISIBLE
        }
    }
}
