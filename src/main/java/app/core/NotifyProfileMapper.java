/*
 * RxJava mapping function that turns a NotifyProfileReturnCode into the result of the profile
 * update call, depending on the start and end versions it was built with. If start is zero or
 * less, every push profile is switched on before the update. If start is below end, MainActivity
 * first applies the upgrades between the two versions to the list. Otherwise no update is made and
 * an empty Flowable is returned.
 */
package app.core;

import com.torlanix.MainActivity;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Iterator;

public final class NotifyProfileMapper implements Function {
    public final MainActivity activity;
    public final int start;
    public final int end;

    @Override
    public final Object apply(Object notifyProfileReturnCode) {
        int defaultRequestCode = MainActivity.defaultRequestCode;
        NotifyProfileReturnCode returnCode = (NotifyProfileReturnCode) notifyProfileReturnCode;
        final MainActivity profileContext = this.activity;
        final int oldVersion = start;
        final int newVersion = end;
        // Example: start 0 with end 3 takes this branch and ignores end; start 2 with end 3 goes
        // to the upgrade branch; start 3 with end 3 returns empty.
        if (oldVersion <= 0) {
            Iterator<NotifyProfile> iter = returnCode.Data.APPPushProfileList.iterator();
            while (iter.hasNext()) {
                // The profiles are changed in place, so the same returnCode object that is sent
                // carries the switched-on values.
                iter.next().switchValue = true;
            }
            return TorlaNixApiClient.updateNotifyProfile(returnCode);
        }
        if (oldVersion < newVersion) {
            profileContext.applyNotifyProfileUpgrades(oldVersion, newVersion, returnCode.Data.APPPushProfileList);
            return TorlaNixApiClient.updateNotifyProfile(returnCode);
        }
        // An empty Flowable completes without items, so the stream ends normally and nothing is
        // sent.
        return Flowable.empty();
    }

    public NotifyProfileMapper(MainActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }
}
