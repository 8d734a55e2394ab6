/*
 * Subscriber that shows MainActivity's optional-update dialog once a lookup result arrives. onNext
 * uses the package name and store flag carried by the ResultEvent, and onError uses those from
 * AppConfig.instance. The same builder and callback serve both paths, so the dialog is offered
 * either way.
 */
package app.core;

import android.app.AlertDialog;

import app.config.AppConfig;
import app.ui.helpers.DialogCallback;
import com.torlanix.MainActivity;
import reactive.ErrorReporter;
import rx.SubscriberBase;
import result.ResultEvent;

public class UpdateDialogSubscriber extends SubscriberBase {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final DialogCallback dialogHandler;

    /**
     * On failure the error is reported and the optional-update dialog is shown with the configured
     * package name and store choice.
     */
    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
        MainActivity activity = this.activity;
        AppConfig settings = AppConfig.instance;
        MainActivity.showOptionalUpdateDialog(activity, settings.defaultPackageName(), settings.isNonGooglePlay(),
                builder, dialogHandler);
    }

    @Override
    public void onNext(Object resultEvent) {
        // Each item must be a ResultEvent; any other type throws ClassCastException before the
        // dialog is shown.
        MainActivity.showOptionalUpdateDialog(this.activity, ((ResultEvent) resultEvent).packageName, ((ResultEvent) resultEvent).isNonGooglePlay,
                builder, dialogHandler);
    }

    /**
     * The three references are final and shared by every dialog this subscriber opens.
     */
    public UpdateDialogSubscriber(MainActivity activity, AlertDialog.Builder builder, DialogCallback dialogHandler) {
        this.activity = activity;
        this.builder = builder;
        this.dialogHandler = dialogHandler;
    }
}
