package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.promotion.detail.PromotionPeriodCallback
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The header of a promotion page: banner image, member level label, title, top block text, the
 * promotion period with the time left, and the rules.
 */
class PromotionDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val memberLevelView = TextView(context)
    private val titleView = TextView(context)
    private val topBlockView = TextView(context)
    private val periodView = TextView(context)
    private val rulesView = TextView(context)
    private var period: PromotionEngineDetailData? = null

    init {
        orientation = VERTICAL
        listOf(imageView, memberLevelView, titleView, topBlockView, periodView, rulesView).forEach { addView(it) }
    }

    fun hideImage() {
        imageView.visibility = View.GONE
    }

    /** Shows the banner; the image address is kept as the view's description. */
    fun setImage(url: String) {
        imageView.visibility = View.VISIBLE
        imageView.contentDescription = url
    }

    fun hideMemberLevelText() {
        memberLevelView.visibility = View.GONE
    }

    fun setMemberLevelText(text: String) {
        memberLevelView.visibility = View.VISIBLE
        memberLevelView.text = text
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTopBlock(text: String) {
        topBlockView.text = text
        topBlockView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the promotion's period; [callback] then keeps its time left up to date. */
    fun showPromotionPeriod(data: PromotionEngineDetailData?, callback: PromotionPeriodCallback) {
        period = data
        periodView.visibility = View.VISIBLE
        refreshPeriod()
        callback.start()
    }

    fun hidePromotionPeriod() {
        period = null
        periodView.visibility = View.GONE
    }

    /** Redraws the period as "start - end" and the days, hours and minutes left. */
    fun refreshPeriod() {
        val data = period ?: return
        val start = data.startDateTime?.timeLong ?: 0L
        val end = data.endDateTime?.timeLong ?: 0L
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val left = (end - System.currentTimeMillis()).coerceAtLeast(0L)
        val days = TimeUnit.MILLISECONDS.toDays(left)
        val hours = TimeUnit.MILLISECONDS.toHours(left) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        periodView.text = "${format.format(Date(start))} - ${format.format(Date(end))} (${days}d ${hours}h ${minutes}m)"
    }

    fun hideRules() {
        rulesView.visibility = View.GONE
    }

    /** Shows the rules, as a bulleted list when [isList]. */
    fun setRules(rules: List<String>, isList: Boolean) {
        rulesView.visibility = View.VISIBLE
        rulesView.text = if (isList) rules.joinToString("\n") { "• $it" } else rules.joinToString("\n")
    }

    fun setOnClickDetailListener(listener: View.OnClickListener) {
        rulesView.setOnClickListener(listener)
    }
}
