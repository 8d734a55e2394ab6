/*
 * Runtime-retained annotation attaching a text value to parameters, fields or functions.
 */
package app.annotation

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class Description(
    val value: String = ""
)
