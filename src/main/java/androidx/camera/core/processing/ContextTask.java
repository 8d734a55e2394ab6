/*
 * Packs three captured values into one object that can serve as the callback for one of several
 * asynchronous APIs: a surface transformation listener, a future resolver, a synchronized critical
 * section, a task continuation, or a request-chain handler that builds HTTP calls. The chosen
 * constructor fixes kind and fills first, second and third. Each interface method casts those
 * slots back and forwards them, with its own argument, to one helper. Only call switches on kind,
 * which separates a message POST (kind 4) from a friends GET (kind 5, reached through the default
 * branch).
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.camera.core.CameraProvider;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.extensions.internal.VersionName;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.linecorp.linesdk.a_2;

import java.util.List;
import java.util.Map;

import future.GraphFuture;

import graph.GraphClient;

import chain.RequestChain;

import request.GraphRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import util.GraphUrls;
import util.JsonUtils;

public final class ContextTask implements SurfaceRequest.TransformationInfoListener, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, Continuation, GraphClient.ResultHandler {
    // Selects which wrapped callback this instance dispatches to.
    public final int kind;
    /**
     * What the three slots hold depends on kind. For example, kind 0 holds the surface output and
     * the input and output surfaces, and kind 4 holds the client, the recipient and the message
     * list.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ContextTask(SurfaceOutput surfaceOutput, SettableSurface inputSurface, SettableSurface outputSurface) {
        this.kind = 0;
        this.first = surfaceOutput;
        this.second = inputSurface;
        this.third = outputSurface;
    }

    public ContextTask(VersionName versionName, Context context, CameraProvider cameraProvider) {
        this.kind = 1;
        this.first = versionName;
        this.second = context;
        this.third = cameraProvider;
    }

    public ContextTask(DefaultScheduler defaultScheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.kind = 2;
        this.first = defaultScheduler;
        this.second = transportContext;
        this.third = eventInternal;
    }

    public ContextTask(FirebaseRemoteConfig firebaseRemoteConfig, Task firstTask, Task secondTask) {
        this.kind = 3;
        this.first = firebaseRemoteConfig;
        this.second = firstTask;
        this.third = secondTask;
    }

    /**
     * Kind 5: pageToken may be null or empty, in which case call sends no pageToken parameter.
     */
    public ContextTask(GraphClient graphClient, a_2 serverKeyHolder, String pageToken) {
        this.kind = 5;
        this.first = graphClient;
        this.second = serverKeyHolder;
        this.third = pageToken;
    }

    public ContextTask(GraphClient graphClient, String to, List messages) {
        this.kind = 4;
        this.first = graphClient;
        this.second = to;
        this.third = messages;
    }

    /**
     * Kind 1: the version, context and camera provider are passed to ExtensionsManager.a together
     * with the completer.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ExtensionsManager.a((VersionName) this.first, (Context) this.second, (CameraProvider) this.third, completer);
    }

    /**
     * Kind 2: the scheduler, transport context and event are passed to DefaultScheduler.b, which
     * runs inside the guard's critical section.
     */
    @Override
    public final Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    /**
     * Kind 0: each transformation update is forwarded together with the stored surface output and
     * both surfaces.
     */
    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.a((SurfaceOutput) this.first, (SettableSurface) this.second, (SettableSurface) this.third, transformationInfo);
    }

    /**
     * Kind 3: the two stored tasks and the completed one are passed to FirebaseRemoteConfig.g
     * together.
     */
    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
    }

    /**
     * Builds the request for the stored arguments; in both branches the headers come from the
     * request chain.
     */
    @Override
    public final GraphFuture call(RequestChain requestChain) {
        switch (this.kind) {
            case 4: {
                GraphClient graphClient = (GraphClient) this.first;
                String str = (String) this.second;
                List list = (List) this.third;
                GraphRequestBuilder graphRequestBuilder = graphClient.requestBuilder;
                String body;
                // The body is {"to": recipient, "messages": list}. A JSONException is turned into
                // an error response that is returned as the future rather than thrown.
                try {
                    JSONObject jSONObject = new JSONObject();
                    JsonUtils.put(jSONObject, "to", str);
                    JsonUtils.putArray(jSONObject, "messages", list);
                    body = jSONObject.toString();
                } catch (JSONException e) {
                    // Serialization failed, so the call ends here and no POST is sent.
                    return graphRequestBuilder.errorResponse(e);
                }
                // Posts to the base URI extended with the message/v3 and send path pieces, and the
                // parser reads the result under the status key.
                return graphRequestBuilder.first.post(GraphUrls.buildUri(graphRequestBuilder.baseUri, "message/v3", "send"), GraphRequestBuilder.headersFor(requestChain), body, new GraphRequestBuilder.KeyedResultParser("status"));
            }
            default: {
                GraphClient graphClient2 = (GraphClient) this.first;
                a_2 serverKeyHolder = (a_2) this.second;
                String str2 = (String) this.third;
                GraphRequestBuilder graphRequestBuilder2 = graphClient2.requestBuilder;
                // The GET target adds the graph/v2, friends and approvers pieces to the base URI.
                Uri uri = GraphUrls.buildUri(graphRequestBuilder2.baseUri, "graph/v2", "friends", "approvers");
                // The server key taken from the holder is sent as the sort parameter.
                Map<String, String> params = GraphUrls.buildParams("sort", serverKeyHolder.getServerKey());
                // TextUtils.isEmpty is true for both null and "", so pageToken is added only when
                // it has text: null leaves only sort, while "abc" also adds pageToken=abc.
                if (!TextUtils.isEmpty(str2)) {
                    params.put("pageToken", str2);
                }
                return graphRequestBuilder2.first.get(uri, GraphRequestBuilder.headersFor(requestChain), params, GraphRequestBuilder.friendsParser);
            }
        }
    }
}
