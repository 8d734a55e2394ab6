/*
 * Holds int ids for raw resources by field name. The three assigned in the static block are not
 * compile-time constants, so callers read them at run time rather than inlining them.
 */
package app.core;

/**
 * Raw resource ids of the application.
 */
public final class RawResourceIds {
    public static final int ayp_youtube_player = 2131820544;
    public static final int bg_sidebar_card;
    public static final int firebase_common_keep = 2131820546;
    public static final int info = 2131820547;
    public static final int theme_json;
    public static final int theme_json_old;

    static {
        bg_sidebar_card = 2131820545;
        theme_json = 2131820548;
        theme_json_old = 2131820549;
    }
}
