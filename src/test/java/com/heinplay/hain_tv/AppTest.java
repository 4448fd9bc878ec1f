/*
 * Robolectric tests that build MainActivity from the package's launch intent and drive its
 * channels, the numbered TaskRunnable kinds, the emoji font load, PlayerBridge and the PlatformApi
 * wrappers. Field initialisers give each test a fresh, resumed activity. call() finds the handler
 * that configureFlutterEngine registered under a channel name, invokes it as Dart would, then
 * drains the main looper so any posted work is done before the Reply is checked. launch only
 * prints what it sees for the calls named in the calls system property.
 */
package com.heinplay.hain_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.DeferredRunner;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.common.Restored;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import app.channel.PlayerBridge;
import app.channel.TaskRunnable;
import app.platform.PlatformApi;
import app.proxy.NoProxySelector;
import app.volume.VolumeReceiver;

import core.FontCallback;

import emoji.EmojiFontLoader;

import fontprovider.FontProvider;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.io.IOException;
import java.net.Proxy;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import misc.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import support.EmojiMetadata;
import support.PendingTask;

import tasks.TaskQueue;

/** A test a job; launch is also the start (README). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * success(null) is recorded as one null, so a handled call compares equal to this list.
     */
    private static final List<Object> SUCCESS = Collections.singletonList(null);
    private static final List<Object> NOT_IMPLEMENTED = Collections.singletonList("notImplemented");
    /**
     * Listen arguments: with fetchInitialVolume true the sink gets the current volume at once,
     * while null arguments send nothing until the volume changes.
     */
    private static final Object VOLUME_NOW = Collections.singletonMap("fetchInitialVolume", true);
    /**
     * Throws when run, so a test can see what stays pending after a failure.
     */
    private static final Runnable FAILING = () -> {
        throw new IllegalStateException();
    };
    private final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.heinplay.hain_tv");
    /**
     * setup() takes the activity through create, start, resume and visible, so onCreate and
     * configureFlutterEngine have both run.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    private final MainActivity activity = controller.get();
    /**
     * Children of the first activity's content; after a restart the tests read controller.get()
     * instead.
     */
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    /**
     * Shared log that callbacks and tasks append to, so the order of runs can be asserted.
     */
    private final Reply ran = new Reply();

    /**
     * Records each success value and a notImplemented marker in arrival order; one success method
     * serves both interfaces.
     */
    public static class Reply extends ArrayList<Object> implements MethodChannel.Result, EventChannel.EventSink {
        @Override
        public void success(Object result) {
            add(result);
        }

        @Override
        public void notImplemented() {
            add("notImplemented");
        }
    }

    /** Calls a handler as Dart would: a method, or listen or cancel on an event channel. */
    private Reply call(String channel, String method, Object arguments) {
        // An unregistered channel gives null, which falls through to the event branch and throws
        // NullPointerException there.
        Object handler = controller.get().getFlutterEngine().getDartExecutor().handlers.get(channel);
        Reply reply = new Reply();
        // On an event channel, any method other than listen is taken as cancel.
        if (handler instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        } else if (method.equals("listen")) {
            ((EventChannel.StreamHandler) handler).onListen(arguments, reply);
        } else {
            ((EventChannel.StreamHandler) handler).onCancel(arguments);
        }
        // idle() runs only tasks already due and does not move the clock, so work the handler
        // posts finishes but the five-second cover timeout stays pending.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Names the current activity and its content children in order, for example FlutterView then
     * ImageView while the cover shows.
     */
    private String screen() {
        String screen = controller.get() + " shows";
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            screen += " " + content.getChildAt(i).getClass().getSimpleName();
        }
        return screen;
    }

    @Test
    public void launch() {
        System.out.println(screen());
        // Each space-separated entry such as app/cover:coverReady is split at the colon; anything
        // without exactly one colon, including the empty default, is skipped.
        for (String call : System.getProperty("calls", "").split(" ")) {
            String[] parts = call.split(":");
            if (parts.length == 2) {
                // Every printed call passes VOLUME_NOW as its arguments, whatever the channel.
                System.out.println(call + " -> " + call(parts[0], parts[1], VOLUME_NOW) + "; " + screen());
            }
        }
    }

    @Test
    public void startShowsCoverOverFlutterView() {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The FlutterView comes first and fills the height; the cover is the second child, so it
        // is drawn on top.
        assertTrue(content.getChildAt(0) instanceof FlutterView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(0).getLayoutParams().height);
        assertSame(activity.coverView, content.getChildAt(1));
        assertEquals(R.drawable.cover, shadowOf(activity.coverView.getDrawable()).getCreatedFromResId());
        // Four handlers: cover, restart, player and volume.
        assertEquals(4, activity.getFlutterEngine().getDartExecutor().handlers.size());
    }

    @Test
    public void coverReadyRemovesCoverOnce() {
        // The second coverReady still succeeds with the cover already gone and leaves only the
        // FlutterView; the cover channel rejects restart.
        assertEquals(SUCCESS, call("app/cover", "coverReady", null));
        assertNull(activity.coverView);
        assertEquals(SUCCESS, call("app/cover", "coverReady", null));
        assertEquals(1, content.getChildCount());
        assertEquals(NOT_IMPLEMENTED, call("app/cover", "restart", null));
    }

    @Test
    public void restartRecreatesActivity() {
        // The restart channel rejects coverReady; restart then yields a new activity instance
        // whose own cover is attached again.
        assertEquals(NOT_IMPLEMENTED, call("app/restart", "coverReady", null));
        assertEquals(SUCCESS, call("app/restart", "restart", null));
        assertNotSame(activity, controller.get());
        assertTrue(controller.get().coverView.isAttachedToWindow());
    }

    @Test
    public void playerAnswersSetBufferConfig() {
        assertEquals(SUCCESS, call("app/player", "setBufferConfig", Collections.emptyMap()));
        assertEquals(NOT_IMPLEMENTED, call("app/player", "play", null));
        // A null MethodCall is rejected with NullPointerException rather than answered.
        assertThrows(NullPointerException.class, () -> new PlayerBridge(0).onMethodCall(null, ran));
    }

    @Test
    public void coverFallsBackAfterTimeout() {
        // idleFor advances the paused clock five seconds, which fires the task posted in onCreate;
        // running that task again and sending a late coverReady must both leave the FlutterView
        // alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(activity.coverView);
        new TaskRunnable(0, activity).run();
        assertEquals(SUCCESS, call("app/cover", "coverReady", null));
        assertTrue(content.getChildAt(0) instanceof FlutterView);
    }

    @Test
    public void volumeStreamSendsMusicVolume() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The asserts below imply a music maximum of 15, so 3 reads as 0.2 and 6 as 0.4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        List<Object> first = call("app/volume", "listen", VOLUME_NOW);
        // This second listen replaces the first sink: first got only its initial value, and
        // second, with null arguments, got only the later change.
        List<Object> second = call("app/volume", "listen", null);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        // The receiver learns of the new volume from this broadcast, which the idle() below
        // delivers.
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0.2), first);
        assertEquals(Arrays.asList(0.4), second);
        // Cancelling twice must not throw and must leave no receiver registered.
        call("app/volume", "cancel", null);
        call("app/volume", "cancel", null);
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void fromBundleRestoresEachType() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        String[] expected = ("AdPlaybackState AdGroup AudioAttributes ColorInfo StarRating DeviceInfo Format"
                + " HeartRating MediaItem AdsConfiguration ClippingConfiguration DrmConfiguration LiveConfiguration"
                + " LocalConfiguration StreamKey RequestMetadata SubtitleConfiguration MediaMetadata PercentageRating"
                + " PlaybackException PlaybackParameters Commands PositionInfo PercentageRating StarRating").split(" ");
        // Kind k expects expected[k - 4]. Kind 27 reads the bundle's type key: type 1 gives
        // PercentageRating here and type 0 gives HeartRating below.
        for (int type = 4; type <= 28; type++) {
            assertEquals(expected[type - 4], new PlayerBridge(type).fromBundle(bundle).getClass().getSimpleName());
        }
        bundle.putInt("type", 0);
        assertEquals("HeartRating", new PlayerBridge(27).fromBundle(bundle).getClass().getSimpleName());
        // Kind 12 restores from the very bundle passed in.
        assertSame(bundle, ((Restored) new PlayerBridge(12).fromBundle(bundle)).values);
    }

    @Test
    public void playerCallbacks() {
        PlayerBridge bridge = new PlayerBridge(0);
        // invoke calls the given listener's onRenderedFirstFrame exactly once.
        bridge.invoke(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                ran.success("first frame");
            }
        });
        assertEquals(Arrays.asList("first frame"), ran);
        // An ImageView is not focusable by default; this lets requestFocus succeed, so run can
        // tell a focused view from an unfocused one.
        activity.coverView.setFocusableInTouchMode(true);
        activity.coverView.requestFocus();
        assertTrue(bridge.run(activity.coverView) && !bridge.run(content.getChildAt(0)));
        assertNull(bridge.getDebugPreviewSurfaceView(640, 360));
    }

    @Test
    public void taskQueueRunsFromHeadUntilBlockedOrThrown() {
        TaskQueue queue = new TaskQueue();
        PendingTask failing = new PendingTask(FAILING);
        // Task 2 sets a non-null blocker, which stops the run after it.
        queue.pendingTasks.addAll(Arrays.asList(new PendingTask(() -> ran.success(1)), new PendingTask(() -> {
            ran.success(2);
            queue.blocker = this;
        }), failing));
        new TaskRunnable(1, queue).run();
        assertEquals(Arrays.asList(1, 2), ran);
        queue.blocker = null;
        // The next run reaches FAILING, and its exception propagates. Only FAILING stays queued,
        // so finished tasks are removed but a throwing one is not.
        assertThrows(IllegalStateException.class, new TaskRunnable(1, queue)::run);
        assertEquals(Arrays.asList(failing), queue.pendingTasks);
    }

    private FontCallback load(String name, FontCallback callback) {
        // Runs kind 2 synchronously on a font of the test provider; whatever the outcome, the
        // callback is cleared and no trace section is left open.
        EmojiFontLoader loader = new EmojiFontLoader(activity, Uri.parse("content://fonts.test/" + name));
        loader.callback = callback;
        new TaskRunnable(2, loader).run();
        assertNull(loader.callback);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        return callback;
    }

    @Test
    public void emojiFontLoads() throws IOException {
        // Serves the fonts.test authority that load() builds its URIs on.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        Path fonts = Files.createDirectories(activity.getFilesDir().toPath().resolve("fonts"));
        // Files are named by the tag in lowercase hex, which are the names load() is given.
        for (int tag : new int[] {0x456D6A69, 0x646C6E67}) {
            // A font whose one table, 'meta', holds the data {1, 2, 3, 4} under the tag ('Emji', 'dlng').
            Files.write(fonts.resolve(Integer.toHexString(tag)), ByteBuffer.allocate(60).putInt(0x00010000)
                    .putInt(0x00010010).putInt(0).putInt(0x6D657461).putInt(0).putInt(28).putInt(32).putInt(1).putInt(0)
                    .putInt(0).putInt(1).putInt(tag).putInt(28).putInt(4).putInt(0x01020304).array());
        }
        EmojiMetadata metadata = load("456d6a69", new FontCallback()).metadata;
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), metadata.data);
        // The provider answers 'other' with result code 1, which the load reports as this error.
        assertEquals("fetchFonts result is not OK. (1)", load("other", new FontCallback()).error.getMessage());
        // The dlng font has a meta table but no Emji map, so the metadata read fails with
        // IOException.
        assertTrue(load("646c6e67", new FontCallback()).error instanceof IOException);
        // An onLoaded that throws ends in onFailed with that same exception.
        FontCallback refusing = load("456d6a69", new FontCallback() {
            @Override
            public void onLoaded(EmojiMetadata metadata) {
                throw new IllegalStateException("refused");
            }
        });
        assertEquals("refused", refusing.error.getMessage());
        // A null callback must not throw and must complete no new trace section.
        int sections = ShadowTrace.getPreviousSections().size();
        load("456d6a69", null);
        assertEquals(sections, ShadowTrace.getPreviousSections().size());
    }

    @Test
    public void processLifecyclePausesThenStops() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        owner.resumedCounter = 1;
        // With resumedCounter 1 the run sends nothing. With it at 0 and startedCounter 1, it sends
        // pause only, RESUMED to STARTED. With both at 0 it also sends stop, to CREATED.
        new TaskRunnable(3, owner).run();
        assertTrue(!owner.pauseSent && owner.registry.getCurrentState() == Lifecycle.State.RESUMED);
        owner.startedCounter = 1;
        owner.resumedCounter = 0;
        new TaskRunnable(3, owner).run();
        assertTrue(owner.pauseSent && !owner.stopSent && owner.registry.getCurrentState() == Lifecycle.State.STARTED);
        owner.startedCounter = 0;
        new TaskRunnable(3, owner).run();
        assertTrue(owner.stopSent && owner.registry.getCurrentState() == Lifecycle.State.CREATED);
    }

    @Test
    public void mediaAndPlatformViewSteps() {
        DefaultAnalyticsCollector collector = new DefaultAnalyticsCollector();
        // Kinds 4, 5 and 7 each do one step: release the collector, load the manifest once, and
        // advance the controller one step.
        new TaskRunnable(4, collector).run();
        SsMediaSource source = new SsMediaSource();
        new TaskRunnable(5, source).run();
        PlatformViewsController controller = new PlatformViewsController();
        new TaskRunnable(7, controller).run();
        assertTrue(collector.released && source.manifestLoads == 1 && controller.steps == 1);
    }

    @Test
    public void deferredRunnerRunsPendingOnce() {
        DeferredRunner runner = new DeferredRunner();
        runner.pendingRunnable = () -> ran.success(1);
        new TaskRunnable(6, runner).run();
        // A second run does not repeat the runnable; a throwing runnable propagates and stays set.
        new TaskRunnable(6, runner).run();
        assertEquals(Arrays.asList(1), ran);
        runner.pendingRunnable = FAILING;
        assertThrows(IllegalStateException.class, new TaskRunnable(6, runner)::run);
        assertSame(FAILING, runner.pendingRunnable);
    }

    @Test
    public void registrationCheck() {
        new TaskRunnable(8, new Registration()).run();
        // A null target throws NullPointerException even for kind -1, and kind 9 refuses an
        // activity with ClassCastException.
        assertThrows(NullPointerException.class, new TaskRunnable(-1, null)::run);
        assertThrows(ClassCastException.class, new TaskRunnable(9, activity)::run);
    }

    @Test
    public void platformWrappers() {
        NotificationChannel channel = PlatformApi.createNotificationChannel(2, "news", "News");
        assertEquals("news News 2", channel.getId() + " " + channel.getName() + " " + channel.getImportance());
        PlatformApi.registerExportedReceiver(activity, new VolumeReceiver(null, null), new IntentFilter("app.REFRESH"));
        // The flag shows that the wrapper registers the receiver with RECEIVER_EXPORTED.
        assertEquals(Context.RECEIVER_EXPORTED, shadowOf(activity.getApplication()).getRegisteredReceivers().get(0).flags);
        assertSame(ColorSpace.get(ColorSpace.Named.SRGB), PlatformApi.srgbColorSpace());
        AudioFocusRequest request = PlatformApi.audioFocusBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
        // Building from an existing request keeps its focus gain.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, PlatformApi.audioFocusBuilderFrom(request).build().getFocusGain());
        AudioManager audio = activity.getSystemService(AudioManager.class);
        PlatformApi.abandonAudioFocus(audio, request);
        assertSame(request, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        JobInfo.Builder job = new JobInfo.Builder(1, activity.getComponentName()).setOverrideDeadline(0);
        PlatformApi.requireStorageNotLow(job);
        assertTrue(job.build().isRequireStorageNotLow());
        FlutterView view = (FlutterView) content.getChildAt(0);
        PlatformApi.disableAutofill(view);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, view.getImportantForAutofill());
    }

    @Test
    public void noProxyForAnyUri() {
        // Any URI gets a one-item list of NO_PROXY; null is refused with IllegalArgumentException,
        // and connectFailed accepts nulls.
        assertEquals(Arrays.asList(Proxy.NO_PROXY), NoProxySelector.INSTANCE.select(URI.create("https://tv.test/")));
        assertThrows(IllegalArgumentException.class, () -> NoProxySelector.INSTANCE.select(null));
        NoProxySelector.INSTANCE.connectFailed(null, null, null);
    }
}
