package androidx.camera.camera2.internal.compat

/** String joining helper: the five parts written one after the other. */
object StringConcat {
    @JvmStatic
    fun concat5(p0: String?, p1: String?, p2: String?, p3: String?, p4: String?): String = "$p0$p1$p2$p3$p4"
}
