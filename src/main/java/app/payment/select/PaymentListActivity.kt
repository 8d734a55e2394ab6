/*
 * Shows the shop's payment methods as a single-choice list and passes taps and load requests to
 * its presenter, which answers through this class's view methods. onCreate finds the views and
 * wires their clicks, then builds a PaymentListPresenter over a repository of the remote, local
 * and CMS payment sources, and loads the items by calling refresh. The presenter hands back the
 * items through showItems, and marks the chosen row through showSelected or clearSelection. The
 * custom pay button takes its text and its URL from the app settings.
 */
package app.payment.select

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.config.AppConfig
import app.config.CmsConfig
import app.payment.model.PaymentItem
import app.payment.model.PaymentType
import com.torlanix.R
import navigation.FragmentNavigator
import paymentdata.LocalPaymentDataSource
import paymentdata.RemotePaymentDataSource

/**
 * The payment method list: loads the shop's methods (the saved copy, else the backend's), checks
 * the selected one, and opens a method's page on a tap; the custom pay button opens the shop's
 * custom pay page.
 */
class PaymentListActivity : Activity(), PaymentView, Refreshable {

    lateinit var presenter: PaymentPresenter
    private lateinit var list: ListView
    private lateinit var selected: TextView
    private lateinit var customPay: Button
    /**
     * The items last passed to showItems, in the adapter's row order, so a row position and an
     * index in this list point to the same item.
     */
    private var shown: List<PaymentItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_list)
        setTitle(R.string.payment_list_title)
        list = findViewById(R.id.payment_list)
        selected = findViewById(R.id.payment_selected)
        customPay = findViewById(R.id.payment_custom_pay)
        list.setOnItemClickListener { _, _, position, _ -> presenter.onItemClick(position) }
        selected.setOnClickListener { presenter.onSelectedClick() }
        // A missing custom pay URL is passed on as an empty string.
        customPay.setOnClickListener { openPaymentUrl(AppConfig.getAppSettings().customPayUrl.orEmpty()) }
        // The click listeners above only run after onCreate returns, so they find the presenter
        // already set here.
        presenter = PaymentListPresenter(
            PaymentRepository(RemotePaymentDataSource(), LocalPaymentDataSource(this), CmsConfig.getInstance()), this
        )
        // Runs after the presenter exists, since refresh goes straight to presenter.loadItems.
        refresh()
    }

    override fun refresh() {
        presenter.loadItems()
    }

    override fun onDestroy() {
        // The presenter is cleared before the activity's own destroy step runs.
        presenter.clear()
        super.onDestroy()
    }

    override fun showItems(items: List<PaymentItem>) {
        shown = items
        // Shows only the names; the single-choice row layout draws the check mark that
        // showSelected and clearSelection set.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, items.map { it.name })
    }

    override fun showLoading() {
        findViewById<View>(R.id.payment_progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.payment_progress).visibility = View.GONE
    }

    override fun openPaymentUrl(url: String) {
        FragmentNavigator.openUrl(this, url, true)
    }

    override fun showSelected(paymentType: PaymentType, name: String) {
        presenter.showItems()
        selected.text = getString(R.string.payment_selected, name)
        // The row to check is found by looking up the presenter's selected item in shown; this
        // only works if shown and the adapter come from the same list, which showItems guarantees.
        list.setItemChecked(shown.indexOf(presenter.getSelectedItem()), true)
    }

    override fun clearSelection() {
        presenter.showItems()
        selected.setText(R.string.payment_none_selected)
        list.clearChoices()
    }

    override fun showCustomPayButton() {
        customPay.text = AppConfig.getAppSettings().customPayName
        customPay.visibility = View.VISIBLE
    }

    override fun hideCustomPayButton() {
        customPay.visibility = View.GONE
    }
}
