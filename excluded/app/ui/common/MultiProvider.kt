// Out-of-build parts of app.ui.common.MultiProvider (src/main/java/app/ui/common/MultiProvider.kt): the library
// supertypes, constructors and members of the merged class, kept as they were.
package app.ui.common

import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import accessibility.AccessibilityAction
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import appcore.AppInstance
import async.TaskHandle
import async.TaskKey
import async.TaskScope
import atomic.AtomicCount
import callbacks.CompletionCallback
import channels.Channels
import checks.Conditions
import collection.IndexedMap
import collection.LongKeyedArray
import collection.SimpleMap
import components.InstanceFactory
import coroutines.ExecutionContext
import dispatch.IndexedAction
import emoji.EmojiEntry
import emoji.MetadataNode
import injection.Provider
import menusupport.CompatMenuItem
import metadata.MetadataTable
import persistence.EventStore
import schedulers.SchedulerModule
import scheduling.WorkInitializer
import sessions.ServiceBinder
import sessions.Sessions
import settings.SessionSettings
import support.ElementHandler
import support.IndexedCommand
import synchronization.SyncGuard
import viewsupport.ViewAccessibility
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.Executor
class MultiProvider : transportinject.Factory<Any>, sessionsinject.Factory<Any> {
    /**
     * The count starts at 1. A callback holding the listener and this holder is registered only
     * when the scope's context carries a task handle; otherwise nothing is registered.
     */
    constructor(scope: TaskScope, listener: androidx.fragment.app.u_2?, handler: ElementHandler?) {
        kind = 13
        this.first = scope
        this.second = handler
        this.third = Channels.create(Int.MAX_VALUE, 6, null)
        this.fourth = AtomicCount(1)
        val job = scope.coroutineContext.get(TaskKey.KEY) as TaskHandle?
        if (job != null) {
            job.onComplete(CompletionCallback(2, listener, this))
        }
    }

    constructor(typeface: Typeface, table: MetadataTable) {
        kind = 3
        this.fourth = typeface
        this.first = table
        this.third = MetadataNode(1024)
        // Reads the length of the metadata list vector from the flatbuffer
        val listOffset = table.offset(6)
        val charCount: Int
        if (listOffset != 0) {
            val vectorRef = listOffset + table.position
            val vectorStart = (table.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            charCount = (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            charCount = 0
        }
        this.second = CharArray(charCount * 2)
        // This reads the same field as above, so entryCount equals charCount and every entry has
        // its two-char slot.
        val listOffset2 = table.offset(6)
        val entryCount: Int
        if (listOffset2 != 0) {
            val vectorRef = listOffset2 + table.position
            val vectorStart = (table.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            entryCount = (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            val emoji = EmojiEntry(this, index)
            val idEntry = emoji.entry()
            val idOffset = idEntry.offset(4)
            // An entry without an id field is written as codepoint 0.
            Character.toChars(
                if (idOffset != 0) (idEntry.buffer as ByteBuffer).getInt(idOffset + idEntry.position) else 0,
                this.second as CharArray,
                index * 2
            )
            val lengthEntry = emoji.entry()
            val lengthOffset = lengthEntry.offset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorRef = lengthOffset + lengthEntry.position
                val vectorStart = (lengthEntry.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                codepointsLength = (lengthEntry.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // An entry whose codepoints vector is empty or absent is rejected here, before it
            // reaches the node.
            Conditions.require("invalid metadata codepoint length", codepointsLength > 0)
            val node = this.third as MetadataNode
            val endEntry = emoji.entry()
            val endOffset = endEntry.offset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorRef = endOffset + endEntry.position
                val vectorStart = (endEntry.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                endLength = (endEntry.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // The range runs from 0 to length - 1, so a three-codepoint sequence passes 0..2.
            node.put(emoji, 0, endLength - 1)
        }
    }

    /**
     * Kind 1 leaves every slot null. Kind 4 fills all four slots with empty containers. Any other
     * kind, including the 0 used by getInstance, leaves the first three null and puts an empty
     * ArrayDeque in fourth.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
            }
            4 -> {
                this.first = IndexedMap<Any?, Any?>(0)
                this.second = SparseArray<Any>()
                this.third = LongKeyedArray<Any?>()
                this.fourth = IndexedMap<Any?, Any?>(0)
            }
            else -> {
                this.first = null
                this.second = null
                this.third = null
                this.fourth = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Slot third caches action-mode wrappers, and slot fourth caches wrapped menus keyed by the
     * original menu.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 10
        this.second = context
        this.first = callback
        this.third = ArrayList<ActionModeWrapper?>()
        this.fourth = SimpleMap<Any?, Any?>(0)
    }

    /**
     * Slots first and second hold the next and previous handlers that updateAccessibilityActions
     * attaches to this pager.
     */
    constructor(pager: ViewPager2) {
        kind = 5
        this.fourth = pager
        this.first = IndexedAction(this, 16)
        this.second = IndexedCommand(this, 15)
    }

    @Suppress("UNCHECKED_CAST")
    fun getActionModeWrapper(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = this.third as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.actionMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(this.second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * The first call caches the result in third as a Boolean; 0 is PERMISSION_GRANTED. The debug
     * message is logged on every call while the permission is missing, not just the first.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        if (this.third as Boolean? == null) {
            this.third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(this.third as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.third as Boolean
    }

    /**
     * This is the same caching as above, but in slot second, so that slot must be null or Boolean
     * for this holder.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (this.second as Boolean? == null) {
            this.second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(this.second as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.second as Boolean
    }

    fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        // Unlike menus, the item is wrapped anew on every click.
        return (this.first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            androidx.appcompat.view.menu.w_2(this.second as Context, item as CompatMenuItem)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = this.first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = this.fourth as SimpleMap<Any?, Any?>
        // Caching per original menu hands the callback the same wrapped menu on repeated creation.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.e0_2(this.second as Context, menu as androidx.appcompat.view.menu.p_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    override fun get(): Any {
        // Kind 2 builds a WorkInitializer, and every other kind builds Sessions. Each call builds
        // a new object from the current provider values.
        when (kind) {
            2 -> {
                val executor = (this.first as Provider<*>).get() as Executor
                val eventStore = (this.second as Provider<*>).get() as EventStore
                val scheduler = (this.third as SchedulerModule).get() as SchedulerModule
                val guard = (this.fourth as Provider<*>).get() as SyncGuard
                return WorkInitializer(executor, eventStore, scheduler, guard)
            }
            else -> {
                val app = (this.first as InstanceFactory<*>).instance as AppInstance
                val settings = (this.second as Provider<*>).get() as SessionSettings
                val context = (this.third as Provider<*>).get() as ExecutionContext
                val binder = (this.fourth as injection.Provider<*>).get() as ServiceBinder
                return Sessions(app, settings, context, binder)
            }
        }
    }

    fun updateAccessibilityActions() {
        val previousCommand = this.second as IndexedCommand
        val nextAction = this.first as IndexedAction
        val pager = this.fourth as ViewPager2
        var previousId = android.R.id.accessibilityActionPageLeft
        // All four page actions are removed first so no stale direction survives a change of
        // position, orientation or item count. Only movable directions are added back.
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageLeft, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageRight, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageUp, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageDown, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        val adapter = pager.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // Nothing is added back when there is no adapter, the adapter has no items, or pager.r
            // is false.
            if (itemCount != 0 && pager.r) {
                if (pager.orientation == 0) {
                    // Direction 1 is right-to-left. There, "next" maps to page-left and "previous"
                    // to page-right, so the actions follow reading direction.
                    val rtl = pager.g.layoutDirection == 1
                    val nextId = if (rtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (rtl) {
                        previousId = android.R.id.accessibilityActionPageRight
                    }
                    // With 5 items, pager.d of 0 adds only next, and pager.d of 4 adds only
                    // previous.
                    if (pager.d < itemCount - 1) {
                        ViewAccessibility.replaceAction(pager, AccessibilityAction(nextId, null), nextAction)
                    }
                    if (pager.d > 0) {
                        ViewAccessibility.replaceAction(pager, AccessibilityAction(previousId, null), previousCommand)
                    }
                } else {
                    if (pager.d < itemCount - 1) {
                        ViewAccessibility.replaceAction(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageDown, null),
                            nextAction
                        )
                    }
                    if (pager.d > 0) {
                        ViewAccessibility.replaceAction(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageUp, null),
                            previousCommand
                        )
                    }
                }
            }
        }
    }

    // companion object:
        @JvmField
        var instance: MultiProvider? = null

        @JvmStatic
        fun getInstance(): MultiProvider {
            // Locking on the class lets concurrent first calls create just one instance.
            synchronized(MultiProvider::class.java) {
                if (instance == null) {
                    instance = MultiProvider(0)
                }
                return instance!!
            }
        }
