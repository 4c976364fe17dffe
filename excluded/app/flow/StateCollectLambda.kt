package app.flow

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Suspend block over the data store of a [StateOwner]: mode 0 keeps collecting
 * the data into the owner's state reference, any other mode returns the first
 * stored value.
 */
public class StateCollectLambda(

	/** State owner that supplies the data flow and the state reference. */
	val owner: StateOwner,
	/** Selects between collecting (0) and reading the first value. */
	val id: Int
) : suspend (CoroutineScope) -> Any?
{


	/** Runs the selected work inside [scope]. */

	public override suspend fun invoke(scope: CoroutineScope): Any?
	{
		if (id == 0)
		{
			val flow: Flow<SerializerTable> = owner.dataStore.data
			val stateRef: AtomicReference<SerializerTable> = owner.latestState
			val collector: FlowCollector<SerializerTable> = StateCollector(stateRef)
			// collect suspends until the flow completes or the coroutine is cancelled; each
			// emission replaces the value in latestState.
			flow.collect(collector)
			return Unit
		} else
		{
			val flow = owner.dataStore.data
			// first() suspends until the store emits once, then stops collecting; it throws if the
			// flow completes without emitting.
			return flow.first()
		}
	}
}
