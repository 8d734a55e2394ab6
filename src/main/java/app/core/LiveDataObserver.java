/*
 * Registers a new DialogObserver, built from mainActivity and n, on liveDataSource, with owner as
 * the observing owner.
 */
package app.core;

import com.torlanix.MainActivity;

import app.observers.LiveDataSource;

public final class LiveDataObserver {
    public static void observeLiveData(MainActivity mainActivity, int n, LiveDataSource liveDataSource, MainActivity owner) {
        liveDataSource.observe(owner, new DialogObserver(mainActivity, n));
    }
}
