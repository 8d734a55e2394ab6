/*
 * Clears the shared PendingFlag when run, closing the back-press window that MainBackPressHandler
 * opened.
 */
package app.core;

public class ResetFlagRunnable implements Runnable {
    public final PendingFlag state;

    @Override
    public void run() {
        state.pending = false;
    }

    public ResetFlagRunnable(PendingFlag state) {
        this.state = state;
    }
}
