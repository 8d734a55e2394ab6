package com.torlanix.module.coupon.ui.point

import androidx.appcompat.app.AppCompatActivity

/** The screen that lists the coupons the member can exchange points for. */
class CouponPointExchangeListActivity : AppCompatActivity()
