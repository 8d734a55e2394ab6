/*
 * Maps items of the member-binding stream to follow-up Publishers, with the branch chosen by
 * classId. With id 0 the input is an API ReturnCode. On API0001 it requests VIP member info for
 * the shop. Any other code shows an error dialog, posts a task to the fragment's open-card layout,
 * and yields an empty Flowable. With any other id the input is the VIP reply: it is cached, member
 * preferences are migrated if needed and the full name is stored, then the present-validation
 * request is started through a MemberBindingRepo.
 */
package app.brivanor

import android.os.Bundle
import analytics.AnalyticsTracker
import app.config.AppConfig
import app.core.AppContextHolder
import app.core.PresentValidationOnSubscribe
import app.core.TaskRunnable
import app.feature.MemberFeature
import app.prefs.PreferenceEntry
import app.prefs.PreferenceMigrator
import app.prefs.PreferenceValueType
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import app.url.ApiErrorCode
import com.torlanix.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import prefs.DefaultPrefs
import utils.SchedulerTransformer

/**
 * classId 0 expects a ReturnCode and any other value expects a VipMemberDataRoot. An input of the
 * wrong type fails the cast with ClassCastException.
 */
class MemberBindingMapper(private val fragment: MemberBindingFragment, private val classId: Int) : Function<Any, Publisher<*>> {

    override fun apply(o: Any): Publisher<*> {
        return when (classId) {
            0 -> {
                val code = o as ReturnCode
                val flowable: Flowable<*>
                // The return code is compared as a string against the string form of
                // ApiErrorCode.API0001. Every other code takes the error-dialog path.
                if (code.ReturnCode.equals(ApiErrorCode.API0001.toString())) {
                    val config = AppConfig
                    val shopId = config.getShopId()
                    val locationMember = config.isFeatureEnabled(MemberFeature.LocationMember)
                    // The shop id and the LocationMember feature flag both come from AppConfig.
                    // The request is composed with SchedulerTransformer.
                    flowable = TorlaNixApiClient.apiServices.memberService.getVipInfo(shopId, locationMember).compose(SchedulerTransformer())
                } else {
                    val activity = fragment.requireActivity()
                    activity.getString(R.string.dialog_error_title)
                    val message = code.Message
                    val listener = com.facebook.login.LoginPromptClickListener(activity)
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialog = ErrorDialogFragment()
                    // Tapping the dialog is handled by a LoginPromptClickListener bound to the
                    // activity. The bundle below supplies an empty title and the server's Message
                    // as the text.
                    dialog.listener = listener
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    bundle.putString("message", message)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                    // post queues TaskRunnable on the layout's UI message queue, so it runs after
                    // this method returns rather than inline.
                    fragment.openCardLayout.post(TaskRunnable(fragment))
                    // An empty Flowable emits no items and completes, so a failed code produces
                    // nothing further downstream of this mapping.
                    flowable = Flowable.empty<Any>()
                }
                flowable
            }
            else -> {
                // The reply may be null. The cache and preference writes run only when datum and
                // vipMemberInfo are both present, but the validation request at the end starts in
                // every case.
                val root = o as VipMemberDataRoot?
                if (root != null && root.datum != null && root.datum.vipMemberInfo != null) {
                    // The whole root is serialized with the client's Gson and saved under a fixed
                    // key in a private (mode 0) preferences file. apply() writes to disk
                    // asynchronously.
                    val json = TorlaNixApiClient.gson.toJson(root)
                    val editor = AppContextHolder.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", 0).edit()
                    editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", json)
                    editor.apply()
                    val context = fragment.requireContext()
                    val preferences = PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
                    // Runs only while the BrivaNor preferences are not yet marked as migrated. The
                    // listed keys and their value types are passed to migrate together with the
                    // default preferences. Gender is the only Long entry.
                    if (!PreferenceMigrator.isMigrated(preferences)) {
                        val defaultPreferences = DefaultPrefs.get(context)
                        val entries = ArrayList<PreferenceEntry>()
                        val stringType = PreferenceValueType.String
                        entries.add(PreferenceEntry("com.login.member.typedef", stringType))
                        entries.add(PreferenceEntry("com.login.member.fullname", stringType))
                        entries.add(PreferenceEntry("com.login.member.gender", PreferenceValueType.Long))
                        entries.add(PreferenceEntry("com.login.member.barcode", stringType))
                        entries.add(PreferenceEntry("com.login.member.barcodetype", stringType))
                        entries.add(PreferenceEntry("com.login.member.einvoicecarrier", stringType))
                        entries.add(PreferenceEntry("com.login.member.first.name", stringType))
                        entries.add(PreferenceEntry("com.login.member.last.name", stringType))
                        entries.add(PreferenceEntry("com.login.member.email", stringType))
                        entries.add(PreferenceEntry("com.login.member.birthday", stringType))
                        entries.add(PreferenceEntry("com.login.member.cellphone", stringType))
                        entries.add(PreferenceEntry("com.login.member.country.code", stringType))
                        entries.add(PreferenceEntry("com.login.member.country.profile.id", stringType))
                        PreferenceMigrator.migrate(preferences, defaultPreferences, entries)
                    }
                    val fullName = root.datum.vipMemberInfo.fullName
                    val memberEditor = preferences.edit()
                    // A non-empty name is also sent to the analytics profile tracker when one
                    // exists. A null or empty name is stored as an empty string, which overwrites
                    // any earlier stored name.
                    if (fullName != null && !fullName.isEmpty()) {
                        val tracker = AnalyticsTracker.getInstance()
                        val client = tracker.profileTracker
                        if (client != null) {
                            client.setName(fullName)
                        }
                        memberEditor.putString("com.login.member.fullname", fullName)
                    } else {
                        memberEditor.putString("com.login.member.fullname", "")
                    }
                    memberEditor.apply()
                }
                // A new repo is created for each item. PresentValidationOnSubscribe drives the
                // request, and BUFFER keeps emitted values until downstream requests them.
                val repo = MemberBindingRepo()
                Flowable.create(PresentValidationOnSubscribe(repo), BackpressureStrategy.BUFFER)
            }
        }
    }
}
