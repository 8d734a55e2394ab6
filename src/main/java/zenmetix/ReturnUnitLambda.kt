/*
 * Holds a private, parameterless lambda with an empty body returning Unit.
 */
package zenmetix

private val returnUnitLambda: (() -> Unit) =
    lambda@ { }
