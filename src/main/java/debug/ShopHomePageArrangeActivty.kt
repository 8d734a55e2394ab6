package debug

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import uiconfig.ConfigDataSource

/** Shows how the shop's home page is arranged: its stored custom UI (bottom bar and home navigation entries). */
class ShopHomePageArrangeActivty : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = ConfigDataSource(this).stored()
        setContentView(TextView(this).apply {
            text = "Bottom bar: ${config.bottomBar}\nHome navigation: ${config.homeNavigation.joinToString()}"
        })
    }
}
