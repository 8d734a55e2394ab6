/*
 * Dialog click listener whose behaviour is chosen by an int kind, with three shared instances for
 * the cases in use. Only kind 0 acts on the dialog, by cancelling it; any other kind returns and
 * leaves the dialog as it is.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment;
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment;

/*
 * Listener used to handle the activity's dialogs.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 cancels, while 1 or any other value leaves the dialog
     * untouched.
     */
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instance for cancel buttons; cancelling also fires the dialog's cancel listener, if
     * one is set.
     */
    public static final DialogClickListener CANCEL = new DialogClickListener(0);

    public static final DialogClickListener VERIFY_CODE = new DialogClickListener(1);

    public static final DialogClickListener GLOBAL_PAY = new DialogClickListener(2);

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                int m = VerifyCodeFragment.requestCode;
                // no handling code.
                return;
            // Catches kind 2 and any other value that is neither 0 nor 1.
            default:
                int w0 = GlobalPayReadyFragment.requestCode;
                // do nothing
                return;
        }
    }
}
