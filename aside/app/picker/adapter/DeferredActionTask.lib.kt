// Library code moved verbatim from src/main/java/app/picker/adapter/DeferredActionTask.kt (third-party internals; the app does not reach them)
import mc.j_2
import oc.t_2

    /**
     * This constructor always uses kind 2, and bound sets the array length.
     */
    constructor(bound: Int, host: String, raw: t_2) {
        this.kind = 2
        this.target = host
        this.spec = raw
        this.size = bound
    }

            else -> {
                val raw = spec as t_2
                val base = target as String
                // Each entry is named base plus "." plus raw.e[idx], so base "a.b" with e[0] "c"
                // gives "a.b.c". raw.e needs at least size entries.
                Array(size) { idx ->
                    com.bumptech.glide.d_2.f(
                        "$base.${raw.e[idx]}",
                        j_2.k,
                        emptyArray(),
                        I0.a(28)
                    )
                }
            }
