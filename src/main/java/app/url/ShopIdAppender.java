/*
 * Appends the source's shop id to a builder and returns the finished string.
 */
package app.url;

import source.UrlSource;

public final class ShopIdAppender {

    public static String appendShopId(UrlSource repo, StringBuilder builder) {
        builder.append(repo.getShopId());
        return builder.toString();
    }
}
