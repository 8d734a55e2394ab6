/*
 * Loads a free-gift promotion's gifts, grouped by gift rule, lets the user choose counts, then
 * puts the chosen gifts in the cart. A coroutine pages through each rule's sale pages and fetches
 * each page's title, first SKU and stock, then builds a GiftSelectorState for CyleTixViewModel.
 * Until that load ends, viewModel is null, so act, render and addToCart do nothing. Each user
 * action goes through act, which lets the view model change state and alarm, then redraws with
 * render.
 */
package cyletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.PromotionApiService
import app.config.AppConfig
import app.resources.R
import app.url.ApiErrorCode
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import giftmodel.AlarmMessage
import giftmodel.GiftItem
import giftmodel.GiftPromotionGroup
import giftmodel.GiftSelectorState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The gift catalog of a free-gift promotion (the route "PromotionGiftCatalog", [PromotionGiftCatalogArg]):
 * each gift rule's gifts, the clicked rule's first, chosen within the rule through [CyleTixViewModel];
 * its button adds the chosen gifts to the cart.
 */
class PromotionGiftCatalogFragment : Fragment() {

    /**
     * Set only when the load in onViewCreated succeeds; a failed load leaves it null and the page
     * without rows.
     */
    private var viewModel: CyleTixViewModel? = null
    /**
     * Sale page id to title; filled during the load and read by every render.
     */
    private val titles = HashMap<Int, String>()
    /**
     * Sale page id to its first SKU id; a page whose info has no SKU gets no entry, and addToCart
     * stops at it.
     */
    private val skuIds = HashMap<Int, Long>()
    private lateinit var list: LinearLayout
    private lateinit var alarmView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        alarmView = TextView(context)
        val addButton = Button(context).apply {
            text = getString(R.string.promotion_gift_catalog_add)
            setOnClickListener { addToCart() }
        }
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(alarmView)
            addView(addButton)
        }
        return ScrollView(context).apply { addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arg = PromotionGiftCatalogArg.fromBundle(requireArguments())
        // Without a promotion detail nothing is loaded, and the page keeps only the empty alarm
        // line and the button.
        val detail = arg.promotionDetail ?: return
        val type = PromotionEngineTypeEnum.from(detail.promotionEngineType)
        val shopId = AppConfig.AppSettings.getShopId()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val groups = detail.giftRules.orEmpty().map { rule ->
                    // The rule's step id, as the promotion page's gift rows name it.
                    val tag = (if (type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) rule.collectionId else rule.promotionTag).orEmpty()
                    val items = ArrayList<GiftItem>()
                    // "0" asks for the first page, and each answer's nextResultToken asks for the
                    // next; null ends the rule. The token is read as a number, so a non-numeric
                    // one throws and ends in the toast below.
                    var token: String? = "0"
                    while (token != null) {
                        val page = PromotionApiService.getPromotionEngineSalePageList(shopId, 0, token.toInt(), detail.promotionId, GIFT_PAGE_SIZE, tag, null, null).data
                        page.salePageList.forEach { salePage ->
                            val id = salePage.salePageId
                            titles[id] = salePage.title.orEmpty()
                            // Two more requests per gift, run one after another: the first SKU for
                            // the cart, and the selling quantity as stock, 0 when the answer has
                            // no body.
                            val info = PromotionApiService.getSalePageV2Info(shopId, id.toString(), AppConfig.AppSettings.appId, "AndroidApp", true, null).body()
                            info?.skuPropertySetList?.firstOrNull()?.let { skuIds[id] = it.SaleProductSKUId }
                            val stock = PromotionApiService.getSalePageRealTimeData(id).body()?.sellingQty ?: 0
                            items.add(GiftItem.GiftSalePageItem(id, tag, 0, false, stock, 0))
                        }
                        token = page.nextResultToken
                    }
                    GiftPromotionGroup(tag, rule.qty, true, items)
                }.sortedBy { it.tag != arg.defaultStepGiftId }
                // The overall limit is the sum of the rules' quantities; for example, rules
                // allowing 2 and 3 gifts give 5.
                val state = GiftSelectorState(groups, groups.sumOf { it.quantityLimit }, true, 0)
                val factory = CyleTixViewModelFactory(GiftPromotionRepository(requireContext(), state))
                viewModel = ViewModelProvider(this@PromotionGiftCatalogFragment, factory)[CyleTixViewModel::class.java].also { it.refreshAlarm() }
                render()
            } catch (e: Exception) {
                // Cancellation, as when the view is destroyed mid-load, must propagate instead of
                // showing a toast.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Runs a user's [action]; an action the rule allowed shows the chosen count again. */
    private fun act(action: CyleTixViewModel.() -> Unit) {
        val model = viewModel ?: return
        val before = model.alarm.value
        model.action()
        // The identity check sees whether the action set a new alarm; if not, the chosen count is
        // refreshed, while an alarm the action set, such as the limit text, stays.
        if (model.alarm.value === before) model.refreshAlarm()
        render()
    }

    private fun render() {
        val model = viewModel ?: return
        val context = requireContext()
        // Each render rebuilds every row from the current state, so each row's listeners use the
        // item as it was at this render.
        list.removeAllViews()
        model.uiState.value.giftPromotionGroups.forEach { group ->
            list.addView(TextView(context).apply { text = getString(R.string.promotion_gift_catalog_rule, group.quantityLimit.toString()) })
            group.giftItems.filterIsInstance<GiftItem.GiftSalePageItem>().forEach { item ->
                val row = LinearLayout(context)
                row.addView(TextView(context).apply {
                    text = titles[item.id]
                    setOnClickListener { act { selectGift(item.id, item.tag, !item.isSelected) } }
                })
                row.addView(TextView(context).apply { text = " x${item.getSelectedQuantity()} " })
                row.addView(Button(context).apply {
                    text = "-"
                    // Minus stops at 0; plus asks for one more, and the view model decides whether
                    // the rule allows it.
                    setOnClickListener { act { setGiftCount(item.id, item.tag, maxOf(item.getSelectedQuantity() - 1, 0)) } }
                })
                row.addView(Button(context).apply {
                    text = "+"
                    setOnClickListener { act { setGiftCount(item.id, item.tag, item.getSelectedQuantity() + 1) } }
                })
                list.addView(row)
            }
        }
        alarmView.text = when (val alarm = model.alarm.value) {
            is AlarmMessage.TextAlarm -> alarm.message
            is AlarmMessage.LimitAlarm -> getString(R.string.promotion_gift_catalog_chosen, alarm.count.toString(), alarm.limit.toString())
            else -> ""
        }
    }

    /** Puts each chosen gift in the cart, with its count; the catalog closes when all are in. */
    private fun addToCart() {
        val model = viewModel ?: return
        // Only gifts with a count above 0 are sent; with none chosen, the loop is skipped and the
        // catalog closes at once.
        val chosen = model.uiState.value.giftPromotionGroups.flatMap { it.giftItems }
            .filterIsInstance<GiftItem.GiftSalePageItem>().filter { it.getSelectedQuantity() > 0 }
        val shopId = AppConfig.AppSettings.getShopId()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Gifts are sent one at a time; a missing SKU or a return code other than API0001
                // shows a toast and stops, and gifts sent before it stay in the cart.
                for (gift in chosen) {
                    val skuId = skuIds[gift.id] ?: run {
                        Toast.makeText(requireContext(), getString(R.string.salepage_not_available), Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    val result = PromotionApiService.updateCartItem(shopId, gift.id, skuId, gift.getSelectedQuantity())
                    if (ApiErrorCode.from(result.returnCode) != ApiErrorCode.API0001) {
                        Toast.makeText(requireContext(), result.message.orEmpty(), Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                }
                Toast.makeText(requireContext(), getString(R.string.promotion_gift_catalog_added), Toast.LENGTH_SHORT).show()
                // Closes the whole host activity, not just this fragment.
                activity?.finish()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private companion object {
        /** The gifts asked for per page of a rule's list. */
        const val GIFT_PAGE_SIZE = 20
    }
}
