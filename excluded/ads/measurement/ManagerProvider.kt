/*
 * Builds a platform ad-services wrapper picked by kind: 0 wraps the measurement manager, 1 and
 * every other value wrap the topics manager with flag 0 or 1.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import ads.topics.TopicsApi

class ManagerProvider(private val context: Context, private val kind: Int) : (Context) -> Any {
    /**
     * The argument is ignored; every lookup uses the context given to the constructor.
     */
    override fun invoke(it: Context): Any {
        return when (kind) {
            0 -> MeasurementManagerApi(MeasurementManager.get(context))
            1 -> TopicsApi(TopicsManager.get(context) as TopicsManager, 0)
            else -> TopicsApi(TopicsManager.get(context) as TopicsManager, 1)
        }
    }
}
