package utils

/** Memory checks before opening heavy pages. */
object MemoryUtils {

    /** True when less than a tenth of the heap limit is still free. */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
        return free < runtime.maxMemory() / 10
    }
}
