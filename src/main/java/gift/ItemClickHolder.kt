package gift

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import giftrule.GiftRuleItem

/** A gift rule row: the condition and gift texts and a "choose" button, which opens the rule's gifts. */
class ItemClickHolder(context: Context) : LinearLayout(context) {

    private val conditionView = TextView(context)
    private val giftView = TextView(context)
    private val chooseButton = Button(context)

    /** The rule shown, once [setData] ran. */
    var data: GiftRuleItem? = null
        private set

    init {
        orientation = VERTICAL
        addView(conditionView)
        addView(giftView)
        addView(chooseButton)
    }

    fun setData(data: GiftRuleItem) {
        this.data = data
        conditionView.text = data.condition
        giftView.text = data.gift
        chooseButton.text = context.getString(app.resources.R.string.promotion_gift_choose)
    }

    fun setOnClickChoose(listener: View.OnClickListener) {
        chooseButton.setOnClickListener(listener)
    }
}
