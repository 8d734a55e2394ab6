// Stand-in for the Emarsys SDK's config (the SDK is not served): the application and the two ids.
package com.emarsys.config

import android.app.Application

class EmarsysConfig(val application: Application, val applicationCode: String, val merchantId: String)
