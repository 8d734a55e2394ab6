/*
 * Appends the OEM base URL and then a path to a builder, and returns the whole string.
 */
package app.url;

import source.UrlSource;

public final class UrlPathAppender {
    public static String appendPath(UrlSource repo, StringBuilder builder, String path) {
        builder.append(repo.getOemBaseUrl());
        builder.append(path);
        return builder.toString();
    }
}
