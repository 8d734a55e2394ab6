/*
 * Wraps an AddShoppingCartButton inflated from a layout and sets its state from a sale page's
 * status string. Closed or unlisted pages only trigger the close callback. Not-started and
 * sold-out pages disable the button and give it the sold-out background, and normal pages enable
 * it, pass it the page data and apply the theme. The inner button is created lazily on its first
 * read, which happens in init right after inflation.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AddShoppingCartButton
import app.login.checksum.getSoldOutDrawable
import dh.AddShoppingCartBtnInitializer
import payment.SalePageStatus
import ln.DrawableTint
import mi.AddToCartClickListener
import theme.ThemeManager
import com.torlanix.R
import yn.AddShoppingCartMode
import app.ui.helpers.applySoldOutLabel

class ShoppingCartAddShoppingCartBtn : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var contentView: View
    /**
     * AddShoppingCartBtnInitializer builds it on the first read of mAddShoppingCartBtn; every
     * later read returns that same instance.
     */
    private val lazyAddShoppingCartBtn: Lazy<AddShoppingCartButton> =
        lazy(AddShoppingCartBtnInitializer(this))

    private val mAddShoppingCartBtn: AddShoppingCartButton
        get() = lazyAddShoppingCartBtn.value

    private var progressDialog = ProgressDialog(context)

    /**
     * Set through setOnAddShoppingCartListener; null is allowed.
     */
    internal var onAddToCartListener: OnAddToCartListener? = null


    fun setSalePage(
        salePage: SalePageWrapper,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        onCloseListener: OnCloseListener?
    ) {
        val status = SalePageStatus.valueOf(salePage.getStatusDef())
        when (status) {
            // Only the callback runs here. The button keeps whatever state it had before, and a
            // null listener makes this branch do nothing.
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                if (null != onCloseListener) {
                    onCloseListener.onClose()
                }
            }

            // Disables both this layout and the inner button. The label comes from a string
            // resource, whereas the sold-out branch uses applySoldOutLabel.
            SalePageStatus.NoStart -> {
                setEnabled(false)
                setOnClickListener { }
                mAddShoppingCartBtn.setEnabled(false)
                ViewCompat.setBackground(mAddShoppingCartBtn, getSoldOutDrawable())
                mAddShoppingCartBtn.setText(R.string.btn_label_selling_not_start)
                mAddShoppingCartBtn.setTextColor(-0x666667)
            }

            SalePageStatus.SoldOut -> {
                setEnabled(false)
                this.setOnClickListener(null)

                mAddShoppingCartBtn.setEnabled(false)
                ViewCompat.setBackground(mAddShoppingCartBtn, getSoldOutDrawable())
                mAddShoppingCartBtn.applySoldOutLabel()
            }

            SalePageStatus.Normal -> {
                setEnabled(true)
                this.setOnClickListener(null)

                mAddShoppingCartBtn.setEnabled(true)

                mAddShoppingCartBtn.setSalePageWrapper(salePage)
                mAddShoppingCartBtn.setSalePageRegularOrder(regularOrder)
                mAddShoppingCartBtn.setMemberCollectionIds(memberCollectionIds)
                mAddShoppingCartBtn.setText(R.string.btn_label_addtocart)
                // Theming runs only in the Normal branch; the other statuses keep the sold-out
                // background set above.
                ThemeManager.getInstance().applyTheme(mAddShoppingCartBtn)
            }

            else -> {}
        }
    }

    fun setOnAddShoppingCartListener(listener: OnAddToCartListener?) {
        onAddToCartListener = listener
    }

    interface OnCloseListener {
        fun onClose()
    }

    interface OnAddToCartListener {
        fun onAddToCart()
    }

    /**
     * Because this block comes after the property initializers, lazyAddShoppingCartBtn and
     * progressDialog already exist when it runs. The layout is inflated before the first read of
     * mAddShoppingCartBtn, which is what triggers the lazy initializer.
     */
    init {
        this.contentView =
            LayoutInflater.from(context).inflate(R.layout.shoppingcart_addshopingcart_btn, this, true)

        mAddShoppingCartBtn.setMode(AddShoppingCartMode())
        mAddShoppingCartBtn.setonAddShoppingCartListener(AddToCartClickListener(this))
        ViewCompat.setBackground(mAddShoppingCartBtn, DrawableTint.createButtonBackground())
    }
}
