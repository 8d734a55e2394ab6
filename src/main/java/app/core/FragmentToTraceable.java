/*
 * Stream mapping step that casts each fragment to TraceableFragment. MainBackPressHandler applies
 * it only after TraceableFragmentPredicate has kept matching fragments, so the cast cannot fail
 * there.
 */
package app.core;

import androidx.fragment.app.Fragment;

import app.ui.helpers.TraceableFragment;
import com.torlanix.MainActivity;

import java.util.function.Function;

public final class FragmentToTraceable implements Function {
    public static final FragmentToTraceable INSTANCE = new FragmentToTraceable();

    @Override
    public final Object apply(Object fragment) {
        int defaultRequestCode = MainActivity.defaultRequestCode;
        return (TraceableFragment) (Fragment) fragment;
    }
}
