package app.core;

import android.app.AlertDialog;

import app.config.AppConfig;
import app.ui.helpers.DialogCallback;
import com.torlanix.MainActivity;
import reactive.ErrorReporter;
import reactive.SubscriberBase;
import result.ResultEvent;

public class ErrorDialogSubscriber extends SubscriberBase {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final DialogCallback dialogHandler;

    /**
     * On failure the error is reported first, and then the force-update dialog still shows, using
     * the configured fallback title and message.
     */
    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
        MainActivity activity = this.activity;
        AppConfig settings = AppConfig.instance;
        MainActivity.showForceUpdateDialog(activity, settings.getUpdateTitle(), settings.getUpdateMessage(),
                builder, dialogHandler);
    }

    @Override
    public void onNext(Object resultEvent) {
        MainActivity.showForceUpdateDialog(activity, ((ResultEvent) resultEvent).title, ((ResultEvent) resultEvent).message,
                builder, dialogHandler);
    }

    public ErrorDialogSubscriber(MainActivity m, AlertDialog.Builder b, DialogCallback d) {
        activity = m;
        builder = b;
        dialogHandler = d;
    }
}
