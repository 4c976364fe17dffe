package app.flow

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that stores every emitted [SerializerTable] in [stateRef].
 */
public class StateCollector(

	/** Holder that keeps the latest emitted value. */
	val stateRef: AtomicReference<SerializerTable>
) : FlowCollector<SerializerTable>
{


	/** Stores each emitted [SerializerTable] into [stateRef]. */

	public override suspend fun emit(value: SerializerTable): Unit
	{
		// Overwrites rather than accumulates, so readers of stateRef see only the most recent
		// table.
		stateRef.set(value)
	}
}
