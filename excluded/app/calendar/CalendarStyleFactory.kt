/*
 * Gathers unrelated helpers in one class that implements many callback and factory interfaces,
 * several of whose overrides do nothing. The working parts are a stack-trace trimmer that
 * collapses repeated runs of frames, a cleaner whose tracked references go to a daemon thread, and
 * companion helpers that build default settings, test a path's last name for .class, strip a base
 * path and read insets from a style resource. register keeps one LoaderEntry per key in
 * LoaderRegistry.entries, guarded by a lock on the LoaderRegistry class.
 */
package app.calendar

import android.content.Context
import android.graphics.Rect
import androidx.annotation.StyleRes
import androidx.work.p_2
import callbacks.IndexedCallback
import cleanup.CleanupAction
import cleanup.ResourceCleaner
import cleanup.TrackedReference
import common.SharedContainer
import config.AppSettings
import config.SettingsParser
import factories.ItemFactory
import factories.ItemResetter
import helpers.ResourceSupport
import hooks.Hook
import java.security.MessageDigest
import keys.KeyUpdater
import listeners.ListenerRegistrar
import listeners.LoadCallback
import org.json.JSONObject
import parsing.StringUtils
import parsing.TextMatch
import paths.ByteData
import paths.PathItem
import pathsupport.PathRoots
import pathsupport.Separators
import registry.LoaderEntry
import registry.LoaderRegistry
import res.Styleables
import settings.FeatureFlags
import settings.PoolEntry
import shape.ShapeModel
import tasks.TaskRunnable
import traces.TraceTrimmer
import util.Checks

class CalendarStyleFactory : ItemFactory, KeyUpdater, ItemResetter, ListenerRegistrar, IndexedCallback, SettingsParser, TraceTrimmer, Hook {

    public override fun create(keyBytes: ByteArray, obj: Any?, messageDigest: MessageDigest) {
        /* do nothing */
    }

    /**
     * Throws if obj is null or not a MutableList; otherwise the caller's own list is emptied in
     * place.
     */
    public override fun clear(obj: Any?) {
        (obj as MutableList<Class<*>>).clear()
    }

    public override fun consume(index: Int, obj: Any?) {
    }

    public override fun onAdExpired(adInformation: CalendarStyleFactory, event: JSONObject): AppSettings {
        // Settings are rebuilt on each call, so their time value comes from the clock at call
        // time.
        return defaultSettings(adInformation)
    }

    public override fun startNativeAd() {
    }

    public override fun createEntry(): Any {
        return PoolEntry()
    }

    /** Sets up the cleaner and starts the daemon thread that releases its tracked references. */
    public override fun createCleaner(container: SharedContainer): Any {
        val cleaner = ResourceCleaner()
        val action = CleanupAction(0)
        val queue = cleaner.queue
        val references = cleaner.references
        // The cleaner's own reference joins the same list and queue that the worker thread is
        // given next.
        references.add(TrackedReference(cleaner, queue, references, action))
        val task = TaskRunnable(4, queue, references)
        val thread = Thread(task, "MlKitCleaner")
        // Daemon status must be set before start, as Thread.setDaemon throws
        // IllegalThreadStateException on a started thread; the thread then does not keep the JVM
        // alive.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    /**
     * Collapses repeated runs of frames: a run that repeats an earlier one is copied while
     * fewer than [allowedRepeats] repetitions have been kept in a row, otherwise skipped.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val duplicates = HashMap<StackTraceElement, Int>()
        val cleanedStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var index = 0
        // Counts kept copies of the current repeating run; each frame copied singly resets it to
        // 1, so at most nine repeats follow a first run.
        var interAllowedRepeats = 1
        val allowedRepeats = 10
        var position = 0
        while (position < stackTrace.size) {
            val element = stackTrace[position]
            val firstIndex = duplicates[element]
            var skipTo = position
            var found = false
            if (firstIndex != null) {
                // A frame last seen at 2 and met again at 5 gives length 3, and frames 2..4 must
                // equal 5..7; a run that would pass the array's end counts as a new frame.
                val length = position - firstIndex
                if (position + length <= stackTrace.size) {
                    found = true
                    for (k in 0 until length) {
                        if (stackTrace[firstIndex + k] != stackTrace[position + k]) {
                            found = false
                            break
                        }
                    }

                    if (found) {
                        if (interAllowedRepeats < allowedRepeats) {
                            System.arraycopy(stackTrace, position, cleanedStackTrace, index, length)
                            index += length
                            interAllowedRepeats++
                        }

                        // The whole run is passed over whether kept or dropped, and only the frame
                        // at position gets its last-seen index updated.
                        skipTo = length - 1 + position
                    }
                }
            }

            if (!found) {
                cleanedStackTrace[index] = stackTrace[position]
                index++
                interAllowedRepeats = 1
            }
            duplicates[element] = position
            position = skipTo + 1
        }

        // Example: A,B,A,B,A,B,C keeps all seven frames, as its two repeats of A,B stay under the
        // limit; frames are lost only when a run repeats ten or more times right after its first
        // occurrence.
        val shortenedStackTrace = arrayOfNulls<StackTraceElement>(index)
        System.arraycopy(cleanedStackTrace, 0, shortenedStackTrace, 0, index)
        // With nothing dropped, including an empty input, the caller gets back the array it passed
        // in, not a copy.
        return if (index < stackTrace.size) shortenedStackTrace as Array<StackTraceElement> else stackTrace
    }

    companion object {
        @JvmField
        var instance: CalendarStyleFactory? = null

        @JvmStatic
        fun defaultSettings(adInformation: CalendarStyleFactory): AppSettings {
            val cachePolicy = p_2(8)
            val id = FeatureFlags(true, false, false)
            // The first value is the current time plus 3600000 milliseconds, an hour after the
            // call.
            return AppSettings(
                System.currentTimeMillis() + 3600000,
                cachePolicy,
                id,
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun isNonClassPath(ref: PathItem): Boolean {
            // The last PRIMARY separator wins even when a SECONDARY one comes after it; SECONDARY
            // is searched only when there is no PRIMARY.
            val fs = ByteData.lastIndexOf(ref.bytes, Separators.PRIMARY)
            val jimfs = if (fs == -1) {
                ByteData.lastIndexOf(ref.bytes, Separators.SECONDARY)
            } else {
                fs
            }
            val ps = if (jimfs != -1) {
                ByteData.substring(ref.bytes, jimfs + 1, 0, 2)
            } else {
                // Without a separator, a two-byte path with a prefix gets an empty name, which
                // does not end in .class, so the result is true; any other path is tested whole.
                if (ref.prefix() != null && ref.bytes.size() == 2) {
                    ByteData.EMPTY
                } else {
                    ref.bytes
                }
            }
            // For a/B.class the name B.class gives false; a/B.java gives true.
            return !TextMatch.endsWith(ps.asString(), ".class", true)
        }

        @JvmStatic
        fun fromStyleResource(
            @StyleRes styleRes: Int,
            context: Context
        ): CalendarStyleFactory {
            Checks.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0", 0 != styleRes
            )
            val attributes = context.obtainStyledAttributes(styleRes, Styleables.calendarItem)
            // Attribute indexes are not in edge order: 0 is left, 2 top, 1 right, 3 bottom, and a
            // missing one reads as 0.
            val left = attributes.getDimensionPixelOffset(0, 0)
            val top = attributes.getDimensionPixelOffset(2, 0)
            val right = attributes.getDimensionPixelOffset(1, 0)
            val bottom = attributes.getDimensionPixelOffset(3, 0)
            val calendarItemRect = Rect(left, top, right, bottom)
            ResourceSupport.readColorStateList(context, attributes, 4)
            ResourceSupport.readColorStateList(context, attributes, 9)
            ResourceSupport.readColorStateList(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0)).build()
            // Recycling follows the last read, since a recycled TypedArray must not be read again;
            // the checks below use the Rect.
            attributes.recycle()
            val style = CalendarStyleFactory()
            Checks.checkNonNegative(calendarItemRect.left)
            Checks.checkNonNegative(calendarItemRect.top)
            Checks.checkNonNegative(calendarItemRect.right)
            Checks.checkNonNegative(calendarItemRect.bottom)
            return style
        }

        @JvmStatic
        fun relativize(path: PathItem, base: PathItem): PathItem {
            val baseString = base.bytes.asString()
            val rp = StringUtils.removePrefix(path.bytes.asString(), baseString)
            // Backslashes become forward slashes, so a remainder such as b\c resolves against
            // PathRoots.ROOT as b/c.
            val rel = PathRoots.ROOT.resolve(TextMatch.replace(rp, '\\', '/'))
            return rel
        }
    }

    /** Registers [callback] with the shared loader entry for [config], creating the entry on first use. */
    fun register(
        originalUrl: Context,
        config: com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a?,
        callback: LoadCallback
    ) {
        // Lookup and put share one lock, so two calls with the same key share one LoaderEntry; a
        // null config registers nothing, yet the refresh below still runs.
        synchronized(LoaderRegistry::class.java) {
            if (config != null) {
                val entries = LoaderRegistry.entries
                var score = entries.get(config.yt()) as LoaderEntry?
                if (score == null) {
                    score = LoaderEntry(originalUrl, config)
                    entries.put(config.yt(), score)
                    config.mo()
                    config.yt()
                }
                score.addListener(callback)
                config.mo()
                config.yt()
            }
        }
        // The refresh runs outside the lock and only when the static listener is set; a listener
        // that is not a SharedContainer makes the cast throw.
        val listener = com.bumptech.glide.c_2.a_4
        if (listener != null) {
            (listener as SharedContainer).refresh()
        }
    }
}
