package com.belvetec.ang.feature.proxy.model

/** Latency test state of a server. */
sealed class PingState {
    data object NotTested : PingState()
    data object Testing : PingState()
    data object Failed : PingState()
    data class Ok(val samples: List<Long?>) : PingState() {
        /**
         * Requires at least one non-null sample, which of() guarantees. Samples [120, null, 90]
         * give averageMs 105 (integer division), best 90 (lowest success), isComplete false.
         */
        val averageMs: Long get() = samples.filterNotNull().let { it.sum() / it.size }
        val best: Long get() = samples.filterNotNull().minOf { it }
        val isComplete: Boolean get() = samples.none { it == null }
    }

    companion object {
        /** Builds Ok when at least one sample succeeded, otherwise Failed. */
        fun of(samples: List<Long?>): PingState =
            if (samples.any { it != null }) Ok(samples) else Failed
    }
}
