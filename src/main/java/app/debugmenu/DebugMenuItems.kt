/*
 * Builds the ordered list of debug menu entries once, when constructed with a context. The group
 * of region actions is always added; every other entry is added only when AppConfig reports debug
 * mode. Each entry pairs a title with a lambda that runs later: actions take no argument, switch
 * lambdas receive the new boolean and input lambdas receive the entered string. The lambdas
 * capture the constructor's context and some shared settings objects, so they act on those
 * instances whenever they run.
 */
package app.debugmenu

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.config.CouponCenterSettings
import app.config.PreferenceHolder
import app.config.ShoppingCartWebViewConfig
import app.core.AppContextHolder
import app.core.R
import app.ui.helpers.LowMemoryChecker
import cart.CartP0Settings
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.settings.QaEnvSettingDialogFragment
import debug.ShopHomePageArrangeActivty
import hibernation.SnowDelay
import hibernation.SnowLazyInitializer
import navigation.FragmentNavigator
import addon.AddOnPurchaseSettings
import preferences.PrefsUtils
import app.productcard.CartSettings
import region.RegionSettings
import routing.RouteBuilder
import theme.ThemeManager
import toggles.FeatureToggle

class DebugMenuItems(context: Context) {
    /**
     * Filled by init; items exposes this same list object as read-only, so every addition here
     * shows through it.
     */
    val itemList: MutableList<DebugMenuItem> = mutableListOf()
    val items: List<DebugMenuItem> = itemList

    init {
        // All four actions share this one instance: the first turns it off, and each of the others
        // turns it on and writes a language and country pair.
        val regionSettings = RegionSettings(context)
        itemList.add(
                DebugMenuGroup(
                        "我要成為火星人",
                        listOf(
                                ActionDebugItem("火星人掰掰") { regionSettings.enabled = false },
                                ActionDebugItem("我要看 KEY 值") {
                                    regionSettings.enabled = true
                                    regionSettings.language = "kok"
                                    regionSettings.country = "IN"
                                },
                                ActionDebugItem("字串抽了沒") {
                                    regionSettings.enabled = true
                                    regionSettings.language = "xh"
                                    regionSettings.country = "ZA"
                                },
                                ActionDebugItem("哪裡有破版") {
                                    regionSettings.enabled = true
                                    regionSettings.language = "zu"
                                    regionSettings.country = "ZA"
                                }
                        )
                )
        )

        // Everything from here on exists only in debug mode; outside it the list holds just the
        // region group.
        if (AppConfig.isDebugMode()) {
            itemList.add(ActionDebugItem(context.getString(R.string.shop_home_page_config)) {
                val intent = Intent(context, ShopHomePageArrangeActivty::class.java)
                // Both branches start the same activity; the low-memory branch first clears the
                // fragment navigator and shows a short toast.
                if (LowMemoryChecker.isLowMemory()) {
                    FragmentNavigator.clearAll(context)
                    Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            })
            itemList.add(DebugMenuSwitchItem(context.getString(R.string.debug_cms_color_lock)) {
                val prefs = ThemeManager.instance().prefs
                // ThemeManager can return null prefs; then the switch changes nothing and shows no
                // error.
                if (prefs != null) {
                    PrefsUtils.putBoolean(prefs, "com.torlanix.cms.cms_link_color_trigger", it)
                }
            })
            itemList.add(DebugMenuSwitchItem("購物車 P0 開關") {
                CartP0Settings.get(context).enabled = it
            })
            itemList.add(ActionDebugItem("qa環境切換開關") {
                // The dialog needs a fragment manager, so for any context that is not a
                // FragmentActivity this action does nothing.
                if(context is FragmentActivity) {
                    QaEnvSettingDialogFragment().show(context.supportFragmentManager, "qa_env")
                }
            })

            itemList.add(ActionDebugItem("冬眠提醒測試開關") {
                // The toggle below turns 1 into 60 and any other value, 60 included, into 1, so
                // repeated taps alternate.
                if (AppConfig.isDebugMode()) {
                    lazy(SnowLazyInitializer(context)).value.delayDays = 0
                    // switch the delay between 1 and 60 days
                    SnowDelay.delayDays = if (SnowDelay.delayDays == 1L) 60L else 1L
                }

                // Runs after the toggle and reports the stored value, e.g. 60 right after a tap
                // that started from 1.
                Toast.makeText(context, "冬眠推播延遲設定為：" + SnowDelay.delayDays + " 天", Toast.LENGTH_LONG).show()
            })


            // new product card related
            itemList.add(
                    DebugMenuGroup(
                            "新版商品卡相關",
                            listOf(
                                    DebugMenuSwitchItem("新版購物車加價購開關") {
                                        // Each toggle builds a new settings object and writes it
                                        // at once; CartSettings below follows the same pattern.
                                        AddOnPurchaseSettings(context).enabled = it
                                    },
                                    DebugMenuSwitchItem("強制改變讓新版商品卡片價格在上，或者關起來強制在下，重開 App 失效") {
                                        CartSettings(context).enabled = it
                                    }
                            )
                    )
            )

            // Shared by all four WebView items, so the switch, both inputs and the reset act on
            // this one object.
            val shoppingCartWebViewConfig = ShoppingCartWebViewConfig(context)
            itemList.add(
                    DebugMenuGroup(
                            "WebView測試設定",
                            listOf(
                                    DebugMenuSwitchItem("購物車WebView開關") {
                                        shoppingCartWebViewConfig.isShoppingCartWebViewEnable = it
                                    },
                                    InputDebugItem("自訂WebView連結", shoppingCartWebViewConfig.customWebViewLink) {
                                        shoppingCartWebViewConfig.customWebViewLink = it
                                    },
                                    InputDebugItem("自訂 Cookie Domain", shoppingCartWebViewConfig.currentCookieDomain()) {
                                        shoppingCartWebViewConfig.cookieDomain = it
                                    },
                                    ActionDebugItem("重設新車所有設定") {
                                        // Clears every key in this config's preferences, not just
                                        // those edited above; apply writes asynchronously.
                                        shoppingCartWebViewConfig.getPrefs().edit().clear().apply()
                                    }
                            )
                    )
            )

            itemList.add(
                DebugMenuSwitchItem("錢包測試開關") {
                    // Stores the state and shows a toast, then opens MainActivity through the
                    // router; ActivityInfoConfig adds FLAG_ACTIVITY_CLEAR_TOP, so activities above
                    // an existing MainActivity are removed.
                    FeatureToggle(context).enabled = it

                    Toast.makeText(context, if (it) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()

                    val routeMeta = RouteBuilder.toMainActivity(AppContextHolder, MainActivityArgs())
                    routeMeta.withInfo(ActivityInfoConfig)
                    routeMeta.navigate(context, null)
                }
            )

            itemList.add(
                DebugMenuSwitchItem("範例商店pay+buy總開關") {
                    PrefsUtils.putBoolean(PreferenceHolder.get().prefs, "com.torlanix.cms.preference.poayPayBuyToggle", it);
                }
            )

            itemList.add(
                    DebugMenuSwitchItem("新券中心") {
                        CouponCenterSettings(context).enabled = it
                    }
            )
        }
    }
}
