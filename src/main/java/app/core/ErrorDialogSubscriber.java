/*
 * Subscriber that shows MainActivity's force-update dialog once a lookup result arrives. onNext
 * takes the package name and store flag from the ResultEvent, and onError falls back to the values
 * from AppConfig.instance. Both paths pass the same stored builder and callback, so the dialog
 * appears whether the lookup succeeds or fails.
 */
package app.core;

import android.app.AlertDialog;

import app.config.AppConfig;
import app.ui.helpers.DialogCallback;
import com.torlanix.MainActivity;
import reactive.ErrorReporter;
import rx.SubscriberBase;
import result.ResultEvent;

public class ErrorDialogSubscriber extends SubscriberBase {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final DialogCallback dialogHandler;

    /**
     * On failure the error is reported first, and then the force-update dialog still shows, using
     * the configured package name and store choice.
     */
    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
        MainActivity activity = this.activity;
        AppConfig settings = AppConfig.instance;
        MainActivity.showForceUpdateDialog(activity, settings.defaultPackageName(), settings.isNonGooglePlay(),
                builder, dialogHandler);
    }

    @Override
    public void onNext(Object resultEvent) {
        // Each item is cast to ResultEvent; an item of any other type throws ClassCastException
        // here instead of showing the dialog.
        MainActivity.showForceUpdateDialog(activity, ((ResultEvent) resultEvent).packageName, ((ResultEvent) resultEvent).isNonGooglePlay,
                builder, dialogHandler);
    }

    /**
     * All three values are final and reused for each dialog this subscriber shows.
     */
    public ErrorDialogSubscriber(MainActivity activity, AlertDialog.Builder builder, DialogCallback dialogHandler) {
        this.activity = activity;
        this.builder = builder;
        this.dialogHandler = dialogHandler;
    }
}
