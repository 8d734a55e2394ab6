/*
 * Each call replaces the target's value with an UploadPhotoAction built from both sources' current
 * values.
 */
package ixlavo

import androidx.lifecycle.MediatorLiveData

class CombinedStateUpdater(val target: MediatorLiveData<UploadPhotoAction>, val source: CombinedSource) : Function0<Unit> {
    override fun invoke() {
        target.value = UploadPhotoAction(source.primarySource.value, source.secondarySource.value)
    }
}
