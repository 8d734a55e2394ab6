/*
 * Plugs the coupon feature into the module system. @AutoService registers it as a ModuleApi
 * service so a ServiceLoader can find it. initialize must run before the other calls: it builds
 * CouponComponentHolder.component from the parent component held by ModuleRegistry, and it records
 * the package name that getRouter passes on. The getters hand out fragment and activity class
 * names as strings and the shared CouponFilter singleton.
 */
package app.drawable

import android.content.Context
import modules.ModuleApi
import c3.ModuleRegistry
import modules.ServiceProvider2
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponEntryRouter
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import entry.CouponFilterApi
import entry.ModuleEntry
import router.RouteModule
import injection.CouponComponentBuilder
import injection.CouponComponentHolder
import injection.CouponDataModule

@AutoService(ModuleApi::class,)
class CouponModule : ModuleEntry, ServiceProvider2 {
    private var myPackageName: String? = null
    override fun initialize(context: Context) {
        val parent =
            ModuleRegistry.getInstance().getCouponComponent()!!

        CouponComponentHolder.component=CouponComponentBuilder(
            module = CouponDataModule(),
            parent
        )
        myPackageName = context.packageName
    }

    override fun getMainFragmentName(): String? {
        return CouponMainFragment::class.java.name
    }

    override fun getActivityName(): String {
        return CouponMainActivityV2::class.java.name
    }

    override fun getRouter(): RouteModule? {
        // Before initialize has run, the router receives an empty package name.
        return CouponEntryRouter(myPackageName ?: "")
    }

    override fun getCouponFilter(): CouponFilterApi {
        return CouponFilter
    }

    override fun getListFragmentName(): String? {
        return CouponListFragment::class.java.name
    }
}
