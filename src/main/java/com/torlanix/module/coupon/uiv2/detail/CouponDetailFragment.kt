/*
 * This loads one of the member's coupons by its id, an optional slave id and the stored member
 * code, inside the view's lifecycle scope. It then appends the coupon's sections one after another
 * into a vertical column inside a ScrollView. The sections are the ticket, an image and text for
 * each barcode, the use code, the first exchange store (or the no-store group) and, for a
 * transferable coupon, a transfer button. A failed load appends a retry button instead; the button
 * removes itself and runs the same load again.
 */
package com.torlanix.module.coupon.uiv2.detail

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.core.PreferenceStore
import app.core.TaskRunnable
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.module.coupon.service.MemberCouponService
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodeFormatType
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.barcode.BarcodeDataWrapper
import coupon.barcode.CouponBarcodesDataWrapper
import coupon.detail.CouponDetailExchangeStoreView
import coupon.detail.OfflineUseCodeView
import couponres.R
import couponticket.CouponTicketInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import t5.CouponTransferHost

/**
 * One of the member's e-coupons: its ticket, its barcodes, the use code to copy, the stores that
 * exchange it and, when it may be given away, the transfer sheet.
 */
class CouponDetailFragment : Fragment() {

    /**
     * The column every section is appended to. Nothing clears it, so the order of the addView
     * calls in show is the order on screen.
     */
    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The id is read as any value and parsed from its text, so both 123L and "123" give 123. A
        // missing or non-numeric id ends here without any load.
        val couponId = args.get(ARG_COUPON_ID)?.toString()?.toLongOrNull() ?: return
        // getLong gives 0 when the key is missing, and 0 is taken to mean there is no slave id.
        val slaveId = args.getLong(ARG_SLAVE_ID).takeIf { it != 0L }
        // A local function, so the retry button can call it again.
        fun load() {
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    MemberCouponService.create()
                        .getMemberCoupon(AppConfig.getShopId(), couponId, PreferenceStore().getMemberCode().orEmpty(), slaveId).Data
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    // Cancellation is rethrown before this point, so leaving the view adds no
                    // button. Any other failure adds a retry button at the end of the column.
                    content.addView(Button(requireContext()).apply {
                        setText(R.string.o2o_store_detail_retry)
                        setOnClickListener {
                            // The button removes itself before reloading, so repeated failures
                            // never leave more than one retry button.
                            content.removeView(this)
                            load()
                        }
                    })
                }.getOrNull()?.let { show(it) }
            }
        }
        load()
    }

    private fun show(coupon: MemberCoupon) {
        val context = requireContext()
        // The same ticket info is also handed to the transfer sheet.
        val ticket = CouponTicketInfo(coupon.title, coupon.value, coupon.period)
        content.addView(CouponTicketView(context).apply { setup(ticket) })

        // Every code is drawn as a one-dimensional barcode, and its bitmap is made right here.
        val barcodes = CouponBarcodesDataWrapper(
            coupon.barcodes.map { BarcodeDataWrapper(it, barcode(it), BarcodeFormatType.Barcode) },
            null,
            coupon.shopName,
            coupon.shopCode,
        )
        // barcode() returns null when a code cannot be encoded. The image then stays empty, but
        // the code's text is still shown.
        barcodes.couponBarcode.forEach { code ->
            content.addView(ImageView(context).apply { setImageBitmap(code.bitmap) })
            content.addView(TextView(context).apply { text = code.code })
        }
        content.addView(OfflineUseCodeView(context).apply { setCode(coupon.useCode) })

        val stores = CouponDetailExchangeStoreView(context)
        // Only the first exchange store is shown. An empty list shows the no-exchange group and
        // hides the store group.
        val store = coupon.exchangeStores.firstOrNull()
        stores.noExchangeGroup.visibility = if (store == null) View.VISIBLE else View.GONE
        stores.canExchangeGroup.visibility = if (store == null) View.GONE else View.VISIBLE
        store?.let {
            stores.storeName.text = it.name
            stores.address.text = it.address
            stores.tel.text = it.tel
        }
        content.addView(stores)

        // The transfer button is added only for a transferable coupon.
        if (coupon.transferable) {
            content.addView(Button(context).apply {
                setText(R.string.coupon_detail_transfer)
                setOnClickListener {
                    val sheet = CouponTransferFragment.newInstance(ticket, coupon.couponId, coupon.slaveId)
                    // The host is posted to the button's message queue, so it runs after the click
                    // handler has returned.
                    post(TaskRunnable(CouponTransferHost(childFragmentManager, sheet)))
                }
            })
        }
    }

    /** [code] drawn as a CODE 128 barcode. */
    private fun barcode(code: String): Bitmap? = runCatching {
        // The writer is asked for 480 by 120. The bitmap takes the matrix's own width and height,
        // so it matches whatever size comes back.
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 480, 120)
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            // Each set module becomes a black pixel and every other one a white pixel. Any
            // encoding exception makes runCatching give null.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
    }.getOrNull()

    companion object {
        // Read as any value in onViewCreated, so it may be stored as a number or as text.
        const val ARG_COUPON_ID = "couponId"
        // Read with getLong, where 0 or absence means no slave id.
        const val ARG_SLAVE_ID = "couponSlaveId"
    }
}
