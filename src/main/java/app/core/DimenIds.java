package app.core;

import com.torlanix.R;

/** Dimension resource IDs, under the names the Java item decorations read. */
public final class DimenIds {
    public static final int small_margin_left = R.dimen.small_margin_left;
    public static final int small_margin_right = R.dimen.small_margin_right;
    public static final int xsmall_space = R.dimen.xsmall_space;

    private DimenIds() {
    }
}
