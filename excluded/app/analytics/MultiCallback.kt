// Out-of-build parts of app.analytics.MultiCallback (src/main/java/app/analytics/MultiCallback.kt):
// the library members (datatransport SQLiteEventStore load, component Subscriber pair, Uploader
// delete/record-dropped, Firebase component factory/trace, FCM EnhancedIntentService completion,
// RequestDeduplicator), the inlined body of Play's ReviewManager.launchReviewFlow, their interfaces
// (Hook, ConfigListener, Subscriber, Continuation, ExposedCoroutineDispatcher) and imports, kept as
// they were.
import app.analytics.api.EventCategory
import app.analytics.health.FailureReason
import app.analytics.persistence.ConfigListener
import app.analytics.persistence.EventStore
import app.analytics.persistence.MetadataEntry
import app.analytics.persistence.PersistedEvent
import app.analytics.runtime.CategoryFilter
import app.analytics.sync.Hook
import app.inject.Event
import app.inject.Subscriber
import app.json.ResultReceiverBridge
import app.media.AppMediaManager
import app.platform.ExposedCoroutineDispatcher
import app.platform.PendingMap
import app.platform.TaskDispatcher
import app.platform.TracedComponent
import app.provider.ProviderFactory
import app.provider.ProviderInfo
import app.review.ReviewResult
import app.review.ReviewResultWrapper
import app.review.ReviewState
import app.ui.common.IntentReceiver
import app.ui.common.TaskRegistry
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Trace
import android.content.Context
import android.content.Intent

  /**
   * Builds one batch of events: it first loads up to loadBatchSize events for the filter's own
   * priority, then tops the batch up from each other category in EventCategory order until it is
   * full. For example, a batch size of 50 with 30 priority events leaves room for 20 from the next
   * category. The metadata rows for all loaded ids are then fetched in one query and merged into
   * each event's record.
   */
  override fun apply(input: Any?): Any? {
    val store = first as EventStore
    val filter = second as CategoryFilter
    val database = input as SQLiteDatabase
    val config = store.config
    val events = store.loadEvents(database, filter, config.loadBatchSize)
    for (category in EventCategory.values()) {
      if (category != filter.priority) {
        // This is recomputed on each pass because events grows, so the loop stops as soon as the
        // batch is full.
        val remaining = config.loadBatchSize - events.size
        if (remaining <= 0) {
          break
        }
        // withPriority switches the filter to another category, so the same store query serves
        // every pass.
        events.addAll(store.loadEvents(database, filter.withPriority(category), remaining))
      }
    }

    val metadata = HashMap<Long, MutableSet<MetadataEntry>>()
    // The ids are joined with commas and no trailing comma, giving for example "event_id IN
    // (3,7,9)".
    val selection = StringBuilder("event_id IN (")
    for (i in 0 until events.size) {
      selection.append(events[i].id)
      if (i < events.size - 1) {
        selection.append(',')
      }
    }
    selection.append(')')
    val cursor: Cursor = database.query(
      "event_metadata",
      arrayOf("event_id", "name", "value"),
      selection.toString(),
      null,
      null,
      null,
      null
    )
    // The cursor is closed in finally, so it is released even if reading a row throws.
    try {
      while (cursor.moveToNext()) {
        val eventId = cursor.getLong(0)
        // Metadata is grouped per event id; the HashSet drops repeated name/value pairs for the
        // same event.
        var entries = metadata[eventId]
        if (entries == null) {
          entries = HashSet()
          metadata[eventId] = entries
        }
        entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
      }
    } finally {
      cursor.close()
    }

    // Attach the loaded metadata to each event that has any
    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val event = iterator.next()
      val eventId = event.id
      // Events with no metadata rows stay in the list unchanged.
      if (!metadata.containsKey(eventId)) {
        continue
      }
      val builder = event.record.toBuilder()
      for (entry in metadata[eventId]!!) {
        builder.addMetadata(entry.name, entry.value)
      }
      // The list element is replaced in place through the iterator, keeping its id and filter but
      // using a record rebuilt with the metadata.
      iterator.set(PersistedEvent(eventId, event.filter, builder.build()))
    }
    return events
  }

  /**
   * One event goes to both subscribers, primary first; if primary throws, secondary is not called.
   */
  override fun handle(event: Event) {
    val primary = first as Subscriber
    val secondary = second as Subscriber
    primary.handle(event)
    secondary.handle(event)
  }

  /**
   * Kind 0 deletes the given event ids. Any other kind records each map entry as a dropped count
   * under FailureReason.INVALID_PAYLOD, keyed by the entry's string.
   */
  override fun execute(): Any? {
    when (kind) {
      0 -> {
        val worker = first as EventWorker
        val ids = second as Iterable<*>
        val store = worker.eventStore as EventStore
        // When the id collection is empty, no DELETE statement is compiled at all.
        if (ids.iterator().hasNext()) {
          val sql = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids)
          store.getDatabase().compileStatement(sql).execute()
        }
        return null
      }
      else -> {
        // Each count is widened to Long and passed with its key to the health store.
        val worker = first as EventWorker
        @Suppress("UNCHECKED_CAST")
        for (entry in (second as HashMap<String, Int>).entries) {
          (worker.healthStore as EventStore).recordDropped(
            entry.value.toLong(),
            FailureReason.INVALID_PAYLOD,
            entry.key
          )
        }
        return null
      }
    }
  }

  /**
   * Kind 9 resolves the factory against the Context obtained from manager and pairs the result
   * with the name. Other kinds build the component inside a trace section named by tag.
   */
  override fun create(manager: AppMediaManager): Any? {
    when (kind) {
      9 -> {
        val name = first as String
        val factory = second as ProviderFactory
        return ProviderInfo(name, factory.resolve(manager.get(Context::class.java)))
      }
      else -> {
        val tag = first as String
        val component = second as TracedComponent
        try {
          Trace.beginSection(tag)
          return component.factory.create(manager)
        } finally {
          // endSection runs in finally, so begin and end stay paired even when the factory throws.
          Trace.endSection()
        }
      }
    }
  }

  /**
   * Removes taskName from the registry's pending map while holding the registry lock, then returns
   * the task itself unchanged, so the chain continues with its result.
   */
  override fun then(task: Task<Any?>): Any? {
    val registry = first as TaskRegistry
    val taskName = second as String
    synchronized(registry) {
      (registry.pending as PendingMap).remove(taskName)
      return task
    }
  }

  // onComplete, library branch:
      else -> (first as IntentReceiver).complete(second as Intent)

  // onComplete kind 2, the inlined library body of ReviewManager.launchReviewFlow:
            val info = result as ReviewResultWrapper
            /**
             * When skipDialog is set, the result is an already-completed task and no activity is
             * started.
             */
            val flowTask: Task<Any?> = if (info.skipDialog) {
              Tasks.forResult<Any?>(null)
            } else {
              // The dialog activity receives the confirmation intent and the current window's
              // system UI visibility flags.
              val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                .putExtra("confirmation_intent", info.confirmationIntent)
                .putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)

              // The completion source reaches the activity through a result receiver posted on
              // reviewState's handler; the returned task completes only when that receiver is
              // called back.
              val completionSource = TaskCompletionSource<Any?>()
                .also {
                  intent.putExtra(
                    "result_receiver",
                    ResultReceiverBridge(reviewState.handler as Handler, it)
                  )
                }
              activity.startActivity(intent)
              completionSource.task
            }
            /**
             * The same listener is attached whether the task came from the skip path or from the
             * dialog.
             */
            flowTask.addOnCompleteListener(TaskDispatcher(2))
