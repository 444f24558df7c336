/*
 * Immutable snapshot of one work item's state, output, scheduling timings, constraints, retry
 * backoff, tags and progress, passed around as a value and given a hand-written log string.
 */
package app.core.dispatch

import java.util.ArrayList
import shared.BackoffMode
import shared.Constraints
import shared.Progress
import shared.WorkState

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * two ArrayLists, so changing a list's contents later changes both equality and hash.
 */
data class WorkInfoData(
    @JvmField val workId: String,
    @JvmField val state: WorkState,
    @JvmField val output: Progress,
    @JvmField val initialDelay: Long,
    @JvmField val intervalDuration: Long,
    @JvmField val flexDuration: Long,
    @JvmField val constraints: Constraints,
    @JvmField val runAttemptCount: Int,
    @JvmField val backoffPolicy: BackoffMode,
    @JvmField val backoffDelayDuration: Long,
    @JvmField val lastEnqueueTime: Long,
    @JvmField val periodCount: Int,
    @JvmField val generation: Int,
    @JvmField val nextScheduleTimeOverride: Long,
    @JvmField val stopReason: Int,
    @JvmField val tags: ArrayList<Any?>,
    @JvmField val progress: ArrayList<Any?>,
) {
    /**
     * Replaces the generated string and labels the output WorkInfoPojo, with the key id for
     * workId, so log searches must use those names rather than the class and property names.
     */
    override fun toString(): String =
        "WorkInfoPojo(id=" + workId + ", state=" + state + ", output=" + output + ", initialDelay=" + initialDelay +
            ", intervalDuration=" + intervalDuration + ", flexDuration=" + flexDuration + ", constraints=" + constraints +
            ", runAttemptCount=" + runAttemptCount + ", backoffPolicy=" + backoffPolicy +
            ", backoffDelayDuration=" + backoffDelayDuration + ", lastEnqueueTime=" + lastEnqueueTime +
            ", periodCount=" + periodCount + ", generation=" + generation +
            ", nextScheduleTimeOverride=" + nextScheduleTimeOverride + ", stopReason=" + stopReason +
            ", tags=" + tags + ", progress=" + progress + ")"
}
