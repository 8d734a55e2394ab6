/*
 * Builds a VIEW-style navigation step by filling an intent with a formatted data URI, a category
 * and extras, then wrapping a launch intent in an IntentLauncher.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import navigator.IntentLauncher;

public final class IntentFactory {
    public static IntentLauncher buildIntent(String format, Object[] formatArgs, Intent intent, String category, Bundle extras, Intent launchIntent) {
        // String.format throws IllegalFormatException when formatArgs do not match format;
        // Uri.parse does not validate the result.
        intent.setData(Uri.parse(String.format(format, formatArgs)));
        intent.addCategory(category);
        intent.putExtras(extras);
        // The launcher wraps launchIntent, not intent; DeferredAction passes the same object for
        // both, so the filled intent is the one launched.
        return new IntentLauncher(launchIntent);
    }
}
