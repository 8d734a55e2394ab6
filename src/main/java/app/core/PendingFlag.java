package app.core;

// Set after the first back press, cleared again after a delay.
public class PendingFlag {
    /**
     * Starts false so the first back press shows the toast instead of exiting.
     */
    public boolean pending = false;
}
