package builtins

import descriptors.ClassId

/** The classes whose companion objects the language provides itself (the number types, Char, String, Enum). */
object CompanionObjectMapping {
    val classIds: Set<ClassId> =
        listOf("Int", "Long", "Short", "Byte", "Double", "Float", "Char", "String", "Enum")
            .map { ClassId("kotlin.$it", null) }.toSet()
}
