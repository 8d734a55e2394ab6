package descriptors

/** A described class: its name, the class it is nested in and whether it is a companion object. */
interface ClassDescriptor {
    val name: String
    val containingClass: ClassDescriptor?
    val isCompanionObject: Boolean
}

/** A class's identity: its name and the identity of the class it is nested in. */
data class ClassId(val name: String, val outerClassId: ClassId?)
