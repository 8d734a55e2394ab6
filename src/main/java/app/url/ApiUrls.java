package app.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.gson.ConditionDiscountTypeEnumAdapter;
import com.torlanix.data.gson.ConditionTypeEnumAdapter;
import com.torlanix.data.gson.TorlaNixDateDeserializer;
import com.torlanix.data.gson.TorlaNixDateSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import shop.ConditionDiscountType;
import shop.ConditionType;

import source.DefaultUrlSource;
import source.UrlSource;

public class ApiUrls {

    /**
     * Public and reassignable; every URL method here reads it at call time, so a replacement takes
     * effect on the next call.
     */
    public static UrlSource config = new DefaultUrlSource();

    @NonNull
    public static GsonBuilder createGsonBuilder() {
        // serializeNulls writes null fields as JSON null instead of dropping them. TorlanixDate gets
        // one adapter for reading and one for writing.
        return new GsonBuilder()
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateDeserializer())
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateSerializer())
                .registerTypeAdapter(ConditionType.class, new ConditionTypeEnumAdapter())
                .registerTypeAdapter(ConditionDiscountType.class, new ConditionDiscountTypeEnumAdapter())
                .serializeNulls();
    }

    @NonNull
    public static Gson gson = createGsonBuilder().create();

    public static String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/");
    }

    public static String getShopIntroduceUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/shop/introduce/");

        builder.append(config.getShopId());
        builder.append("?t=2");
        return builder.toString();
    }

    public static String getShopIntroduceTemplateUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        // The result is a format string: two %d placeholders are left for String.format, the shop
        // id is filled in now, and a trailing & lets more query parameters be appended.
        UrlSegmentAppender.appendSegment(config, builder, "/shop/introduce/%d?t=%d&shopId=");
        builder.append(config.getShopId()).append("&");
        return builder.toString();
    }

    public static String getShoppingCartUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/ShoppingCart/Index");
    }

    public static String getRegularOrderUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/V2/RegularOrder/index?shopId=");
        // ShopIdAppender puts the shop id after the ?shopId= prefix and returns the finished
        // string.
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getRefPathPattern() {
        StringBuilder builder = new StringBuilder();
        // Gives only a path fragment, /ref/ plus the shop id, which the CMS page patterns below
        // embed.
        builder.append("/ref/");
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getCmsCustomPageUrlPattern() {
        StringBuilder builder = new StringBuilder();
        // Regex parts: an optional /v2/official prefix, /ref/ with the shop id, then
        // /cmscustompage/ in any case, a group of one or more characters that are neither
        // whitespace nor a slash, and an optional trailing path. With shop id 12,
        // /v2/official/ref/12/cmscustompage/abc/x matches.
        builder.append("(/v2/official|)")
                .append(getRefPathPattern())
                .append("(?i)/cmscustompage/")
                .append("([\\d\\S&&[^/]]+)")
                .append("(/.*|)");
        return builder.toString();
    }

    public static String getCmsHiddenPageUrlPattern() {
        StringBuilder builder = new StringBuilder();
        // Same shape as the custom page pattern, with /cmshiddenpage/ as the segment; the (?i)
        // flag applies only from that point on, so /ref/ stays case-sensitive while
        // /CmsHiddenPage/ also matches.
        builder.append("(/v2/official|)")
                .append(getRefPathPattern())
                .append("(?i)/cmshiddenpage/")
                .append("([\\d\\S&&[^/]]+)")
                .append("(/.*|)");
        return builder.toString();
    }

    public static String getLocationBooksUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/MyAccount/LocationBooks?&shopId=");
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getShopQAUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/Shop/ShoppingGuide");
    }

    public static String getMyCreditCardsUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/MyAccount/CreditCards");
    }

    public static String getMyInvoiceBooksUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/MyAccount/InvoiceBooks");
    }

    public static String getChangePasswordUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/MyAccount/ChangePassword");
    }

    public static String getWebVipMemberCustomLink(String groupName) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/VipMember/CustomLink/" + groupName);
    }

    public static String getTradesOrderListUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/V2/TradesOrder/TradesOrderList?&shopId=");
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getMyCyteroUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/ECoupon/MyECoupon");
    }

    public static String getCyteroHistoryUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        return UrlPathAppender.appendPath(config, builder, "/V2/ECoupon/ECouponHistory");
    }

    public static String getSalePageCommentListUrl(final String salePageId) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/v2/SalePageComment/List?&shopId=");
        builder.append(config.getShopId());
        // Both ids become query parameters; shop 12 and sale page 345 give
        // .../v2/SalePageComment/List?&shopId=12&salePageId=345.
        builder.append("&salePageId=").append(salePageId);
        return builder.toString();
    }

    public static String getQuestionInsertUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/Question/QuestionInsert/0?&sId=");
        // The shop id is written twice, first as sId and then as shopId through ShopIdAppender.
        builder.append(config.getShopId())
                .append("&shopId=");
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getHostUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://")
                .append(config.getMerchantBaseUrl())
                .append("/");
        return builder.toString();
    }

    public static String getShippingWeightProfileUrl(int shopId,
                                                     int shopShippingTypeId,
                                                     boolean isOversea) {
        StringBuilder url = new StringBuilder();
        // Takes its shop id as an argument instead of reading config's, and the boolean renders as
        // true or false.
        url.append("https://")
                .append(config.getOemBaseUrl())
                .append("/v2/ShippingArea/ShopShippingWeightProfile")
                .append("?shopId=")
                .append(shopId)
                .append("&shopShippingTypeId=")
                .append(shopShippingTypeId)
                .append("&isOversea=")
                .append(String.valueOf(isOversea));
        return url.toString();
    }

    public static String getLoyaltyPointCyteroListUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/V2/LoyaltyPoint/ECouponList/");
        return ShopIdAppender.appendShopId(config, builder);
    }

    /** The web detail page of CyteRo (e-coupon) {@code cyteroId}. */
    @NonNull
    public static String cyteroDetailUrl(@NonNull final String cyteroId) {
        return "https://" + config.getOemBaseUrl() + "/v2/Cytero/Detail/" + cyteroId;
    }

    @NonNull
    public static String getCyteroExchangeLocationUrl(@NonNull final String cyteroId) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://")
                .append(config.getOemBaseUrl())
                .append("/v2/Cytero/ExchangeLocation?cyteroId=")
                .append(cyteroId);
        return builder.toString();
    }

    @NonNull
    public static String getStampPointRelayUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/V2/VipMember/StampPointRelay?shopId=");
        return ShopIdAppender.appendShopId(config, builder);
    }

    public static String getCustomLinkRelayUrl(String param) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        UrlSegmentAppender.appendSegment(config, builder, "/V2/VIPMember/CustomLinkRelay?&shopId=");
        // GroupName is appended after the shop id exactly as passed.
        return builder.append(config.getShopId()).append("&GroupName=").append(param).toString();
    }

    @NonNull
    public static String getOuterSalesOrderUrl(@NonNull final String orderId, @Nullable final String prmString) {
        // A null prmString adds nothing; otherwise it becomes an extra path segment. Everything
        // sits after #, so order 7 with prm a gives .../OuterSalesOrder#/7/a?shopId=12, where
        // ?shopId= belongs to the fragment rather than the query.
        final String extra = (prmString != null) ? "/" + prmString : "";
        StringBuilder builder = new StringBuilder();
        builder.append("https://")
                .append(config.getOemBaseUrl())
                .append("/V2/MembershipCard/OuterSalesOrder#/")
                .append(orderId)
                .append(extra)
                .append("?shopId=");
        return ShopIdAppender.appendShopId(config, builder);
    }

}
