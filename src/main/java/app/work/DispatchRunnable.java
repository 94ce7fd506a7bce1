/*
 * Packs many small deferred actions into one Runnable. The kind fixed at construction picks a
 * branch of run(), and that branch casts target to the type it expects and acts on it. The
 * branches cover an auto-scroll animation step, measurement service start-up, background and
 * upload scheduling, and a wake lock timeout. They also cover touch event replay, a remote config
 * fetch, and several view and connection callbacks. The branches share no state beyond the two
 * final fields. Kind 1 reposts the same instance on each animation frame until its ramp ends, so
 * one object drives the whole animation.
 */
package app.work;

import viewsupport.ViewAnimators;

import shared.FetchContinuation;
import shared.EngagementTracker;

import sources.PlaybackItem;

import autoscroll.ToggleItem;

import measurement.BackgroundTransition;
import measurement.DelayedTask;
import measurement.LifecycleTracker;
import measurement.FlagDefinition;
import measurement.Flags;
import measurement.SessionComponent;
import measurement.FrontendTask;
import measurement.UploadController;
import measurement.ControllerArgs;
import measurement.Logger;
import measurement.NetworkComponent;
import measurement.MeasurementUtils;
import measurement.UploadDispatcher;
import measurement.MeasurementFrontend;
import measurement.AppMetadata;
import measurement.RuntimeHolder;
import measurement.PersistedState;
import measurement.DownloadItemContent;
import measurement.UploadStateHolder;
import measurement.ConfigSource;
import measurement.MeasurementStore;
import measurement.ClientTask;
import measurement.PlayerParams;
import measurement.WorkScheduler;
import measurement.MeasurementRuntime;
import measurement.ServiceCall;
import measurement.ServiceConnector;
import measurement.ServiceClient;
import measurement.UploadSettings;

import compose.ComposeHostView;

import callbacks.PendingCallback;

import fragments.HubItemContent;

import lists.ScrollableList;

import remoteconfig.EpisodeItemContent;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.internal.C_2;
import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;

import requests.RequestOwner;

/**
 * Instances never change after construction. If kind and target do not match, nothing fails until
 * run() casts target, which then throws a ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector read by run(). Values 0 to 24 have their own cases, and any other value
     * falls through to the default toolbar branch.
     */
    public final int kind;
    public final Object target;

    /**
     * General constructor. The caller must pass an object whose type matches the branch that i
     * selects.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 stores only the holder. run() then clears the list held in its job field.
     */
    public DispatchRunnable(RequestOwner owner, TimedRequestHolder task) {
        this.kind = 0;
        this.target = task;
    }

    /**
     * Kind 2 stores the dispatcher so that run() can start an upload cycle on its controller.
     */
    public DispatchRunnable(UploadDispatcher dispatcher, boolean bool) {
        this.kind = 2;
        this.target = dispatcher;
    }

    /**
     * Kind 6 stores the controller whose components run() builds and starts.
     */
    public DispatchRunnable(UploadController controller, ControllerArgs args) {
        this.kind = 6;
        this.target = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Empties the holder's job list in place. This cast expects job to hold an ArrayList,
            // while the holder's own methods cast the same field to a coroutine Job or a pointer
            // batch.
            case 0:
                ((ArrayList) ((TimedRequestHolder) this.target).job).clear();
                return;
            case 1:
                ToggleItem toggleItem = (ToggleItem) this.target;
                // Returning without reposting is what ends the frame loop once the item has
                // stopped animating.
                if (!toggleItem.animating) {
                    return;
                }
                boolean needsReset = toggleItem.needsReset;
                autoscroll.ScrollRamp scroller = toggleItem.scroller;
                // A pending reset restarts the ramp at the current animation time with no stop
                // time. deltaTime is set to the same time, so the first frame measures zero
                // elapsed time rather than time since an older start.
                if (needsReset) {
                    toggleItem.needsReset = false;
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = currentAnimationTimeMillis;
                    scroller.stopTime = -1L;
                    scroller.deltaTime = currentAnimationTimeMillis;
                    scroller.stopValue = 0.5f;
                }
                // Ends the loop when the ramp-down after a recorded stop time has fully passed, or
                // when the item says it should no longer animate. A stopTime of -1 never passes
                // the first test.
                if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !toggleItem.shouldAnimate()) {
                    toggleItem.animating = false;
                    return;
                }
                boolean needsCancel = toggleItem.needsCancel;
                View view = toggleItem.targetView;
                // Sends a single cancel event (action 3) at the current uptime, so the view drops
                // any touch gesture in progress before scrolling takes over. The event is recycled
                // right after dispatch.
                if (needsCancel) {
                    toggleItem.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent motionEventObtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(motionEventObtain);
                    motionEventObtain.recycle();
                }
                // deltaTime is zero only if the ramp was never started. Scrolling in that state
                // fails loudly instead of using a meaningless elapsed time.
                if (scroller.deltaTime == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                float value = scroller.valueAt(currentAnimationTimeMillis2);
                // Elapsed time is measured from the previous frame and deltaTime moves forward, so
                // each frame scrolls only for its own slice of time.
                long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                scroller.deltaTime = currentAnimationTimeMillis2;
                // Scroll by the elapsed time scaled by the ramp value and the velocity
                float delta = (elapsed * ((((-4.0f) * value) * value) + (4.0f * value))) * scroller.velocity;
                // Worked example: value 0.5 gives -4·0.25 + 2 = 1, so 16 ms at velocity 2 scrolls
                // 32 px. Values 0 and 1 give a factor of 0, so the ramp's ends scroll nothing. The
                // cast truncates toward zero.
                toggleItem.listView.scrollListBy((int) delta);
                WeakHashMap weakHashMap = ViewAnimators.animators;
                // Reposts this same runnable for the next frame. The loop continues until one of
                // the early returns above fires.
                view.postOnAnimation(this);
                return;
            // Kind 2 hands control straight to the controller's upload cycle and does nothing
            // else.
            case 2:
                ((UploadDispatcher) this.target).controller.runUploadCycle();
                return;
            // Reports the measurement service as disconnected to its client. The component name is
            // built from the runtime's context and the service class name.
            case 3:
                ServiceConnector connector = (ServiceConnector) this.target;
                ServiceClient client = connector.client;
                Context context = ((MeasurementRuntime) client.runtime).context;
                ServiceClient.handleServiceDisconnected(connector.client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            // Does not call the client directly. It makes sure the runtime's scheduler is ready
            // and posts a ClientTask of kind 2 for that client onto it.
            case 4:
                ServiceConnector pendingConnector = (ServiceConnector) ((PendingCallback) this.target).connector;
                ServiceClient pendingClient = pendingConnector.client;
                WorkScheduler scheduler = ((MeasurementRuntime) pendingClient.runtime).scheduler;
                MeasurementRuntime.ensureReady(scheduler);
                scheduler.post(new ClientTask(pendingClient, 2));
                return;
            // Background handling runs in a fixed order. It marks the persisted state and the
            // tracker as backgrounded, closes the engagement period, logs the timestamp, notifies
            // the service, and then optionally schedules a batch upload.
            case 5:
                BackgroundTransition transition = (BackgroundTransition) this.target;
                LifecycleTracker tracker = (LifecycleTracker) transition.owner.tracker;
                tracker.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
                Logger logger = runtime.logger;
                MeasurementRuntime.ensureReady(logger);
                logger.debug.log("Application going to the background");
                PersistedState persistedState = runtime.state;
                MeasurementRuntime.ensureCreated(persistedState);
                persistedState.appBackgrounded.set(true);
                tracker.checkOnWorkerThread();
                tracker.backgrounded = true;
                DownloadItemContent measurementConfig = runtime.config;
                // When engagement tracking is enabled, the time elapsed at the transition is
                // recorded as a final engagement and the engagement timer is cancelled.
                if (!measurementConfig.isEngagementTrackingDisabled()) {
                    long elapsedMillis = transition.elapsedMillis;
                    EngagementTracker engagement = tracker.engagement;
                    engagement.recordEngagement(elapsedMillis, false, false);
                    ((DelayedTask) engagement.timer).cancel();
                }
                Logger backgroundLogger = runtime.logger;
                MeasurementRuntime.ensureReady(backgroundLogger);
                Long timestampMillis = transition.timestampMillis;
                backgroundLogger.verbose.logValue(timestampMillis, "Application backgrounded at: timestamp_millis");
                MeasurementFrontend frontend = runtime.frontend;
                MeasurementRuntime.ensureActive(frontend);
                frontend.checkOnWorkerThread();
                frontend.checkInitialized();
                MeasurementRuntime frontendRuntime = (MeasurementRuntime) frontend.runtime;
                ServiceClient serviceClient = frontendRuntime.serviceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // A remote service older than version 242600 is not notified
                notifyService: {
                    // Only a remote service gets a version check; a local service is always
                    // notified. The labeled break skips only the notification, so the upload
                    // scheduling below still runs.
                    if (serviceClient.isRemoteService()) {
                        MeasurementUtils serviceUtils = ((MeasurementRuntime) serviceClient.runtime).utils;
                        MeasurementRuntime.ensureCreated(serviceUtils);
                        if (serviceUtils.serviceVersion() < 242600) {
                            break notifyService;
                        }
                    }
                    ServiceClient activeClient = frontendRuntime.serviceClient();
                    activeClient.checkOnWorkerThread();
                    activeClient.checkInitialized();
                    // Builds fresh app metadata and sends it to the service inside a ServiceCall
                    // of kind 2.
                    AppMetadata appMetadata = activeClient.buildAppMetadata(true);
                    activeClient.runOnService(new ServiceCall(activeClient, appMetadata, 2));
                }
                // A batch upload is scheduled only when the sgtm flag is on. Preview packages get
                // a fixed 1000 ms minimum latency, and other apps read the latency from config
                // under their package name. For example, a non-preview app whose config gives 5000
                // schedules the upload with a 5000 ms minimum.
                if (measurementConfig.isEnabled(null, Flags.sgtmBatchUpload)) {
                    MeasurementUtils utils = runtime.utils;
                    MeasurementRuntime.ensureCreated(utils);
                    Context appContext = runtime.context;
                    long latency;
                    if (utils.isPreviewPackage(appContext.getPackageName(), measurementConfig.previewSetting)) {
                        latency = 1000;
                    } else {
                        latency = measurementConfig.getLong(appContext.getPackageName(), Flags.sgtmUploadLatency);
                    }
                    MeasurementRuntime.ensureReady(backgroundLogger);
                    Long latencyValue = Long.valueOf(latency);
                    backgroundLogger.info.logValue(latencyValue, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementRuntime.ensureInitialized(runtime.uploadScheduler);
                    runtime.uploadScheduler.schedule(latency);
                }
                return;
            // Kind 6 builds the controller's components in a fixed sequence: state holder, store,
            // config source, settings, validator, network, session and dispatcher. Each one is
            // initialized before it is stored on the controller. Later steps read the store and
            // the settings, so they must exist first.
            case 6:
                UploadController controller = (UploadController) this.target;
                controller.scheduler().checkOnWorkerThread();
                controller.stateHolder = new UploadStateHolder(controller);
                MeasurementStore store = new MeasurementStore(controller);
                store.initialize();
                controller.store = store;
                DownloadItemContent controllerConfig = controller.config();
                ConfigSource configSource = controller.configSource;
                G_2.g(configSource);
                controllerConfig.configSource = configSource;
                UploadSettings uploadSettings = new UploadSettings(controller);
                uploadSettings.initialize();
                controller.settings = uploadSettings;
                measurement.UploadValidator validator = new measurement.UploadValidator(controller);
                validator.initialize();
                controller.validator = validator;
                NetworkComponent network = new NetworkComponent(controller, 1);
                network.initialize();
                controller.network = network;
                SessionComponent session = new SessionComponent(controller);
                session.initialize();
                controller.session = session;
                controller.dispatcher = new UploadDispatcher(controller);
                // A mismatch between the initialized and expected counts is only logged. Start-up
                // continues, and the controller is still marked initialized.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.logger().error.logValues(Integer.valueOf(controller.initializedCount), "Not all upload components initialized", Integer.valueOf(controller.expectedCount));
                }
                controller.initialized.set(true);
                controller.logger().info.log("UploadController is now fully initialized");
                controller.scheduler().checkOnWorkerThread();
                // Once the controller is initialized, expired rows are pruned from the store
                // before stale trigger URIs are cleared.
                MeasurementStore pruneStore = controller.store;
                UploadController.checkComponent(pruneStore);
                pruneStore.pruneExpired();
                MeasurementStore triggerStore = controller.store;
                UploadController.checkComponent(triggerStore);
                triggerStore.checkOnWorkerThread();
                triggerStore.checkInitialized();
                // Deleting trigger URIs needs an existing database and a non-zero max age; a max
                // age of 0 turns it off. Rows more than the max age away from now in either
                // direction are removed. For example, with now at 10000 and max age 3000,
                // timestamps 6000 and 14000 are deleted but 8000 is kept.
                if (triggerStore.databaseExists()) {
                    FlagDefinition maxAge = Flags.triggerUriMaxAge;
                    if (((Long) maxAge.get(null)).longValue() != 0) {
                        SQLiteDatabase database = triggerStore.getDatabase();
                        MeasurementRuntime storeRuntime = (MeasurementRuntime) triggerStore.runtime;
                        storeRuntime.clock.getClass();
                        int deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            Logger storeLogger = storeRuntime.logger;
                            MeasurementRuntime.ensureReady(storeLogger);
                            Integer deletedCount = Integer.valueOf(deleted);
                            storeLogger.info.logValue(deletedCount, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // First open time is written only while it is still 0, so later start-ups keep the
                // first recorded wall-clock time.
                if (controller.settings.firstOpenTime.get() == 0) {
                    measurement.PersistedLong firstOpenTime = controller.settings.firstOpenTime;
                    ((clocks.WallClock) controller.clock()).getClass();
                    firstOpenTime.set(System.currentTimeMillis());
                }
                // Start-up ends by running an upload cycle, the same call that kind 2 makes.
                controller.runUploadCycle();
                return;
            // Trigger registration goes ahead only when the eligibility check returns 1.
            case 7:
                MeasurementRuntime triggerRuntime = (MeasurementRuntime) this.target;
                MeasurementUtils triggerUtils = triggerRuntime.utils;
                MeasurementRuntime.ensureCreated(triggerUtils);
                triggerUtils.checkOnWorkerThread();
                if (triggerUtils.triggerEligibility() == 1) {
                    MeasurementFrontend triggerFrontend = triggerRuntime.frontend;
                    MeasurementRuntime.ensureActive(triggerFrontend);
                    triggerFrontend.checkOnWorkerThread();
                    // Any existing trigger observer is stopped before a new FrontendTask of kind 3
                    // starts on a thread of its own.
                    PlayerParams observer = triggerFrontend.triggerObserver;
                    if (observer != null) {
                        observer.stop();
                    }
                    MeasurementRuntime.ensureActive(triggerFrontend);
                    FrontendTask frontendTask = new FrontendTask(triggerFrontend, 3);
                    new Thread(frontendTask).start();
                } else {
                    // Any other eligibility result only logs a warning; nothing is started.
                    Logger triggerLogger = triggerRuntime.logger;
                    MeasurementRuntime.ensureReady(triggerLogger);
                    triggerLogger.warning.log("registerTrigger called but app not eligible");
                }
                return;
            // Schedules an upload after the delay read from the uploadDelay flag.
            case 8:
                MeasurementRuntime holderRuntime = (MeasurementRuntime) ((RuntimeHolder) this.target).runtime;
                MeasurementRuntime.ensureInitialized(holderRuntime.uploadScheduler);
                holderRuntime.uploadScheduler.schedule(((Long) Flags.uploadDelay.get(null)).longValue());
                return;
            // Runs the deferred action directly on whatever thread runs this runnable.
            case 9:
                ((actions.DeferredAction) this.target).execute();
                return;
            // Timeout handler, which runs entirely under the holder's lock. A lock that is still
            // held is logged as force-released and released through releaseTimedOut. If it is
            // still held after that, refCount is forced to 1, so the single release() call drops
            // it however many acquires were counted.
            case 10:
                wakelock.WakeLockHolder wakeLock = (wakelock.WakeLockHolder) this.target;
                Object lock = wakeLock.lock;
                synchronized (lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseTimedOut();
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 11:
                // Cancels the pending reset task first, so it cannot fire after the state has been
                // cleared here. A state that is already 0 is left as is.
                delays.DelayedStateHolder stateHolder = (delays.DelayedStateHolder) this.target;
                stateHolder.handler.removeCallbacks(stateHolder.resetTask);
                if (stateHolder.state != 0) {
                    stateHolder.state = 0;
                    return;
                }
                return;
            case 12:
                // Removes any other pending post of this runnable, so at most one replay of the
                // last event is queued.
                ComposeHostView hostView = (ComposeHostView) this.target;
                hostView.removeCallbacks(this);
                MotionEvent motionEvent = hostView.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is a mouse. A mouse also stops the replay on hover exit (10),
                    // not only on action up (1).
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // Resend the last event unless it ended the gesture (or left the view, for a mouse)
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        // Hover move (7) and hover enter (9) are replayed as hover moves, and
                        // everything else as a move (2). The replay uses the stored time of the
                        // last event.
                        int resendAction = actionMasked != 7 && actionMasked != 9 ? 2 : 7;
                        ComposeHostView resendView = (ComposeHostView) this.target;
                        resendView.resendMotionEvent(motionEvent, resendAction, resendView.lastEventTime, false);
                    }
                    return;
                }
                return;
            case 13:
                if (((AppStartTrace) this.target).j == null) {
                    ((AppStartTrace) this.target).s = true;
                    return;
                }
                return;
            case 14:
                // Forwards the dismissal of the stored dialog to its dismiss listener.
                HubItemContent hubItemContent = (HubItemContent) this.target;
                hubItemContent.dismissListener.onDismiss(hubItemContent.dialog);
                return;
            case 15:
                fragments.HostedScreen screen = (fragments.HostedScreen) this.target;
                if (screen.content != null) {
                    screen.host().getClass();
                    return;
                }
                return;
            case 16:
                ((fragments.ScreenManager) this.target).executePendingActions(true);
                return;
            case 17:
                // The list is set idle (scroll state 0) before the settled callback runs, so the
                // callback sees the idle state.
                ScrollableList list = (ScrollableList) this.target;
                list.setScrollState(0);
                list.onScrollSettled();
                return;
            case 18:
                remoteconfig.RealtimeFetcher fetcher = (remoteconfig.RealtimeFetcher) this.target;
                boolean canStart;
                // Checking and claiming a fetch happen under one lock on the fetcher, so two runs
                // cannot both start a fetch. The inner lock is on the same object and is
                // reentrant, so it does not block.
                synchronized (fetcher) {
                    canStart = fetcher.canStartFetch();
                    if (canStart) {
                        synchronized (fetcher) {
                            fetcher.fetchInProgress = true;
                        }
                    }
                }
                if (canStart) {
                    EpisodeItemContent backoff = fetcher.metadata.getBackoff();
                    fetcher.clock.getClass();
                    long now = System.currentTimeMillis();
                    // While the stored backoff's retryAfter is still in the future, a retry is
                    // scheduled instead of fetching now.
                    if (new Date(now).before(backoff.retryAfter)) {
                        fetcher.scheduleRetry();
                    } else {
                        // Requests the installation id and the token together. whenAllComplete
                        // waits for both whether they succeed or fail, and FetchContinuation then
                        // receives both tasks. The ResultContinuation of kind 14 runs after that
                        // chained task finishes, again whatever its outcome. Every step runs on
                        // the fetcher's executor.
                        Task[] combined = new Task[1];
                        Task[] pending = new Task[2];
                        PlaybackItem source = (PlaybackItem) fetcher.installations;
                        Task first = pending[0] = source.requestId();
                        Task second = pending[1] = source.requestToken();
                        Task all = Tasks.whenAllComplete(pending);
                        FetchContinuation cont = new FetchContinuation(fetcher, first, second, 10);
                        Task chained = combined[0] = all.continueWithTask(fetcher.executor, cont);
                        Tasks.whenAllComplete(combined).continueWith(fetcher.executor, new shared.ResultContinuation(14, fetcher, chained));
                    }
                }
                return;
            case 19:
                ((C_2) this.target).g();
                return;
            // Disconnects the API client of a connection that was signed out. The reason string
            // names the client's class.
            case 20:
                com.google.android.gms.common.api.g_2 apiClient = ((C_2) ((signin.SignOutCallback) this.target).connection).b;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 21:
                ((com.google.android.gms.common.api.internal.K_2) this.target).i.e(new results.ConnectionFailure(4));
                return;
            // RPC timeout fails the pending task with an IOException. trySetException returns
            // false if a response already completed the task, so "No response" is logged only when
            // the timeout wins.
            case 22:
                IOException iOException = new IOException("TIMEOUT");
                if (((TaskCompletionSource) this.target).trySetException(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 23:
                widgets.StatefulView statefulView = (widgets.StatefulView) this.target;
                // The pending action is cleared before the drawable state is refreshed.
                statefulView.pendingAction = null;
                statefulView.drawableStateChanged();
                return;
            case 24:
                SearchView$SearchAutoComplete searchView$SearchAutoComplete = (SearchView$SearchAutoComplete) this.target;
                if (searchView$SearchAutoComplete.g) {
                    ((InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.g = false;
                    return;
                }
                return;
            // Every kind not matched above lands here, including 25 and higher. The overflow menu
            // opens only when both the menu view and its overflow controller are present.
            default:
                ActionMenuView actionMenuView = ((Toolbar) this.target).b;
                widgets.OverflowMenuController overflowController;
                if (actionMenuView != null && (overflowController = actionMenuView.u) != null) {
                    overflowController.open();
                    return;
                }
                return;
        }
    }
}
