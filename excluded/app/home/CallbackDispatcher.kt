// Out-of-build parts of app.home.CallbackDispatcher (src/main/java/app/home/CallbackDispatcher.kt): the
// library branches of invoke that need library internals (1 ironSource, 3 firebase heartbeat
// DataStore cleanup, 6/7/9/10/11 kotlinx.serialization descriptors, 8 kotlin TypeReference
// projection, 12/13 XML writer, 14 okhttp DiskLruCache, 16 firebase-sessions corruption handler,
// 17 okio listRecursively, 20 IndexMapper), the inlined body of Play's startUpdateFlowForResult
// from kind 2, and the imports only they use, kept as they were.
import appupdate.UpdateGuard
import appupdate.UpdateInfo
import com.ironsource.C8
import com.ironsource.sdk.controller.v_2
import files.PathItem
import files.PathResolver
import indexing.IndexMapper
import java.io.IOException
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import okhttp3.internal.cache.DiskLruCache
import polymorphic.PolymorphicSchemaSerializer
import prefstore.PreferenceEditor
import prefstore.PreferenceKey
import reflection.TypeProjection
import schema.ClassSchema
import schema.SchemaBuilder
import schema.SchemaDescriptor
import schema.SchemaKind
import schemafactory.SchemaFactory
import serializers.GeneratedSchema
import serializers.SingleValueSerializer
import serializers.TripleSchemaSerializer
import serializers.TypeNameSerializer
import sessions.DataStoreHolder
import sessions.DataStoreState
import storage.DataCorruptionException
import usage.DailyUsageStore
import xmlnodes.XmlNode
import xmlwriter.XmlNodeWriter
import app.hairstyle.ui.SelectAdapter
import ads.ActivityCallback


    // invoke, kind 2: the inlined body of AppUpdateManager.startUpdateFlowForResult:
            val pendingIntent = updateInfo.pendingIntent
                UpdateGuard.check()
                if (pendingIntent != null) {
                    // Throws NullPointerException before anything starts if the holder has no
                    // update manager.
                    Objects.requireNonNull(holder.updateManager)
                    val activity = holder.activity
                    val requestCode = holder.requestCode
                    UpdateGuard.check()
                    // Set before launching, so a second delivery of the same UpdateInfo does not
                    // open the flow again.
                    if (!updateInfo.flowStarted) {
                        updateInfo.flowStarted = true
                        // The result comes back to the activity under the holder's requestCode.
                        activity.startIntentSenderForResult(pendingIntent.intentSender, requestCode, null, 0, 0, 0, null)
                    }
                }
            }

        1 -> v_2.d(target as v_2, p as C8)

        3 -> {
            val store = target as DailyUsageStore
            val encoder = p as PreferenceEditor
            val key = DailyUsageStore.countKey
            var amount = 0L
            val preferenceMap = encoder.asMap()
            // Reduces every date set to today's date, drops sets without it and records how many remain
            for (entry in preferenceMap.entries) {
                // Only set-valued entries are rewritten. A non-set value under countKey, such as
                // the stored count, is left for the step after the loop.
                if (entry.value is Set<*>) {
                    val key1 = entry.key as PreferenceKey
                    val value1 = entry.value as Set<*>
                    val newTime = store.formatDate(System.currentTimeMillis())
                    if (value1.contains(newTime)) {
                        encoder.set(key1, Collections.singleton<Any?>(newTime))
                        amount++
                    } else {
                        encoder.remove(key1)
                    }
                }
            }
            // With no sets left, the count key is removed rather than storing 0. For example, with
            // three sets of which two hold today's date, those two become {today}, the third is
            // removed and the count becomes 2.
            if (amount == 0L) {
                encoder.remove(key)
            } else {
                encoder.set(key, amount)
            }
            null
        }

        6 -> {
            val serializer = target as PolymorphicSchemaSerializer
            val builder = p as SchemaBuilder
            // Add order sets element indices: "type" is 0 and "value" is 1.
            builder.addElement("type", TypeNameSerializer.descriptor)
            builder.addElement(
                "value",
                SchemaFactory.build(
                    "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassReference).f() + ">",
                    SchemaKind.DYNAMIC,
                    arrayOf<SchemaDescriptor>()
                )
            )
            builder.annotations = emptyList()
            Unit
        }

        7 -> {
            val schema = target as ClassSchema
            val index = p as Int
            // Gives "name: schemaName" for one element, for example "id: kotlin.Int". An index
            // outside the element range throws.
            schema.elementNames[index] + ": " + schema.elementSchemas[index].schemaName
        }

        8 -> {
            target as TypeReference
            val projection = p as TypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance is a star projection. Otherwise ordinal 0 gives the bare type, 1
            // prefixes "in" and 2 prefixes "out".
            if (variance == null) {
                "*"
            } else {
                val typeText = (type as? TypeReference)?.a(true) ?: type.toString()
                when (variance.ordinal) {
                    0 -> typeText
                    1 -> "in $typeText"
                    2 -> "out $typeText"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        9 -> {
            target as SingleValueSerializer
            val builder = p as SchemaBuilder
            builder.annotations = emptyList()
            Unit
        }

        10 -> {
            val schema = target as GeneratedSchema
            val index = p as Int
            schema.elementNames[index] + ": " + schema.getElementSchema(index).schemaName
        }

        11 -> {
            val serializer = target as TripleSchemaSerializer
            val builder = p as SchemaBuilder
            // Indices follow add order: first is 0, second is 1, third is 2.
            builder.addElement("first", serializer.firstSerializer.descriptor)
            builder.addElement("second", serializer.secondSerializer.descriptor)
            builder.addElement("third", serializer.thirdSerializer.descriptor)
            Unit
        }

        12 -> {
            val writer = target as XmlNodeWriter
            p as XmlNode
            // The node is written under the tag on top of the stack. An empty stack throws
            // NoSuchElementException.
            val tag = writer.nodeStack.last() as String
            writer.write(tag, p)
            Unit
        }

        13 -> {
            val nodeRef = target as Ref.ObjectRef<XmlNode>
            // Stores the node in the shared ref so the caller can read it after the callback
            // returns.
            nodeRef.element = p as XmlNode
            Unit
        }

        14 -> DiskLruCache.a(target as DiskLruCache, p as IOException)

        16 -> {
            val holder = target as DataStoreHolder
            p as DataCorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p)
            // On corruption the stored data is replaced with a fresh value from the initializer,
            // so the old contents are lost. The warning is logged first.
            DataStoreState(holder.initializer.create(null), null, null)
        }

        17 -> (target as PathResolver).onPathResult(p as PathItem, "listRecursively")

        20 -> (target as IndexMapper).map(p as Int)
