/*
 * Keeps the gift selector state for a shopping-cart gift promotion and applies each user edit as a
 * new immutable copy of it. Every action walks all groups and items, replaces only the item whose
 * id and tag match, then passes the result through recalculate, which refreshes each selected
 * item's maximum quantity and the running alarmCount before storing it in _uiState. Requested
 * counts are clamped by three limits: the group's remaining quantity, a repeat limit of one per
 * item in non-repeatable groups, and the item's own quota minus what other groups hold of it.
 * Alarm messages are posted to _alarm as side effects during those updates.
 */
package cyletix

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.resources.R
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionSalePage
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionSelectedGift
import giftaction.CyleTixActions
import giftmodel.AlarmMessage
import giftmodel.GiftItem
import giftmodel.GiftPromotionGroup
import giftmodel.GiftSelectorState
import giftmodel.GiftSlot
import kotlin.random.Random

/**
 * Implements CyleTixActions over state read from the repository, exposing read-only State views of
 * the mutable holders below.
 */
class CyleTixViewModel(
    private val repository: GiftPromotionRepository,
) : ViewModel(), CyleTixActions {

    companion object {
        @JvmStatic
        fun findSelectedGift(
            vm: CyleTixViewModel,
            selections: List<GiftPromotionSelectedGift>,
            salePage: GiftPromotionSalePage,
        ): GiftPromotionSelectedGift? {
            // A selection matches when its sale page id equals the page's id and its SKU id equals
            // the first entry of skuPropertySetList; with a null or empty list the comparison is
            // against null.
            return selections.firstOrNull { sel ->
                sel.salePageId == salePage.id &&
                    sel.salePageSkuId == salePage.skuPropertySetList?.getOrNull(0)?.skuId
            }
        }
    }

    /**
     * The initial state is read from the repository once, at construction; later changes live only
     * here.
     */
    private val _uiState = mutableStateOf(repository.giftSelectorState)
    val uiState: State<GiftSelectorState> = _uiState

    /**
     * Starts as Initial and is overwritten by selectGift, toggleSlot, the clamping paths and
     * refreshAlarm.
     */
    private val _alarm = mutableStateOf<AlarmMessage>(AlarmMessage.Initial)
    val alarm: State<AlarmMessage> = _alarm

    private val _busy = mutableStateOf(false)
    val busy: State<Boolean> = _busy

    /**
     * Returns the count actually stored. A zero request deselects through selectGift, which leaves
     * the old quantity on the item but clears isSelected, and returns 0.
     */
    override fun setGiftCount(salePageId: Int, tag: String, newCount: Int): Int {
        if (newCount == 0) {
            selectGift(salePageId, tag, false)
            return 0
        }
        var adjusted = 0
        _uiState.value = _uiState.value.let { state ->
            state.copy(
                giftPromotionGroups = state.giftPromotionGroups.map { group ->
                    group.copy(
                        giftItems = group.giftItems.map { item ->
                            if (item is GiftItem.GiftSalePageItem &&
                                item.id == salePageId &&
                                item.tag == tag
                            ) {
                                // Room left in the group, giving back this item's own quantity
                                // when it is already selected, since it is being replaced.
                                // Example: quantityLimit 5, group selected 4 including this item's
                                // 2, so 5 - 4 + 2 = 3.
                                val promotionLimit = group.quantityLimit - group.getSelectedQuantity() + (if (item.isSelected) item.quantity else 0)
                                val subsetLimit = group.repeatLimit()
                                val totalLimit = item.remainingQuota()
                                // The tightest limit wins. Example: a request of 4 against limits
                                // 3, Int.MAX_VALUE and 10 stores 3, and alarmForLimit posts the
                                // promotion-limit message. A request within the limit is stored
                                // unchanged.
                                adjusted = Math.min(promotionLimit, Math.min(subsetLimit, totalLimit))
                                if (newCount > adjusted) {
                                    alarmForLimit(adjusted, promotionLimit, subsetLimit, totalLimit)
                                } else {
                                    adjusted = newCount
                                }
                                item.copy(quantity = adjusted, isSelected = true)
                            } else {
                                item
                            }
                        },
                    )
                },
            ).recalculate()
        }
        // adjusted is only written inside the matching branch, so if no sale page item has this id
        // and tag the state is just recalculated and 0 is returned.
        return adjusted
    }

    override fun selectGift(salePageId: Int, tag: String, isSelected: Boolean) {
        _uiState.value = _uiState.value.let { state ->
            state.copy(
                giftPromotionGroups = state.giftPromotionGroups.map { group ->
                    group.copy(
                        giftItems = group.giftItems.map { item ->
                            if (item is GiftItem.GiftSalePageItem &&
                                item.id == salePageId &&
                                item.tag == tag
                            ) {
                                // Selecting is refused, with the item left as it was, when the
                                // group has no room or the item has no quota left; each case posts
                                // its own text alarm.
                                if (isSelected) {
                                    if (group.quantityLimit - group.getSelectedQuantity() == 0) {
                                        _alarm.value =
                                            AlarmMessage.TextAlarm(repository.getPromotionLimitMessage())
                                        item
                                    } else {
                                        // remainingQuota reads _uiState.value, which still holds
                                        // the state from before this update because the new value
                                        // is assigned only after the whole map finishes.
                                        if (item.remainingQuota() == 0) {
                                            _alarm.value =
                                                AlarmMessage.TextAlarm(
                                                    repository.context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_no_stock2),
                                                )
                                            item
                                        } else {
                                            // A fresh selection always starts at quantity 1,
                                            // whatever quantity the item held before.
                                            item.copy(
                                                quantity = 1,
                                                isSelected = true,
                                            )
                                        }
                                    }
                                } else {
                                    // Deselecting keeps the item's quantity, so recalculate and
                                    // the group totals stop counting it only through isSelected.
                                    item.copy(isSelected = false)
                                }
                            } else {
                                item
                            }
                        },
                    )
                },
            ).recalculate()
        }
    }

    /**
     * Computes how many gifts could be chosen at most: per group, each sale page item adds the
     * smaller of its quantityLimit and the repeat limit, and property items add nothing, whether
     * selected or not. Example: a non-repeatable group with items limited to 3 and 5 adds 1 + 1 =
     * 2; with maxQuantityLimit 10 the cap stays 2, and alarmCount 1 with showAlarm set yields
     * LimitAlarm(1, 10).
     */
    override fun refreshAlarm() {
        val state = _uiState.value
        var totalSelected = 0
        state.giftPromotionGroups.forEach { group ->
            var inGroup = 0
            group.giftItems.forEach { item ->
                inGroup += when (item) {
                    is GiftItem.GiftSalePageItem -> Math.min(item.quantityLimit, group.repeatLimit())
                    is GiftItem.GiftPropertyItem -> 0
                }
            }
            totalSelected += inGroup
        }
        // The capacity never exceeds the state's overall maximum.
        if (totalSelected >= state.maxQuantityLimit) {
            totalSelected = state.maxQuantityLimit
        }
        _alarm.value = if (state.showAlarm && state.alarmCount < totalSelected) {
            AlarmMessage.LimitAlarm(state.alarmCount, state.maxQuantityLimit)
        } else {
            AlarmMessage.NoAlarm
        }
    }

    override fun toggleSlot(salePageId: Int, tag: String, isSelected: Boolean) {
        if (isSelected) {
            // Adding a slot is refused with a promotion-limit alarm when the group with this tag
            // is full. If no group carries the tag, the ?: return leaves the state unchanged,
            // because the let block otherwise yields Unit, which is not null.
            _uiState.value.giftPromotionGroups.firstOrNull { it.tag == tag }?.let { group ->
                if (group.quantityLimit - group.getSelectedQuantity() == 0) {
                    _alarm.value = AlarmMessage.TextAlarm(repository.getPromotionLimitMessage())
                    return
                }
            } ?: return
            // The slot is built once before the update and appended to the matching property item,
            // which becomes selected. recalculate then fills in its maxQuantity.
            val newSlot = createNewSlot()
            _uiState.value = _uiState.value.let { state ->
                state.copy(
                    giftPromotionGroups = state.giftPromotionGroups.map { group ->
                        group.copy(
                            giftItems = group.giftItems.map { item ->
                                if (item is GiftItem.GiftPropertyItem &&
                                    item.id == salePageId &&
                                    item.tag == tag
                                ) {
                                    val updatedSlots = item.slots.toMutableList()
                                    updatedSlots.add(newSlot)
                                    item.copy(
                                        isSelected = true,
                                        slots = updatedSlots,
                                    )
                                } else {
                                    item
                                }
                            },
                        )
                    },
                ).recalculate()
            }
        } else {
            // Toggling off drops all slots of the item.
            _uiState.value = _uiState.value.copy(
                giftPromotionGroups = _uiState.value.giftPromotionGroups.map { group ->
                    group.copy(
                        giftItems = group.giftItems.map { item ->
                            if (item is GiftItem.GiftPropertyItem &&
                                item.id == salePageId &&
                                item.tag == tag
                            ) {
                                item.copy(
                                    isSelected = false,
                                    slots = emptyList(),
                                )
                            } else {
                                item
                            }
                        },
                    )
                },
            ).recalculate()
        }
    }

    /**
     * Returns the quantity stored for the slot, or 0 when the request is 0. A zero request removes
     * the slot, and the item stays selected only while it has other slots.
     */
    override fun updateSlot(salePageId: Int, tag: String, slotId: Long, newCount: Int): Int {
        var adjusted = 0
        if (newCount == 0) {
            _uiState.value = _uiState.value.let { state ->
                state.copy(
                    giftPromotionGroups = state.giftPromotionGroups.map { group ->
                        group.copy(
                            giftItems = group.giftItems.map { item ->
                                if (item is GiftItem.GiftPropertyItem &&
                                    item.id == salePageId &&
                                    item.tag == tag
                                ) {
                                    val updatedSlots = item.slots.toMutableList()
                                    updatedSlots.removeIf { it.slotId == slotId }
                                    item.copy(
                                        isSelected = updatedSlots.isNotEmpty(),
                                        slots = updatedSlots,
                                    )
                                } else {
                                    item
                                }
                            },
                        )
                    },
                ).recalculate()
            }
        } else {
            _uiState.value = _uiState.value.let { state ->
                state.copy(
                    giftPromotionGroups = state.giftPromotionGroups.map { group ->
                        group.copy(
                            giftItems = group.giftItems.map { item ->
                                if (item !is GiftItem.GiftPropertyItem ||
                                    item.id != salePageId ||
                                    item.tag != tag
                                ) {
                                    return@map item
                                }
                                val changeSlot = item.slots.firstOrNull { it.slotId == slotId }
                                // The item terms cancel, leaving the group's room plus this slot's
                                // current quantity. Example: quantityLimit 6, group selected 5,
                                // slot holds 2, so 6 - 5 + 2 = 3. With no matching slot nothing is
                                // added back.
                                val promotionLimit = group.quantityLimit - group.getSelectedQuantity() + item.getSelectedQuantity() - (item.getSelectedQuantity() - (changeSlot?.quantity ?: 0))
                                val subsetLimit = group.repeatLimit()
                                // The slot's own quantityLimit minus the same slot id held by
                                // selected items with this id in other groups. An unknown slot id
                                // has no quota bound.
                                val totalLimit = if (changeSlot != null) {
                                    changeSlot.otherSlotsQuantity(salePageId, tag)
                                } else {
                                    Int.MAX_VALUE
                                }
                                adjusted = Math.min(promotionLimit, Math.min(subsetLimit, totalLimit))
                                if (newCount > adjusted) {
                                    alarmForLimit(adjusted, promotionLimit, subsetLimit, totalLimit)
                                } else {
                                    adjusted = newCount
                                }
                                // Even when no slot has this id, the item is marked selected and
                                // the clamped count is still returned, although no slot receives
                                // it.
                                item.copy(
                                    isSelected = true,
                                    slots = item.slots.map { slot ->
                                        if (slot.slotId == slotId) {
                                            slot.copy(quantity = adjusted)
                                        } else {
                                            slot
                                        }
                                    },
                                )
                            },
                        )
                    },
                ).recalculate()
            }
        }
        return adjusted
    }

    /**
     * Swaps the named slot for a freshly created one, with a new id, quantity 1 and empty property
     * fields, keeping its position in the list. The item is marked selected whether or not a slot
     * matched.
     */
    override fun resetSlot(salePageId: Int, tag: String, slotId: Long) {
        val newSlot = createNewSlot()
        _uiState.value = _uiState.value.let { state ->
            state.copy(
                giftPromotionGroups = state.giftPromotionGroups.map { group ->
                    group.copy(
                        giftItems = group.giftItems.map { item ->
                            if (item !is GiftItem.GiftPropertyItem ||
                                item.id != salePageId ||
                                item.tag != tag
                            ) {
                                return@map item
                            }
                            val updatedSlots = item.slots.map { slot ->
                                if (slot.slotId == slotId) {
                                    newSlot
                                } else {
                                    slot
                                }
                            }
                            item.copy(
                                isSelected = true,
                                slots = updatedSlots,
                            )
                        },
                    )
                },
            ).recalculate()
        }
    }

    /**
     * New slots start at quantity 1 with empty property fields and zero limits; maxQuantity is set
     * by recalculate once the owning item is selected.
     */
    private fun createNewSlot() = GiftSlot(
        slotId = Random.nextLong(),
        propertyId = "",
        propertyValue = "",
        quantityLimit = 0,
        quantity = 1,
        maxQuantity = 0,
    )

    /**
     * Non-repeatable groups cap each item or slot at one unit; repeatable groups impose no bound
     * of their own.
     */
    private fun GiftPromotionGroup.repeatLimit(): Int = if (isRepeatable) {
        Int.MAX_VALUE
    } else {
        1
    }

    // Quantity left for this slot after subtracting the same slot selected in other groups
    private fun GiftSlot.otherSlotsQuantity(propertyId: Int, propertyName: String, groups: List<GiftPromotionGroup> = _uiState.value.giftPromotionGroups): Int {
        // In each group, only the first selected property item with this id is checked for a slot
        // with this slotId, and the group whose tag equals propertyName is skipped. Example:
        // quantityLimit 5 with 2 held in another group leaves 3.
        val otherSlotQuantity = groups.mapNotNull { otherGroup ->
            val otherGiftProperty =
                otherGroup.giftItems.firstOrNull { it is GiftItem.GiftPropertyItem && it.id == propertyId && it.isSelected }
                    as? GiftItem.GiftPropertyItem
            otherGiftProperty?.slots?.firstOrNull { it.slotId == this.slotId }
                ?.takeIf { otherGroup.tag != propertyName }
        }.sumOf { it.quantity }
        return quantityLimit - otherSlotQuantity
    }

    /**
     * This is the item's quantityLimit minus what the same page holds, selected, in other groups.
     * By default it reads _uiState.value, the committed quantities; recalculate passes the state
     * it is building.
     */
    private fun GiftItem.GiftSalePageItem.remainingQuota(groups: List<GiftPromotionGroup> = _uiState.value.giftPromotionGroups): Int {
        // Only the first selected sale page item with this id in each group is counted, and the
        // item's own group, matched by tag, is excluded. Example: quantityLimit 4 with 3 selected
        // elsewhere leaves 1.
        val otherItemGroupItemQuantity =
            groups.mapNotNull { g -> g.giftItems.firstOrNull { it is GiftItem.GiftSalePageItem && it.id == id && it.isSelected }?.takeIf { g.tag != tag } }.sumOf { it.getSelectedQuantity() }
        return quantityLimit - otherItemGroupItemQuantity
    }

    /**
     * Callers pass the minimum of the three limits, so the count always equals at least one of
     * them, and the checks run in order, with ties going to the earlier one. Example: limits 3, 1
     * and 1 with count 1 post the not-repeatable message.
     */
    private fun alarmForLimit(newCount: Int, promotionLimit: Int, repeatLimit: Int, remainingQuota: Int) {
        if (newCount == promotionLimit) {
            _alarm.value = AlarmMessage.TextAlarm(repository.getPromotionLimitMessage())
        } else if (newCount == repeatLimit) {
            _alarm.value = AlarmMessage.TextAlarm(
                repository.context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_not_repeatable),
            )
        } else if (newCount == remainingQuota) {
            _alarm.value = AlarmMessage.TextAlarm(
                repository.context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_no_stock),
            )
        }
    }

    /**
     * Unselected items pass through untouched. Each selected item's maximum is recomputed from the
     * group's room, the repeat limit and its quota, using the groups of the state being
     * recalculated rather than the stored state. Sale page items get maxAvailableQuantity, and
     * property items get a maxQuantity per slot.
     */
    private fun GiftSelectorState.recalculate(): GiftSelectorState =
        let { state ->
            state.copy(
                giftPromotionGroups = state.giftPromotionGroups.map { group ->
                    group.copy(
                        giftItems = group.giftItems.map { item ->
                            if (item !is GiftItem || !item.isSelected) {
                                return@map item
                            }
                            // Room left in the group plus what this item already holds. Example:
                            // quantityLimit 5, group selected 3, item holds 2, so the item may
                            // reach 4.
                            val promotionRemains = group.quantityLimit - group.getSelectedQuantity() + item.getSelectedQuantity()
                            val repeatLimit = group.repeatLimit()
                            // GiftItem has only these two subtypes, as the exhaustive when in
                            // refreshAlarm shows, so the cast in the other branch holds.
                            if (item is GiftItem.GiftSalePageItem) {
                                item.copy(
                                    maxAvailableQuantity = Math.min(promotionRemains, Math.min(repeatLimit, item.remainingQuota(state.giftPromotionGroups))),
                                )
                            } else {
                                (item as GiftItem.GiftPropertyItem).let { preItem ->
                                    preItem.copy(
                                        slots = preItem.slots.map { slot ->
                                            slot.copy(
                                                maxQuantity = Math.min(
                                                    promotionRemains - (preItem.getSelectedQuantity() - slot.quantity),
                                                    Math.min(repeatLimit, slot.otherSlotsQuantity(preItem.id, preItem.tag, state.giftPromotionGroups)),
                                                ),
                                            )
                                        },
                                    )
                                }
                            }
                        },
                    )
                },
            )
        }.let { preItem ->
            // Total selected quantity of all groups, taken from the state before recalculation
            val alarmCount = giftPromotionGroups.sumOf { it.getSelectedQuantity() }
            // Only alarmCount changes in this second step. refreshAlarm compares it against the
            // selectable capacity to decide whether to show a limit alarm.
            preItem.copy(
                alarmCount = alarmCount,
            )
        }
}
