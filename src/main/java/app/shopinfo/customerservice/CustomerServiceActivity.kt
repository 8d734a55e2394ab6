package app.shopinfo.customerservice

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.shopInformation
import api.shopIntroduction
import app.config.AppConfig
import com.torlanix.ContentFragmentHolderActivity
import kotlinx.coroutines.launch
import reactive.ErrorReporter

/**
 * The shop's customer service: its contact channels from the shop's introduction, and a
 * send-message row when the shop's information allows messages.
 */
class CustomerServiceActivity : ContentFragmentHolderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@CustomerServiceActivity) }
        setContentView(list)
        val shopId = AppConfig.AppSettings.getShopId()
        lifecycleScope.launch {
            try {
                val information = shopInformation(shopId, SHOP_KEY)
                val services = shopIntroduction(shopId).customerServices.orEmpty()
                list.adapter = CustomerServiceAdapter(information.isEnableCustomerServiceMessage, services)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private companion object {
        /** The part of the shop's information this screen asks for. */
        const val SHOP_KEY = "customerService"
    }
}
