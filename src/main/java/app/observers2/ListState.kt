package app.observers2

import androidx.lifecycle.LiveData

/** A LiveData that always holds a value: it starts with [initial] and is never null. */
open class ListState<T : Any>(initial: T) : LiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}

/** A [ListState] its owner can write. */
class MutableListState<T : Any>(initial: T) : ListState<T>(initial) {
    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
