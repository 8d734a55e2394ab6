package analytics

import android.util.Log

/**
 * The app's analytics front: screens and events go to the trackers that are set (none by
 * default), and each hit is also logged (kind and name) and kept in [hits], which tests read.
 */
class AnalyticsTracker private constructor() {

    /** One analytics back end, such as the GA or Firebase tracker. */
    interface Tracker {
        fun setUserId(userId: String?)

        /** Forgets the signed-in user, as on logout. */
        fun clearUserData()
        fun send(hit: Hit)

        /** A tap on a recommended product, sent as a "recommend_click" hit named [contentType]. */
        fun logRecommendClick(
            contentType: String,
            id: String,
            name: String,
            viewFrom: String,
            category: String?,
            brand: String?,
            contentSource: String,
        ) = send(Hit("recommend_click", contentType, mapOf("id" to id, "name" to name, "viewFrom" to viewFrom, "category" to category, "brand" to brand, "contentSource" to contentSource)))

        /** The same recommend click, for a secondary back end. */
        fun sendRecommendClick(
            contentType: String,
            id: String,
            name: String,
            viewFrom: String,
            category: String?,
            brand: String?,
            contentSource: String,
        ) = logRecommendClick(contentType, id, name, viewFrom, category, brand, contentSource)
    }

    /** Logs product selections for the shop's data back end (e.g. Insider). */
    interface ShopDataHelper {
        fun logProductSelect(
            recommendationId: Int,
            id: String,
            name: String,
            category: String?,
            imageUrl: String?,
            price: Double?,
            isAutoLogin: Boolean,
        )
    }

    /** Keeps the member's recommended-product taps for a member back end. */
    interface MemberInfoEditor {
        fun trackRecommendProduct(trackingInfo: app.recommend2.RecommendProductTrackingInfo, salePageId: String)

        /** The price ([image]) and stock of the product the web cart shows. */
        fun update(image: Double, stock: Int?)
    }

    var shopDataHelper: ShopDataHelper? = null
    var memberInfoEditor: MemberInfoEditor? = null

    /** Whether the member was signed in automatically (set by the login flow). */
    var isAutoLogin: Boolean = false

    fun autoLoginState(): Boolean = isAutoLogin

    /** Keeps the signed-in member's profile (user properties) for a tracker back end. */
    interface ProfileTracker {
        fun setUserId(userId: String?)
        fun setName(name: String)
        fun setFirstName(firstName: String)
        fun setLastName(lastName: String)
        fun setEmail(email: String)
    }

    /** Follows the signed-in member for a tracker back end. */
    interface UserTracker {
        fun setUserId(userId: String?)

        /** The member's saved data changed (e.g. after login). */
        fun onMemberDataUpdated()
    }

    /** Keeps the campaign (utm_*-style query) that brought the user in, for a tracker back end. */
    interface CampaignTracker {
        /** [query] is the campaign's parameters as a URL query string. */
        fun setCampaignQuery(query: String)
    }

    /** A screen view or an event, as sent to every tracker. */
    data class Hit(val kind: String, val name: String, val params: Map<String, String?> = emptyMap())

    var primaryTracker: Tracker? = null
    var secondaryTracker: Tracker? = null

    var profileTracker: ProfileTracker? = null
    var userTracker: UserTracker? = null
    var campaignTracker: CampaignTracker? = null

    /** The hits sent since start-up, oldest first. */
    val hits: MutableList<Hit> = mutableListOf()

    /** A screen view for the Firebase-style tracker, with optional category and page id. */
    fun trackScreenView(screenName: String, category: String?, pageId: String?, isFromWeb: Boolean) {
        send(Hit("screen", screenName, mapOf("category" to category, "pageId" to pageId, "fromWeb" to isFromWeb.toString())))
    }

    /** A screen view for the GA-style tracker. */
    fun trackGaScreen(screenName: String) {
        send(Hit("gaScreen", screenName))
    }

    /** A screen view; the category, label and login flag are not sent. */
    @Suppress("UNUSED_PARAMETER")
    fun sendScreenView(screenName: String, category: String?, label: String?, isLogin: Boolean) = trackGaScreen(screenName)

    /** A user action: category, action and label as in GA events. */
    fun sendEvent(category: String?, action: String?, label: String? = null) {
        send(Hit("event", action.orEmpty(), mapOf("category" to category, "label" to label)))
    }

    /** An item of a list was selected: the module, the item's id and name, and the list it is in. */
    fun trackSelectItem(module: String?, itemId: String?, itemName: String?, listName: String?, price: String?, brand: String?) {
        send(Hit("selectItem", itemId.orEmpty(), mapOf("module" to module, "itemName" to itemName, "listName" to listName, "price" to price, "brand" to brand)))
    }

    /** A category list was viewed: its screen, category name and id. */
    fun sendCategoryView(screenName: String, categoryName: String?, categoryId: String?, isFromWeb: Boolean) {
        send(Hit("categoryView", screenName, mapOf("categoryName" to categoryName, "categoryId" to categoryId, "fromWeb" to isFromWeb.toString())))
    }

    /** A filter was applied to a list: the picked tags, promotions and price range. */
    fun sendFilterEvent(
        tagIds: String?,
        promotionIds: String?,
        minPrice: Double?,
        maxPrice: Double?,
        categoryId: String?,
        memberId: Long?,
        keyword: String?,
    ) {
        send(Hit("filter", categoryId.orEmpty(), mapOf("tagIds" to tagIds, "promotionIds" to promotionIds, "minPrice" to minPrice?.toString(), "maxPrice" to maxPrice?.toString(), "memberId" to memberId?.toString(), "keyword" to keyword)))
    }

    /** The sort order the user picked on a list screen. */
    fun trackSortOrder(orderType: String?, screenName: String?) {
        send(Hit("sortOrder", screenName.orEmpty(), mapOf("orderType" to orderType)))
    }

    /** A link the app was opened with, with its campaign (utm_*) parameters. */
    fun trackUri(uri: android.net.Uri) {
        val params = uri.queryParameterNames.filter { it.startsWith("utm_") }.associateWith { uri.getQueryParameter(it) }
        send(Hit("uri", uri.toString(), params))
    }

    /** The app was opened from a notification ([source], e.g. "push"), with its campaign data [cbd]. */
    fun trackNotificationOpen(title: String?, content: String?, source: String, targetTypeCode: String?, cbd: Map<String, String?>?) {
        val params = mapOf("content" to content, "source" to source, "targetTypeCode" to targetTypeCode) + cbd.orEmpty()
        send(Hit("notificationOpen", title.orEmpty(), params))
    }

    /** An app start named [eventName] (first or later open), with whether notifications are on. */
    fun trackAppOpen(eventName: String, notificationsEnabled: Boolean) {
        send(Hit("appOpen", eventName, mapOf("notificationsEnabled" to notificationsEnabled.toString())))
    }

    /** A member login; the member's e-mail, phone and its country code go along when known. */
    fun trackLogin(context: android.content.Context, email: String?, phone: String?, countryCode: String?) {
        send(Hit("login", context.packageName, mapOf("email" to email, "phone" to phone, "countryCode" to countryCode)))
    }

    /** A login step done with [method] reaching [status], [seconds] after the login screen opened. */
    fun trackLogin(method: String, status: String, seconds: Long?) {
        send(Hit("loginStep", method, mapOf("status" to status, "seconds" to seconds?.toString())))
    }

    /** A finished login with [method], [seconds] after the login screen opened from [source]. */
    fun trackLoginFinish(method: String, status: String, seconds: Long, source: String?) {
        send(Hit("loginFinish", method, mapOf("status" to status, "seconds" to seconds.toString(), "source" to source)))
    }

    /** A member logged in with the shop's own account. */
    fun trackShopAccountLogin(context: android.content.Context) {
        send(Hit("shopAccountLogin", context.packageName))
    }

    /** A tap on an item of a list or card ([listName]): its id, name, category and variants. */
    fun trackItemClick(listName: String, itemId: String, itemName: String?, category: String?, brand: String?, variant: String?) {
        send(Hit("itemClick", listName, mapOf("id" to itemId, "name" to itemName, "category" to category, "brand" to brand, "variant" to variant)))
    }

    /** The member's data was loaded: e-mail, phone and its country code go along when known. */
    fun registerMember(context: android.content.Context, email: String?, phone: String?, countryCode: String?) {
        send(Hit("registerMember", context.packageName, mapOf("email" to email, "phone" to phone, "countryCode" to countryCode)))
    }

    /** The member's gender as the login saved it (-1: unknown). */
    fun setGender(gender: Long) {
        send(Hit("userProperty", "gender", mapOf("value" to gender.toString())))
    }

    /** The member's birthday as the login saved it (empty: unknown). */
    fun setBirthday(birthday: String) {
        send(Hit("userProperty", "birthday", mapOf("value" to birthday)))
    }

    /** The member's phone number with its country calling code. */
    fun setPhoneNumber(countryCode: String, phoneNumber: String) {
        send(Hit("userProperty", "phoneNumber", mapOf("countryCode" to countryCode, "value" to phoneNumber)))
    }

    /** A member registered; [eventId] ties the hit to the same event sent elsewhere. */
    fun trackRegister(context: android.content.Context, eventId: String) {
        send(Hit("register", context.packageName, mapOf("eventId" to eventId)))
    }

    /** A named event with its label, category, item id and the page it concerns. */
    fun trackEvent(eventName: String, action: String?, label: String?, category: String?, itemId: String?, url: String?) {
        send(Hit("event", eventName, mapOf("action" to action, "label" to label, "category" to category, "itemId" to itemId, "url" to url)))
    }

    /** A GA event; same as [sendEvent]. */
    fun sendGaEvent(category: String?, action: String?, label: String?) = sendEvent(category, action, label)

    /** The member logged out; the e-mail, phone and country code go along when known. */
    fun trackLogout(context: android.content.Context, email: String?, phone: String?, countryCode: String?) {
        send(Hit("logout", context.packageName, mapOf("email" to email, "phone" to phone, "countryCode" to countryCode)))
    }

    /** The member the cart's tracking is for: e-mail, phone and its country code, null when unknown. */
    fun setUserInfo(context: android.content.Context, email: String?, phone: String?, countryCode: String?) {
        send(Hit("userInfo", context.packageName, mapOf("email" to email, "phone" to phone, "countryCode" to countryCode)))
    }

    /** The member's hashed phone number, for matching without the number itself. */
    fun setPhoneHashed(phoneHashed: String) {
        send(Hit("userProperty", "phoneHashed", mapOf("value" to phoneHashed)))
    }

    /** Counts the web cart's sessions, each as a "session" hit. */
    inner class SessionTracker {
        fun track() = send(Hit("session", "cart"))
    }

    /** The price and stock of the product the web cart shows, as a "productPrice" hit. */
    inner class PriceTracker {
        fun track(price: Double, stock: Int) = send(Hit("productPrice", price.toString(), mapOf("stock" to stock.toString())))
    }

    val sessionTracker: SessionTracker? = SessionTracker()
    val priceTracker: PriceTracker? = PriceTracker()

    /** A product of the web cart's order: its id, name, where it was added from and its brand. */
    fun trackOrderAmount(productId: Int, name: String?, from: String?, brand: String?) {
        send(Hit("orderAmount", productId.toString(), mapOf("name" to name, "from" to from, "brand" to brand)))
    }

    /** The type of card picked for payment on the web cart. */
    fun trackCard(cardType: String?) {
        send(Hit("card", cardType.orEmpty()))
    }

    /** A finished order of the web cart: its transaction id, total and currency. */
    fun trackPurchase(context: android.content.Context, event: trackingdata.PurchaseEvent) {
        send(Hit("purchase", event.transactionId.orEmpty(), mapOf("total" to event.total?.toString(), "currency" to event.currency, "app" to context.packageName)))
    }

    /** The signed-in member's code, or null. */
    fun currentLogin(): String? = app.core.PreferenceStore().getMemberCode()

    /** Keeps the web cart's shopper [identifier] with the member [login] it was seen with. */
    fun saveIdentifier(context: android.content.Context, identifier: String?, login: String?) {
        context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit()
            .putString("identifier", identifier).putString("identifierLogin", login).apply()
    }

    /** The web cart's shopper [identifier], with the member [login]. */
    fun trackIdentifier(identifier: String?, login: String?) {
        send(Hit("identifier", identifier.orEmpty(), mapOf("login" to login)))
    }

    /** A checkout stage reached on the web cart, with the order's choices so far. */
    fun trackCheckout(
        stage: Int?,
        code: String?,
        hasPromoCode: Boolean?,
        paymentMethod: String?,
        deliveryMethod: String?,
        deliveryStore: String?,
        deliveryCost: Double?,
    ) {
        send(Hit("checkout", stage?.toString().orEmpty(), mapOf("code" to code, "hasPromoCode" to hasPromoCode?.toString(), "paymentMethod" to paymentMethod, "deliveryMethod" to deliveryMethod, "deliveryStore" to deliveryStore, "deliveryCost" to deliveryCost?.toString())))
    }

    /** A product [action] (add, remove) on the web cart. */
    fun trackCart(action: String?, productCode: String?, productName: String?, quantity: Int?, price: Double?, currency: String?) {
        send(Hit("cart", action.orEmpty(), mapOf("productCode" to productCode, "productName" to productName, "quantity" to quantity?.toString(), "price" to price?.toString(), "currency" to currency)))
    }

    /** This run's analytics session id, sent with the native checkout's events. */
    fun getSid(): String = sid

    private val sid = java.util.UUID.randomUUID().toString()

    /** A finished order of the native checkout: its transaction id, for the cart's pay type. */
    fun sendPurchase(context: android.content.Context, cart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4, transactionId: String, sid: String) {
        send(Hit("purchase", transactionId, mapOf("payType" to cart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef, "sid" to sid, "app" to context.packageName)))
    }

    /** A step of the native checkout reached, with the step's [option]. */
    fun trackCheckoutStep(step: Int, option: String) = send(Hit("checkoutStep", step.toString(), mapOf("option" to option)))

    /** The pay type [payType] chosen at the native checkout, as payment info and as the selected type. */
    @Suppress("UNUSED_PARAMETER")
    fun sendAddPaymentInfo(context: android.content.Context?, payType: String, sid: String) = send(Hit("addPaymentInfo", payType, mapOf("sid" to sid)))

    fun sendPaymentTypeSelected(payType: String, sid: String) = send(Hit("paymentType", payType, mapOf("sid" to sid)))

    /** The shipping type chosen at the native checkout. */
    fun sendShippingInfo(shippingType: String) = send(Hit("shippingInfo", shippingType))

    private fun send(hit: Hit) {
        synchronized(hits) { hits.add(hit) }
        // Only kind and name: the params may hold the member's e-mail or phone number.
        Log.d(TAG, "${hit.kind} ${hit.name}")
        primaryTracker?.send(hit)
        secondaryTracker?.send(hit)
    }

    companion object {
        private const val TAG = "AnalyticsTracker"
        private const val PREFS = "com.torlanix.analytics"
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        @JvmStatic
        fun instance(): AnalyticsTracker = instance
    }
}
