/*
 * When the setting's status is 1, this fetches non-Google-Play data from the view model's
 * repository and saves it to NonGooglePlayPreferences. Unless that data is flagged
 * isNonGooglePlay, it then fetches censor info and stores its expire time, version code and
 * cancelable flag twice: in class-level fields on CensorSetting and in CensorPreferences. The
 * CoroutineScope it receives is never used.
 */
package app.welcome

import android.content.Context
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import kotlinx.coroutines.CoroutineScope
import qc.AppContextProvider
import s3.CensorPreferences
import s3.NonGooglePlayPreferences
import v2.CensorSetting
import y1.PreferenceUtils

class CensorTasksContinuation(
    private val censorSetting: CensorSetting,
    private val viewModel: WelcomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any status other than 1 skips both repository calls and leaves every stored preference
        // untouched.
        if (censorSetting.status != 1) {
            return
        }
        val play: NonGooglePlay? = viewModel.repository.getNonGooglePlay()
        val repository = viewModel.repository
        if (play != null) {
            val preferences = NonGooglePlayPreferences.getInstance(repository.context)
            preferences.appVersion = play.appVersion
            preferences.updateTime = play.updateTime
            preferences.isNonGooglePlay = play.isNonGooglePlay
        }
        // A null result still goes on to the censor info fetch. Only a non-null result flagged
        // isNonGooglePlay stops here, after its values were saved above.
        if (play != null && play.isNonGooglePlay) {
            return
        }
        val censorInfo: CensorInfo = viewModel.repository.getCensorInfo()
        val versionCode = censorInfo.versionCode
        val expireTime = censorInfo.expireTime
        val cancelable = censorInfo.isCancelable
        // The in-memory copies are set first, then each value is written under its own key.
        CensorSetting.expireTime = expireTime
        CensorSetting.versionCode = versionCode
        CensorSetting.cancelable = cancelable
        // commit() writes synchronously inside this suspend call, and each value gets its own edit
        // and commit.
        CensorPreferences
            .getInstance(AppContextProvider.getInstance().context as Context)
            .sharedPreferences
            .edit()
            .putInt("com.torlanix.adultcensor.expiretime", expireTime)
            .commit()
        CensorPreferences
            .getInstance(AppContextProvider.getInstance().context as Context)
            .sharedPreferences
            .edit()
            .putInt("com.torlanix.adultcensor.versioncode", versionCode)
            .commit()
        // The cancelable flag goes into the same CensorPreferences store through
        // PreferenceUtils.putBoolean instead of a direct edit.
        PreferenceUtils.putBoolean(
            CensorPreferences
                .getInstance(AppContextProvider.getInstance().context as Context)
                .sharedPreferences,
            "com.torlanix.adultcensor.cancelable",
            cancelable
        )
    }
}
