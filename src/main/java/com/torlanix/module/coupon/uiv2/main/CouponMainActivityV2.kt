package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import c3.ModuleRegistry
import com.torlanix.module.coupon.uiv2.detail.CouponDetailFragment

/**
 * The coupon screen that coupon links open: the coupon module's main screen, or with a "couponId" extra
 * (coupon.CouponRoutes.couponDetail) that coupon's detail.
 */
class CouponMainActivityV2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = if (intent.hasExtra(CouponDetailFragment.ARG_COUPON_ID)) CouponDetailFragment() else
            supportFragmentManager.fragmentFactory.instantiate(classLoader, ModuleRegistry.getCouponModule().getMainFragmentName()!!)
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
