/*
 * Decides whether work specs are held back by a tracked state. A subclass says which specs it
 * applies to and which states constrain them. isConstrained checks both against the tracker's
 * current state, and observeConstraints turns each tracker callback into a Constrained or
 * Unconstrained value. The listener is added when the flow is collected and removed when it
 * closes.
 */
package app.constraint

import app.constraint.model.ConstraintState
import app.constraint.model.ConstraintTrackerListener
import app.constraint.tracker.ConstraintTracker
import app.work.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class ConstraintController(private val tracker: ConstraintTracker) {

    // Abstract requirements for subclasses
    abstract fun isMatchingState(state: Any?): Boolean
    abstract fun matches(workSpec: WorkSpec): Boolean
    abstract val maxAllowed: Int

    // Check if a WorkSpec is constrained
    fun isConstrained(workSpec: WorkSpec): Boolean {
        // The && reads tracker state only for specs that match.
        return matches(workSpec) && isMatchingState(tracker.getCurrentState())
    }

    // Create a Flow to observe constraints
    fun observeConstraints(): Flow<ConstraintState> = callbackFlow {
        val listener = object : ConstraintTrackerListener {
            override fun onConstraintChanged(state: Any?) {
                val newState = if (isMatchingState(state)) {
                    ConstraintState.Constrained(maxAllowed)
                } else {
                    ConstraintState.Unconstrained
                }
                // trySend never suspends the tracker's callback, so a value the channel cannot
                // take is dropped.
                channel.trySend(newState)
            }
        }

        // Add listener to tracker
        tracker.addListener(listener)

        // Cleanup when the Flow is cancelled
        awaitClose {
            tracker.removeListener(listener)
        }
    }
}
