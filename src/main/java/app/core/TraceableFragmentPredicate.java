/*
 * Stream filter that keeps fragments implementing TraceableFragment. A null element yields false,
 * because instanceof is false for null, so the cast step that follows never receives one.
 */
package app.core;

import androidx.fragment.app.Fragment;

import app.ui.helpers.TraceableFragment;
import com.torlanix.MainActivity;

import java.util.function.Predicate;

public final class TraceableFragmentPredicate implements Predicate {
    public static final TraceableFragmentPredicate INSTANCE = new TraceableFragmentPredicate();

    @Override
    public final boolean test(Object fragment) {
        int defaultRequestCode = MainActivity.defaultRequestCode;
        return (Fragment) fragment instanceof TraceableFragment;
    }
}
