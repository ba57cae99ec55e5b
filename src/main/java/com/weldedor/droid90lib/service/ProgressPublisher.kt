/*
 * Pushes each Progress into a BehaviorSubject, which replays the latest value to any later
 * subscriber.
 */
package com.weldedor.droid90lib.service

import com.weldedor.droid90lib.model.Progress
import javax.inject.Inject
import rx.subjects.BehaviorSubject

class ProgressPublisher @Inject constructor() {
    private val progressSubject = BehaviorSubject.create<Progress>()

    fun publish(progress: Progress) {
        progressSubject.onNext(progress)
    }

}
