/*
 * View contract the payment presenter drives: loading state, item list, selection display, URL
 * opening and custom-pay button visibility.
 */
package app.payment.select

import app.payment.model.PaymentItem
import app.payment.model.PaymentType

interface PaymentView {
    fun showItems(items: List<PaymentItem>)
    fun showLoading()
    fun hideLoading()
    fun openPaymentUrl(url: String)
    fun showSelected(paymentType: PaymentType, name: String)
    fun clearSelection()
    fun showCustomPayButton()
    fun hideCustomPayButton()
}
