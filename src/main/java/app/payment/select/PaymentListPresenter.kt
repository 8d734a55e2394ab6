/*
 * Loads payment items from the local source when it has data and otherwise from the remote one,
 * whose results are cached locally first. A TaggedConsumer then fills items and selectedItem and
 * updates the view. Subscriptions go into mDisposables, which clear() empties to stop pending
 * loads.
 */
package app.payment.select

import app.payment.model.PaymentItem
import app.payment.model.PaymentType
import app.config.AppConfig
import app.config.CmsConfig
import app.rx.CompositeDisposableHelper
import rxutil.defaultSubscriber

class PaymentListPresenter(val repository: PaymentRepository, val view: PaymentView) : PaymentPresenter {

    val mDisposables = CompositeDisposableHelper()

    @JvmField
    var selectedItem: PaymentItem? = null
    val items = mutableListOf<PaymentItem>()

    /**
     * Returns false until a loaded item that is both selected and CUSTOM exists, even when both
     * flags are on.
     */
    override fun isCustomPayEnabled(): Boolean =
        (CmsConfig.getInstance().isPoyaPayBuyEnable && AppConfig.isCustomPaymentEnabled && items.any { it.selected && it.type == PaymentType.CUSTOM })

    override fun loadItems() {
        if (!repository.cmsConfig.isPaymentListEnabled()) {
            return
        }

        view.showLoading()
        view.hideCustomPayButton()

        val observable = when (repository.localSource.hasData()) {
            true -> repository.localSource.getPaymentItems()
            false -> repository.remoteSource.getPaymentItems()
                    .doOnNext(TaggedConsumer(repository))
        }

        val disposable = observable
                .doOnNext(TaggedConsumer(this@PaymentListPresenter))
                .doOnEach { view.hideLoading() }
                .subscribeWith(defaultSubscriber())
        mDisposables.compositeDisposable.add(disposable)
    }

    override fun onItemClick(position: Int) {
        // Positions outside the list are ignored.
        items.getOrNull(position)?.let { view.openPaymentUrl(it.url) }
    }

    override fun clear() {
        mDisposables.compositeDisposable.clear()
    }

    override fun onSelectedClick() {
        selectedItem?.let { view.openPaymentUrl(it.url) }
    }

    override fun getSelectedItem() = selectedItem

    override fun showItems() {
        view.showItems(items)
    }

}
