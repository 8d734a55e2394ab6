package descriptorutil

import descriptors.ClassDescriptor
import descriptors.ClassId

/** The identity of this class, from its name and the classes it is nested in. */
val ClassDescriptor.classId: ClassId?
    get() = ClassId(name, containingClass?.classId)
