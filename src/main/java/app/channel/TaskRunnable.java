/*
 * Runs one deferred action, chosen by kind, on a target object whose type depends on that kind.
 * The actions include taking down the activity's cover image, draining a task queue, loading an
 * emoji font and reporting the result, and sending process-wide pause and stop lifecycle events.
 * Several other kinds only pass the target to a static method of its own class. A target of the
 * wrong type for its kind throws ClassCastException.
 */
package app.channel;

import util.MetadataReader;

import fonts.FontInfo;

import tasks.TaskQueue;

import support.EmojiMetadata;
import support.PendingTask;

import emoji.EmojiFontLoader;

import checks.Checks;

import android.graphics.Typeface;
import android.os.Trace;
import android.provider.FontsContract;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import activity.DeferredRunner;

import com.heinplay.hain_tv.MainActivity;

import core.FontCallback;

import io.flutter.plugin.platform.PlatformViewsController;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import misc.Registration;

import typeface.TypefaceFactory;

// Runs one of several deferred actions, selected by kind, on its target.
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); 8 and above fall to the default branch.
     */
    public final int kind;
    /**
     * Cast inside run() to the type that the chosen kind needs.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (kind) {
            // Does the same cover removal as MainChannelHandler's "coverReady" branch, but sends
            // no reply.
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                ImageView imageView = mainActivity.coverView;
                if (imageView != null) {
                    ViewGroup viewGroup = mainActivity.findViewById(android.R.id.content);
                    if (viewGroup != null) {
                        viewGroup.removeView(imageView);
                    }
                    mainActivity.coverView = null;
                    return;
                }
                return;
            case 1:
                TaskQueue queue = (TaskQueue) obj;
                ArrayList<PendingTask> tasks = queue.pendingTasks;
                // Runs tasks from the head and removes each one only after it has finished, so a
                // task that throws stays queued. Setting blocker, for example from inside a task,
                // stops the loop and leaves the remaining tasks queued.
                while (!tasks.isEmpty() && queue.blocker == null) {
                    tasks.get(0).action.run();
                    tasks.remove(0);
                }
                return;
            case 2:
                EmojiFontLoader loader = (EmojiFontLoader) obj;
                // Returns early, without fetching, if no callback is set. The check is made under
                // the lock that is also held when the callback is read later.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any code other than OK, including the unavailable case above, becomes a
                    // RuntimeException. The outer catch then reports it through onFailed.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // The two trace sections are nested. On the normal path they are closed at
                        // the inner and outer endSection calls in turn, and on an error each catch
                        // closes one level before rethrowing.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceFactory.impl.createFromFontInfo(
                                loader.context, new FontInfo[] {fontInfo}, Typeface.NORMAL);
                        MappedByteBuffer buffer = FontCallback.mapFile(loader.context, fontInfo.uri);
                        // A null typeface or a missing mapped file counts as failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, because it may have been cleared
                    // while the font was being built; onLoaded is called only if it is still set.
                    synchronized (loader.lock) {
                        FontCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        FontCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 3:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) obj;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when no activity is resumed, and it sets pauseSent. ON_STOP
                // needs no activity started and pauseSent, so it never goes out before ON_PAUSE.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been handed to the registry.
                    owner.stopSent = true;
                }
                return;
            case 4:
                // Kinds 4, 5 and 7 hand the target to a static method of its own class and do
                // nothing else.
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) obj);
                return;
            case 5:
                SsMediaSource.a((SsMediaSource) obj);
                return;
            case 6:
                DeferredRunner runner = (DeferredRunner) obj;
                Checks.paramNotNull("this$0", runner);
                Runnable pending = runner.pendingRunnable;
                if (pending != null) {
                    // The pending runnable runs first and is cleared afterwards, so one that
                    // throws stays set.
                    pending.run();
                    runner.pendingRunnable = null;
                    return;
                }
                return;
            case 7:
                PlatformViewsController.b((PlatformViewsController) obj);
                return;
            // getClass does nothing here except throw NullPointerException when the target is
            // null.
            default:
                ((Registration) obj).getClass();
                return;
        }
    }
}
