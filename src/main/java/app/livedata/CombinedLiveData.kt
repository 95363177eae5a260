package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData whose value is built from the latest values of two sources. Until a source has
 * emitted, its default stands in for it; the combined value starts as [initial].
 */
class CombinedLiveData<A, B, R>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    default1: A?,
    default2: B?,
    initial: R,
    private val combine: (A?, B?) -> R
) : MediatorLiveData<R>() {

    private var value1: A? = default1
    private var value2: B? = default2

    init {
        value = initial
        addSource(source1) {
            value1 = it
            value = combine(value1, value2)
        }
        addSource(source2) {
            value2 = it
            value = combine(value1, value2)
        }
    }
}
