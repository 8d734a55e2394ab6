/*
 * Contract that PaymentListPresenter implements, covering loading, clicks, selection lookup and
 * the custom-pay check.
 */
package app.payment.select

import app.payment.model.PaymentItem

interface PaymentPresenter {
    fun loadItems()
    fun onItemClick(position: Int)
    fun clear()
    fun onSelectedClick()
    fun getSelectedItem(): PaymentItem?
    fun showItems()
    fun isCustomPayEnabled(): Boolean
}
