package service

import android.content.Context

/** The promotion service as the promotion detail page's repository holds it. */
class PromotionService(val context: Context)
