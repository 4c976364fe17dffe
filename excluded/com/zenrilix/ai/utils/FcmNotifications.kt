// Out-of-build parts of com.zenrilix.ai.utils.FcmNotifications (src/main/java/com/zenrilix/ai/utils/FcmNotifications.kt):
// inlined androidx.core internals, kept as they were. The built file calls the public
// TaskStackBuilder.addNextIntentWithParentStack and NotificationManagerCompat.notify, which do the same.
package com.zenrilix.ai.utils

import notifications.ParentActivityResolver
import notifications.SideChannelManager
import notifications.StackBuilder
import notifications.Task
import notifications.TypeRenderer
import collection.PendingMap

// onMessageReceived, the parent stack (TaskStackBuilder.addNextIntentWithParentStack):
            val taskStackBuilder =
                StackBuilder(this)
            // Put the target activity's declared parent chain in front of it on the back stack
            var component: ComponentName? = imageIntent.component
            /**
             * When the intent names no explicit component, the activity is looked up through the
             * package manager; if that also gives null, no parent chain is built and only the
             * intent itself is added below.
             */
            if (component == null) {
                component = imageIntent.resolveActivity(taskStackBuilder.sourceContext.packageManager)
            }
            if (component != null) {
                val sourceContext = taskStackBuilder.sourceContext
                val intents = taskStackBuilder.intents
                // insertAt is fixed before the loop, so every parent found later goes in at that
                // same index, ahead of the one found before it; for a target C whose parent is B
                // and grandparent is A, the list becomes [..., A, B] and C is appended after it.
                val insertAt = intents.size
                try {
                    var parentIntent = ParentActivityResolver.getParentActivityIntent(sourceContext, component)
                    // The walk stops at the first activity that declares no parent.
                    while (parentIntent != null) {
                        intents.add(insertAt, parentIntent)
                        parentIntent = ParentActivityResolver.getParentActivityIntent(sourceContext, parentIntent.component)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
                    // A component that cannot be found while walking the parents is logged and
                    // rethrown unchecked, which ends onMessageReceived before anything is posted.
                    throw IllegalArgumentException(e)
                }
            }
            /**
             * The target goes last so that it sits on top of the synthesized back stack.
             */
            taskStackBuilder.intents.add(imageIntent)

// onMessageReceived, posting (NotificationManagerCompat.notify with its side channel):
            val notificationManager = TypeRenderer(this)
            val notificationData = builder.build()
            val extras: Bundle? = NotificationCompat.getExtras(notificationData)
            /**
             * When the extras ask for the side channel, the notification is queued as a Task on
             * the side channel handler and any copy posted directly under this id is cancelled;
             * otherwise it is posted straight away with a null tag.
             */
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                val task: Task = Task(
                    packageName,
                    notificationId, notificationData
                )
                // The lock makes the lazy creation and the send one step, so concurrent callers
                // share a single SideChannelManager.
                synchronized(TypeRenderer.lock) {
                    if (TypeRenderer.sideChannelManager == null) {
                        TypeRenderer.sideChannelManager =
                            SideChannelManager(getApplicationContext())
                    }
                    TypeRenderer.sideChannelManager!!.handler.obtainMessage(0, task).sendToTarget()
                }
                notificationManager.manager.cancel(null, notificationId)
            } else {
                notificationManager.manager.notify(null, notificationId, notificationData)
            }
