/*
 * Appends the OEM base URL and a segment in place and returns nothing, so callers keep building.
 */
package app.url;

import source.UrlSource;

public final class UrlSegmentAppender {
    public static void appendSegment(UrlSource repo, StringBuilder builder, String segment) {
        builder.append(repo.getOemBaseUrl());
        builder.append(segment);
    }
}
