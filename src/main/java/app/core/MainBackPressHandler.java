/*
 * Kotlin one-argument function built for MainActivity that does one of two jobs, picked by kind.
 * With kind 0 it decides what a back press does: pop the back stack, let a traceable fragment
 * handle it, return to the shop main screen, or require a second press within two seconds before
 * passing the press on. With any other kind, the argument is a Boolean that locks the drawer when
 * true and unlocks it when false.
 */
package app.core;

import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.helpers.TraceableFragment;
import backpress.BackPressCallback;
import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.brivanor.v3.BrivaNorFragmentV3;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.trace.pager.TraceListTabFragment;
import navigator.FragmentLauncher;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

public final class MainBackPressHandler implements Function1 {
    /**
     * 0 selects back-press handling; any other value selects drawer locking.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final Object invoke(Object backPressCallback) {
        BackPressCallback callback;
        switch (kind) {
            case 0: {
                PendingFlag state;
                int defaultRequestCode = MainActivity.defaultRequestCode;
                callback = (BackPressCallback) backPressCallback;
                MainActivity activity = this.activity;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                int content_frame = R.id.content_frame;
                Fragment fragmentById = fragmentManager.findFragmentById(content_frame);
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                // Takes the first attached fragment implementing TraceableFragment by filtering
                // with the predicate and then casting.
                Optional traceable = fragmentManager.getFragments().stream()
                        .filter(TraceableFragmentPredicate.INSTANCE)
                        .map(FragmentToTraceable.INSTANCE).findFirst();
                // Order matters: a non-empty back stack always goes to the callback first, so
                // traceable fragments and the exit prompt apply only at the root.
                if (backStackEntryCount > 0) {
                    callback.dispatchBackPress();
                    return null;
                } else if (traceable.isPresent()) {
                    // A traceable fragment that returns false has not consumed the press, so the
                    // callback handles it instead.
                    if (!((TraceableFragment) traceable.get()).handleBackPress()) {
                        callback.dispatchBackPress();
                    }
                } else if (!(fragmentById instanceof ShopMainFragmentV2) && !(fragmentById instanceof TraceListTabFragment) && !(fragmentById instanceof BrivaNorFragmentV3)) {
                    FragmentLauncher launcher = new FragmentLauncher();
                    launcher.fragment = new ShopMainFragmentV2();
                    launcher.containerId = content_frame;
                    launcher.launch(activity);
                } else if ((state = activity.launchState).pending) {
                    callback.dispatchBackPress();
                } else {
                    // On a first press at one of the three root screens, the code sets the flag,
                    // shows the leaving message and schedules ResetFlagRunnable to clear the flag
                    // after 2000 ms. Example: presses at 0 ms and 1500 ms dispatch on the second
                    // press, while presses at 0 ms and 2500 ms show the toast twice.
                    state.pending = true;
                    String leavingMessage = activity.getString(R.string.leaving_app);
                    Toast.makeText(activity.getApplicationContext(), leavingMessage, Toast.LENGTH_SHORT).show();
                    // The no-argument Handler binds to the calling thread's looper, so this has to
                    // run on a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new ResetFlagRunnable(state), 2000L);
                }

                return kotlin.Unit.INSTANCE;
            }

            default: {
                NyBaseDrawerActivity drawerActivity = this.activity;
                // The Boolean is unboxed at the if, so a null argument throws
                // NullPointerException.
                Boolean enabled = (Boolean) backPressCallback;
                int defaultRequestCode = MainActivity.defaultRequestCode;
                if (enabled) {
                    drawerActivity.lockDrawer();
                } else {
                    drawerActivity.unlockDrawer();
                }

                return null;
            }
        }
    }

    public MainBackPressHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
