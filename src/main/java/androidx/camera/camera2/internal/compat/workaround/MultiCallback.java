/*
 * Adapts many unrelated callback interfaces onto one class so a single object can be handed to
 * camera, input, login, transport, media and config APIs. Each constructor stores the object it
 * wraps in target and fixes kind. Each interface method casts target to the type that method
 * expects and forwards its arguments to a static helper or an instance method of that type,
 * returning the result unchanged. Methods that several constructors share switch on kind, while
 * the rest ignore it. An instance should only be called through the interface that matches its
 * constructor, because any other method would throw ClassCastException for a target of another
 * type.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.extensions.ExtensionsManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, FileDownloadTask.Callback, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, SynchronizationGuard.CriticalSection, BinarySearchSeeker.SeekTimestampConverter, RequirementsWatcher.Listener, CacheWriter.ProgressListener, ExtractorsFactory, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, Deferred.DeferredHandler, Continuation, SuccessContinuation {
    // Selects which wrapped callback this instance dispatches to.
    public final int kind;
    /**
     * Wrapped object, typed as Object so one field serves every kind; each method recovers it with
     * a cast chosen by kind. Being final, an instance stays bound to one target for its whole
     * life.
     */
    public final Object target;

    /**
     * Kind 7, used by onCommitContent. Kind numbers do not follow declaration order
     * (WorkInitializer is 17 while the two stores declared after it are 15 and 16), so find a kind
     * by its constructor, not by position.
     */
    public MultiCallback(View view) {
        this.kind = 7;
        this.target = view;
    }

    /**
     * Kinds 0 to 6 are the ones attachCompleter switches on; kind 6 reaches it through the default
     * branch.
     */
    public MultiCallback(WaitForRepeatingRequestStart waitForRepeatingRequestStart) {
        this.kind = 0;
        this.target = waitForRepeatingRequestStart;
    }

    public MultiCallback(CameraRepository cameraRepository) {
        this.kind = 1;
        this.target = cameraRepository;
    }

    public MultiCallback(DeferrableSurface deferrableSurface) {
        this.kind = 2;
        this.target = deferrableSurface;
    }

    public MultiCallback(LiveDataObservable liveDataObservable) {
        this.kind = 3;
        this.target = liveDataObservable;
    }

    public MultiCallback(YuvToJpegProcessor yuvToJpegProcessor) {
        this.kind = 5;
        this.target = yuvToJpegProcessor;
    }

    public MultiCallback(ExtensionsManager extensionsManager) {
        this.kind = 6;
        this.target = extensionsManager;
    }

    /**
     * Kinds 9, 10 and 11 share onCompleted(GraphResponse), with 11 handled by the default branch.
     */
    public MultiCallback(ContextChooseDialog contextChooseDialog) {
        this.kind = 9;
        this.target = contextChooseDialog;
    }

    public MultiCallback(ContextCreateDialog contextCreateDialog) {
        this.kind = 10;
        this.target = contextCreateDialog;
    }

    public MultiCallback(ContextSwitchDialog contextSwitchDialog) {
        this.kind = 11;
        this.target = contextSwitchDialog;
    }

    public MultiCallback(LoginFragment loginFragment) {
        this.kind = 12;
        this.target = loginFragment;
    }

    public MultiCallback(ProfilePictureView profilePictureView) {
        this.kind = 13;
        this.target = profilePictureView;
    }

    /**
     * Kinds 14 to 17 share execute, with 17 handled by the default branch.
     */
    public MultiCallback(Uploader uploader) {
        this.kind = 14;
        this.target = uploader;
    }

    public MultiCallback(WorkInitializer workInitializer) {
        this.kind = 17;
        this.target = workInitializer;
    }

    public MultiCallback(ClientHealthMetricsStore clientHealthMetricsStore) {
        this.kind = 15;
        this.target = clientHealthMetricsStore;
    }

    public MultiCallback(EventStore eventStore) {
        this.kind = 16;
        this.target = eventStore;
    }

    /**
     * Kind 21: the format is only passed to DefaultMediaSourceFactory when createExtractors is
     * called, not at construction.
     */
    public MultiCallback(Format format) {
        this.kind = 21;
        this.target = format;
    }

    /**
     * Kind 22 wraps another ExtractorsFactory and uses it when createProgressiveMediaExtractor is
     * called for a player.
     */
    public MultiCallback(ExtractorsFactory extractorsFactory) {
        this.kind = 22;
        this.target = extractorsFactory;
    }

    /**
     * Kind 18, used only by timeUsToTargetTime.
     */
    public MultiCallback(FlacStreamMetadata flacStreamMetadata) {
        this.kind = 18;
        this.target = flacStreamMetadata;
    }

    public MultiCallback(DownloadManager downloadManager) {
        this.kind = 19;
        this.target = downloadManager;
    }

    public MultiCallback(ProgressiveDownloader progressiveDownloader) {
        this.kind = 20;
        this.target = progressiveDownloader;
    }

    public MultiCallback(RandomTrackSelection.Factory factory) {
        this.kind = 23;
        this.target = factory;
    }

    public MultiCallback(VideoFrameReleaseHelper videoFrameReleaseHelper) {
        this.kind = 24;
        this.target = videoFrameReleaseHelper;
    }

    public MultiCallback(Task task) {
        this.kind = 28;
        this.target = task;
    }

    /**
     * Kind 4 belongs to the attachCompleter group even though this constructor is declared late.
     */
    public MultiCallback(ListenableFuture listenableFuture) {
        this.kind = 4;
        this.target = listenableFuture;
    }

    /**
     * Kinds 25 to 29 serve the Firebase callbacks: handle, and the two then overloads.
     */
    public MultiCallback(CrashlyticsNativeComponentDeferredProxy proxy) {
        this.kind = 25;
        this.target = proxy;
    }

    public MultiCallback(SessionReportingCoordinator sessionReportingCoordinator) {
        this.kind = 26;
        this.target = sessionReportingCoordinator;
    }

    public MultiCallback(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.kind = 29;
        this.target = fetchResponse;
    }

    public MultiCallback(List list) {
        this.kind = 8;
        this.target = list;
    }

    /**
     * Kind 27: the latch is passed, together with the finished task, to Utils.c inside then(Task).
     */
    public MultiCallback(CountDownLatch countDownLatch) {
        this.kind = 27;
        this.target = countDownLatch;
    }

    /**
     * Resolver for CallbackToFutureAdapter: the target receives the completer so it can finish the
     * future later, and the returned object becomes the future's label. For example, an instance
     * built from a ListenableFuture has kind 4, so Futures.a gets that future and the completer.
     * Any kind outside 0 to 5 falls to the default branch and is cast to ExtensionsManager.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.target, completer);
            case 1:
                return CameraRepository.a((CameraRepository) this.target, completer);
            case 2:
                return DeferrableSurface.b((DeferrableSurface) this.target, completer);
            case 3:
                return LiveDataObservable.d((LiveDataObservable) this.target, completer);
            case 4:
                return Futures.a((ListenableFuture) this.target, completer);
            case 5:
                return YuvToJpegProcessor.a((YuvToJpegProcessor) this.target, completer);
            default:
                return ExtensionsManager.b((ExtensionsManager) this.target, completer);
        }
    }

    /**
     * Kind 23: each adaptive selection is delegated, with its track definition, to the wrapped
     * RandomTrackSelection.Factory.
     */
    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Kind 21: a new request goes to DefaultMediaSourceFactory.a on every call, with the stored
     * format.
     */
    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a((Format) this.target);
    }

    /**
     * Kind 22: the wrapped extractors factory and the player id are handed to
     * ProgressiveMediaSource.Factory.a, which builds the extractor.
     */
    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    /**
     * Body of a SynchronizationGuard critical section, whose return value goes back to the code
     * that runs the section. Kinds 15 and 16 call the store's own method directly, and 14 uses a
     * static helper. Every other kind takes the default branch and is cast to WorkInitializer.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 14:
                return Uploader.i((Uploader) this.target);
            case 15:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 16:
                return ((EventStore) this.target).cleanUp();
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    /**
     * Kind 25: invoked with the provider once it becomes available, and forwards both the proxy
     * and the provider.
     */
    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    /**
     * Kind 7: the view, content info, flags and options go through unchanged, and the boolean
     * result tells the input connection whether the content was accepted.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List) this.target, file);
    }

    /**
     * Kind 9 goes to ContextChooseDialog and 10 to ContextCreateDialog. Any other kind, meaning
     * 11, goes through the default branch to ContextSwitchDialog. Each branch returns, so nothing
     * falls through.
     */
    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 9:
                ContextChooseDialog.b((ContextChooseDialog) this.target, graphResponse);
                return;
            case 10:
                ContextCreateDialog.b((ContextCreateDialog) this.target, graphResponse);
                return;
            default:
                ContextSwitchDialog.b((ContextSwitchDialog) this.target, graphResponse);
                return;
        }
    }

    /**
     * Kind 13: the finished image response is forwarded to the profile picture view.
     */
    @Override
    public final void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
    }

    /**
     * Kind 12: the login result is forwarded to the fragment through LoginFragment.Z2.
     */
    @Override
    public final void onCompleted(LoginClient.Result result) {
        LoginFragment.Z2((LoginFragment) this.target, result);
    }

    /**
     * Kind 24: the display reported by the listener is forwarded to the frame release helper.
     */
    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * Kind 20: the three progress counters reported by CacheWriter are forwarded unchanged to the
     * downloader.
     */
    @Override
    public final void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    /**
     * Kind 19: the watcher and its new requirements state are forwarded to the download manager.
     */
    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    /**
     * Kind 29, a SuccessContinuation: the successful result is cast to ConfigContainer, so it must
     * be one, and the returned Task carries the chain on.
     */
    @Override
    public final Task then(Object obj) {
        return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Kinds 26 and 27 hand the completed task to their helpers. Kind 28 arrives through the
     * default branch, where target is itself a Task, and FirebaseRemoteConfig.h receives both
     * tasks.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 26:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
            case 27:
                return Utils.c((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.target, task);
        }
    }

    /**
     * Kind 18: a seek time from the binary-search seeker is turned into a target value with the
     * FLAC stream metadata's getSampleNumber, so the search compares sample numbers.
     */
    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }
}
