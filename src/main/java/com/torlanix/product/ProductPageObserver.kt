/*
 * Applies sale page loading results to a ProductPageActivity. The integer passed at construction
 * fixes how each emitted value is read: 0 handles a finished sale page request, 1 shows an error
 * dialog, and any other number refreshes the bottom button. For a finished request, the code
 * copies the response onto the activity's fields and sets the loading and restriction views. It
 * then derives description arrays, the list of applicable activities and the promotion tags.
 * Finally it either builds and attaches the two screen fragments with argument bundles or
 * refreshes the existing ones. The derived values must exist before the bundles are built, and the
 * view item event is sent last.
 */
package com.torlanix.product

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductDisplayType
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import datetime.DateTimeUtils
import app.ui.helpers.ImageLoader
import producttag.VirtualProductTagFormatter
import payment.SalePageStatus
import app.core.R
import v2.PromotionTypeHelper

/**
 * The constructor's type must match what the observed source emits. A finished request cast under
 * type 0, or an error cast under type 1, fails with ClassCastException if the value is of another
 * class.
 */
class ProductPageObserver(@JvmField val activity: ProductPageActivity, @JvmField val type: Int) : Observer<Any> {
    /**
     * Dispatches only on the fixed type, never on the runtime class of the value.
     */
    override fun onChanged(it: Any) {
    when (type) {
      0 -> {
        val requestFinished = it as OnSalePageRequestFinished

        val salePageWrapper = requestFinished.salePageWrapper
        val descriptions = requestFinished.layoutTemplateTitles
        val salePageHotList = requestFinished.salePageHotList
        val itemList = requestFinished.staffBoardRelatedWorks
        val smartTagData = requestFinished.smartTagInfo
        val reviewPreview = requestFinished.salePageReviewPreview
        val salePageAdditionalInfoList = requestFinished.additionalInfo
        val stockQty = requestFinished.stockQty
        val regularOrder = requestFinished.regularOrder
        val brandRelatedCategoryList = requestFinished.relatedCategoryList
        val salePageRelatedBrands = requestFinished.relatedBrandList
        val selectedValues: List<String> = requestFinished.memberCollectionIds

        // A different sale page replaces the one already shown
        val currentWrapper = activity.salePageWrapper
        // This is false on the first load, because no wrapper is stored yet. In that case the
        // fragments are still null and are added rather than replaced below.
        val isOtherArticle = currentWrapper != null && currentWrapper.salePageId != salePageWrapper.salePageId
        activity.run {
          if (isLoading) {
            isLoading = false
          }
          this.selectedValues = selectedValues

          activity.progressBar.visibility = View.GONE
          // A restricted page shows disableView and a new dialog only when the dialog's restricted
          // flag is not already true. A null or false value both open it. Once the flag is true,
          // the view is hidden again.
          if (salePageWrapper.isRestricted()) {
            if (RestrictedProductDialog.restricted.value != true) {
              disableView.visibility = View.VISIBLE
              RestrictedProductDialog.createDialog(activity, ProductPageClickListener(activity, 4),
                  ProductPageClickListener(activity, 5))
            } else {
              disableView.visibility = View.GONE
            }
          } else {
            disableView.visibility = View.GONE
          }
          maskView.visibility = View.GONE

          // The new wrapper is stored before updateStatusUi and bottomButton.setup run, so both
          // are called after the new page is in place. The setup call passes this.salePageWrapper,
          // which is only the new page because of this assignment.
          this.salePageWrapper = salePageWrapper
          this.salePageRegularOrder = regularOrder
          salePageId = salePageWrapper.salePageId

          updateStatusUi()
          this.itemList = itemList
          this.smartTagData = smartTagData

          this.salePageHotList = salePageHotList

          this.salePageRelatedBrands = salePageRelatedBrands
          bottomButton.setup(this.salePageWrapper, regularOrder, selectedValues, activity)

          activity.updateBottomButton(SalePageStatus.valueOf(salePageWrapper.statusDef))

          val shortDescriptionStr: String = salePageWrapper.shortDescription
          // The list tags are stripped and the text is split on closing items. For example,
          // "<ul><li>A</li><li>B</li></ul>" becomes "A</li>B</li>", which splits to "A", "B" and a
          // trailing empty piece. That whole array goes to removeEmptyStrings.
          val shortDescriptionWithoutUl = shortDescriptionStr
              .replace("<ul>", "")
              .replace("</ul>", "")
              .replace("<li>", "")
          val shortDescriptions = removeEmptyStrings(shortDescriptionWithoutUl
              .split("</li>")
              .toTypedArray())

          // These layout template titles are later passed to the first screen under its
          // sub-description key, not as the page's own sub-description.
          val layoutDescriptions = descriptions.toTypedArray()

          val subDescriptionStr: String = salePageWrapper.subDescript
          val subDescriptionWithoutUl = subDescriptionStr
              .replace("<ul>", "")
              .replace("</ul>", "")
              .replace("<li>", "")
          val subDescriptions = removeEmptyStrings(subDescriptionWithoutUl
              .split("</li>")
              .toTypedArray())

          // Keep the HTML only when it has real body content
          val html = salePageAdditionalInfoList.content.html
          // Empty HTML, or HTML holding an empty body such as "<html><body></body></html>",
          // becomes null. The second screen then receives no HTML, and hasHtmlContent is evaluated
          // from this field.
          htmlContent = if (!TextUtils.isEmpty(html) && !html.contains("<body></body>")) html else null

          // Promotions running now that are shown as applicable activities
          val normalPromotions = ArrayList<Promotion>()
          val promotionMap = HashMap<String, ArrayList<Promotion>>()
          // Only promotions whose window contains the current time are kept. Every branch of the
          // when adds to the same list, so branch order does not change the result. A promotion
          // matching none of the five checks is dropped.
          salePageWrapper.promotions?.forEach { promotion ->
            if (DateTimeUtils.isNowBetween(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
              when {
                promotion.isPromotionEngine -> normalPromotions.add(promotion)
                PromotionTypeHelper.isDiscountPromotion(promotion.typeDef.name, promotion.discountTypeDef.name) ->
                  normalPromotions.add(promotion)
                PromotionTypeHelper.isFreeGiftPromotion(promotion.typeDef.name, promotion.discountTypeDef.name) ||
                    PromotionTypeHelper.isSalePagePromotion(promotion.typeDef.name, promotion.discountTypeDef.name) ->
                  normalPromotions.add(promotion)
                PromotionTypeHelper.isReachQtyPromotion(promotion.typeDef.name, promotion.discountTypeDef.name) ->
                  normalPromotions.add(promotion)
                PromotionTypeHelper.isBuyMorePromotion(promotion.typeDef.name, promotion.discountTypeDef.name) ->
                  normalPromotions.add(promotion)
              }
            }
          }
          // The map holds only this one key, so promotionList is the same list that was just
          // filled.
          promotionMap["NormalPromotion"] = normalPromotions
          val promotionList = promotionMap["NormalPromotion"]

          val detailList = ArrayList<ProductApplicableActivityDetailModel>()
          // The list is built in a fixed order: gifts first, then coupons, then promotions. It is
          // shown in that order.
          val giftTagText = getString(R.string.promotion_type_gift)
          detailList.addAll(
              salePageWrapper.gifts.map {
                    ProductApplicableActivityDetailModel(it, giftTagText)
                  }
          )

          // Only the first points pair is checked. An empty list or a null value yields 0, so
          // hasPointsPay is false.
          val hasPointsPay = (salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0) > 0
          // Coupons are listed only for products not paid with points
          if (!hasPointsPay) {
            // Only the first e-coupon entry is read. Its coupons must be available and inside
            // their date window. A null at any step gives an empty list.
            val cyteroList = salePageWrapper.eCoupons?.firstOrNull()
                ?.CyteRoList?.asSequence()
                ?.filter { coupon -> coupon.IsAvailable }
                ?.filter { coupon ->
                  DateTimeUtils.isNowBetween(coupon.StartDateTime.timeLong, coupon.EndDateTime.timeLong)
                }
                ?.map { coupon -> ProductApplicableActivityDetailModel(coupon, activity) }
                    ?.toList() ?: emptyList()
            detailList.addAll(cyteroList)
          }

          // Points-pay pages keep only promotion-engine promotions. Other pages keep every
          // promotion that is currently running.
          val promotion = if (hasPointsPay) {
            promotionList?.asSequence()
                ?.filter { item -> item.isPromotionEngine }
                ?.map { item -> ProductApplicableActivityDetailModel(item) }
          } else {
            promotionList?.asSequence()
                ?.map { item -> ProductApplicableActivityDetailModel(item) }
          }
          detailList.addAll(promotion?.toList() ?: emptyList())
          applicableActivities = detailList

          val promotionTagList = ArrayList<String>()
          // This reads the unfiltered promotions, so a promotion outside its date window can still
          // set the region tag.
          val isTargetRegion = salePageWrapper.promotions.firstOrNull {
            TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion
          } != null

          val isMemberTier = salePageWrapper.promotions
              .filter { it.promotionTargetMemberTierList.isNotEmpty() }

          // The label depends on how many promotions carry member tiers. With none, no tag is
          // added. With exactly one, its first tier's card name is formatted into the label. With
          // two or more, the generic loyalty label is used.
          val loyaltyTag: String = when (isMemberTier.size) {
            0 -> ""
            1 -> {
              val memberTier = isMemberTier.first().promotionTargetMemberTierList
              getString(R.string.promotion_member_loyalty,
                  PromotionTypeHelper.formatMemberCardName(activity, memberTier.first().crmShopMemberCardName))
            }

            else -> {
              val memberLabel = getString(R.string.loyalty)
              getString(R.string.promotion_member_loyalty, memberLabel)
            }
          }

          // Tags shown on the first screen, in display order
          if (isTargetRegion) {
            promotionTagList.add(getString(R.string.product_tags_target_region))
          }

          if (loyaltyTag.isNotEmpty()) {
            promotionTagList.add(loyaltyTag)
          }

          if (salePageWrapper.isPointsPayProduct) {
            promotionTagList.add(getString(R.string.product_tags_points_pay))
          }

          if (salePageWrapper.isAPPOnlyPromotion) {
            promotionTagList.add(getString(R.string.product_tags_app_only_promotion))
          }

          if (salePageWrapper.isHiddenSalePage) {
            promotionTagList.add(getString(R.string.product_tag_exclusives))
          }
          // Both shipping checks read only the first major entry. The two values cannot both
          // match, so at most one of these two tags is added.
          if ((salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 7)) {
            promotionTagList.add(getString(R.string.product_tag_regular_order))
          }
          if ((salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 8)) {
            promotionTagList.add(getString(R.string.product_tag_partial_pickup))
          }
          if (salePageWrapper.gifts.isNotEmpty()) {
            promotionTagList.add(getString(R.string.product_tag_gift_with_purchase))
          }
          // The free-shipping text is added as delivered, with no resource lookup.
          if (salePageWrapper.freeShippingTag != null) {
            promotionTagList.add(salePageWrapper.freeShippingTag)
          }
          if (salePageWrapper.isPurchaseExtra) {
            promotionTagList.add(getString(R.string.product_tag_purchase_extra))
          }
          if (salePageWrapper.canOverseaShipping) {
            promotionTagList.add(getString(R.string.product_tag_oversea_shipping))
          }
          // A virtual product gets a tag only when its display type parses and the formatter
          // returns text.
          if (salePageWrapper.productType == ProductTypeDef.Virtual) {
            val virtualProductType =
                VirtualProductDisplayType.from(salePageWrapper.majorList.firstOrNull()?.VirtualProductDisplayTypeDef)
            virtualProductType?.let {
              VirtualProductTagFormatter.getTagText(it, activity)?.let { it1 -> promotionTagList.add(it1) }
            }
          }

          // This runs after applicableActivities was set above, so product-plus pages end up with
          // no applicable activities.
          if (isProductPlus) {
            activity.applicableActivities?.clear()
          }

          if (activity.salePageWrapper != null && salePageWrapper.imageList.isNotEmpty()) {
            imageUrl = "https:" + salePageWrapper.imageList.firstOrNull()?.PicUrl + ".png"
            productToolbarHelper.loadImage(ImageLoader.getInstance(activity), imageUrl)
          } else {
            imageUrl = ""
          }

          salePageWrapper.serviceTye

          // Fragments are rebuilt when either one is missing or the page changed. Otherwise the
          // existing pair refreshes in place and receives none of the values computed above.
          if (firstScreenFragment == null || secondScreenFragment == null || isOtherArticle) {
            val fragmentArguments = Bundle().apply {
              putBoolean(ProductFirstScreenFragment.KEY_IS_PRODUCT_PLUS, isProductPlus)
              putInt(ProductFirstScreenFragment.KEY_SALE_PAGE_ID, salePageId)
              // Tags and descriptions reach the first screen only through this bundle, at creation
              // time.
              putStringArrayList(ProductFirstScreenFragment.KEY_TAGS, promotionTagList)
              putStringArray(ProductFirstScreenFragment.KEY_DESCRIPTION, shortDescriptions)
              putStringArray(ProductFirstScreenFragment.KEY_SUB_DESCRIPTION, layoutDescriptions)
              putParcelable(ProductFirstScreenFragment.KEY_REVIEW_PREVIEW, reviewPreview)
              putInt(ProductFirstScreenFragment.KEY_STOCK_QTY, stockQty)
              putSerializable(ProductFirstScreenFragment.KEY_REGULAR_ORDER_PROVIDER, regularOrder?.provider)
            }
            firstScreenFragment = ProductFirstScreenFragment().apply {
              arguments = fragmentArguments
            }

            val secondFragmentArguments = Bundle().apply {
              putInt(ProductSecondScreenFragment.KEY_SALE_PAGE_ID, salePageId)
              putString(ProductSecondScreenFragment.KEY_TITLE, salePageAdditionalInfoList.header.title)
              putStringArray(ProductSecondScreenFragment.KEY_DESCRIPTION, subDescriptions)
              putString(ProductSecondScreenFragment.KEY_HTML, htmlContent)
              putInt(ProductSecondScreenFragment.KEY_CATEGORY_ID, salePageWrapper.shopCategoryId)
              putString(ProductSecondScreenFragment.KEY_CATEGORY_TEXT, salePageWrapper.shopCategoryText)
              putBoolean(ProductSecondScreenFragment.KEY_IS_PRODUCT_PLUS, isProductPlus)
              // This is evaluated after htmlContent has been set from the new page, so it reflects
              // the current HTML.
              putBoolean(ProductSecondScreenFragment.KEY_HAS_HTML, hasHtmlContent())
              // The brand section is shown only for pages that are not product-plus.
              putBoolean(ProductSecondScreenFragment.KEY_SHOW_BRAND, !isProductPlus)
              putParcelableArrayList(ProductSecondScreenFragment.KEY_CATEGORY_LIST, ArrayList(salePageAdditionalInfoList.items))
              putParcelable(ProductSecondScreenFragment.KEY_REVIEW_PREVIEW, reviewPreview)
              putParcelableArrayList(ProductSecondScreenFragment.KEY_BRAND_LIST, ArrayList(brandRelatedCategoryList))
            }
            secondScreenFragment = ProductSecondScreenFragment().apply {
              arguments = secondFragmentArguments
            }

            // For a changed page, the old fragments are replaced. For a first load, they are
            // added.
            if (isOtherArticle) {
              // Put the custom view back into the action bar before the toolbar is rebuilt
              val toolbarHelper = productToolbarHelper
              if (toolbarHelper.activity.supportActionBar != null) {
                val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                params.setMargins(0, 0, 0, 0)
                // The logo view is set as the action bar's centred custom view before the toolbar
                // container drops it and is refreshed.
                toolbarHelper.activity.supportActionBar?.setCustomView(toolbarHelper.logoView, params)
              }
              toolbarHelper.toolbarContainer?.title = ""
              toolbarHelper.toolbarContainer?.removeView(toolbarHelper.logoView)
              toolbarHelper.refresh()
              initToolbar()
              // The image is loaded again because initToolbar has just rebuilt the toolbar.
              productToolbarHelper.loadImage(ImageLoader.getInstance(activity), imageUrl)
              // commitAllowingStateLoss lets the transaction run even after the activity's state
              // is saved. The trade-off is that this change can be lost on restore.
              supportFragmentManager.beginTransaction().replace(R.id.product_first_screen_framelayout,
                  activity.firstScreenFragment!!)
                  .replace(R.id.product_second_screen_framelayout,
                      activity.secondScreenFragment!!)
                  .commitAllowingStateLoss()
              // This forces the replacement to finish now, so the drag layout is reset to page 0
              // against the new fragments.
              supportFragmentManager.executePendingTransactions()
              activity.dragLayout.apply {
                setCurrentPageIndex(0)
                requestLayout()
              }
            } else {
              supportFragmentManager.beginTransaction()
                  .add(R.id.product_first_screen_framelayout, activity.firstScreenFragment!!)
                  .add(R.id.product_second_screen_framelayout, activity.secondScreenFragment!!)
                  .commitAllowingStateLoss()
            }
          } else {
            firstScreenFragment?.refresh()
            secondScreenFragment?.refresh()
          }

          // This is sent for every finished request, on both the rebuild and the refresh path.
          activity.sendViewItemEvent()
        }
      }

      1 -> {
        activity.showErrorDialog((it as OnSalePageInfoError).errorDisplayCode)
      }

      else -> {
        // The cast only checks that the value is a list; its contents are not used. The bottom
        // button is refreshed from the stored wrapper, and nothing happens before a first page has
        // loaded.
        it as List<*>
        activity.salePageWrapper?.let { wrapper ->
          activity.updateBottomButton(SalePageStatus.valueOf(wrapper.statusDef))
        }
      }

    }

  }

}
