package app.core;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

/**
 * One way MainActivity can handle the intent it was started with: {@link #canHandle} tells whether
 * the intent is for it, {@link #handle} gives the action to run, and {@link #priority} orders the
 * handlers (lower runs first).
 */
public interface BrivaNorBadgeState {

    boolean canHandle(Intent intent);

    /** The action for the intent; it returns true when the intent was routed somewhere. */
    Function0<Boolean> handle(Intent intent);

    int priority();
}
