/*
 * Wraps one of six UI targets as a no-argument Kotlin function, so an action on that target can be
 * stored and run later through invoke. Each constructor overload fixes kind to match the type of
 * target it receives. invoke switches on kind, casts target back to that type and performs its
 * action: a permission request, a listener or callback call, opening a large picture view, or
 * closing a popup. Both fields are final, so kind and target stay paired for the object's
 * lifetime.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import actions.ActionHost;
import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.module.coupon.ui.list.CouponListController;
import com.torlanix.ui.AddShoppingCartButton;

import kotlin.jvm.functions.Function0;
import navigator.AppResources;
import navigator.IntentLauncher;
import unnamed.IntentFactory;
import picture.PictureFragment;
import popup.PopupController;
import v4.ActionSheet;

public final class DeferredAction implements Function0 {
    /**
     * Selects the branch in invoke; it is 0 to 5, set by the constructor that matches the target's
     * type.
     */
    public final int kind;
    /**
     * Held as Object so one class can carry any of the six types; invoke casts it back according
     * to kind.
     */
    public final Object target;

    /**
     * Every branch returns the same kotlin.Unit value, and an unmatched kind does nothing and returns
     * it too.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final MainActivity m = (MainActivity) target;
                // Requests permissions through the activity's helper with the default request
                // code; the new MainPermissionCallback, built on this activity, receives the
                // outcome.
                m.helper.request(m, new MainPermissionCallback(m), PermissionHelper.DEFAULT_REQUEST);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                final ActionHost host = (ActionHost) target;
                ActionSheet.Listener listener = host.listener;
                // The listener may be unset, so the call is skipped when it is null.
                if (listener != null) {
                    listener.onAction();
                }
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                final PictureFragment fragment = (PictureFragment) target;
                final int requestCode = PictureFragment.requestCode;
                Context context = fragment.getContext();
                String imageUrl = fragment.picture.url;
                Resources resources = AppResources.resources;
                Bundle bundle = new Bundle();
                // The image URL goes into the bundle under this key; whoever reads the intent
                // needs the identical string to find it.
                bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl",
                        imageUrl);
                String scheme = AppResources.resources.getString(R.string.scheme_large_picture);
                Intent intent = new Intent("android.intent.action.VIEW");
                // IntentFactory formats URI_FORMAT with the large-picture scheme into the intent's
                // data URI and adds the default category and the bundle. Because the same intent
                // is passed twice, the returned launcher starts this filled intent from the
                // fragment's context.
                IntentFactory.buildIntent(IntentLauncher.URI_FORMAT, new Object[]{scheme}, intent,
                        "android.intent.category.DEFAULT", bundle, intent).launch(context);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                CouponListController controller = (CouponListController) target;
                // Unlike kinds 1 and 5, callback is called without a null check, so it has to be
                // set before this action runs.
                controller.callback.onAction();
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                final PopupController controller = (PopupController) target;
                int requestCode = PopupController.requestCode;
                controller.close();
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                final AddShoppingCartButton button = (AddShoppingCartButton) target;
                final AddShoppingCartButton.Listener listener = button.listener;
                // As in kind 1, a button with no listener turns the click into a no-op.
                if (listener != null) {
                    listener.onClick();
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    /**
     * Each constructor pairs one target type with a fixed kind; a new target type needs both a new
     * constructor and a matching case in invoke.
     */
    public DeferredAction(MainActivity target) {
        this.target = target;
        kind = 0;
    }

    public DeferredAction(ActionHost target) {
        this.target = target;
        kind = 1;
    }

    public DeferredAction(PictureFragment target) {
        this.target = target;
        kind = 2;
    }

    public DeferredAction(CouponListController target) {
        this.target = target;
        kind = 3;
    }

    public DeferredAction(PopupController target) {
        this.target = target;
        kind = 4;
    }

    public DeferredAction(AddShoppingCartButton target) {
        this.target = target;
        kind = 5;
    }
}
