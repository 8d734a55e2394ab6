/*
 * Holds a private, parameterless lambda whose empty body just returns Unit.
 */
package zenmetix

private val emptyUnitLambda: (() -> Unit) =
            lambda@ {
            }
