/*
 * Resumes a suspended coroutine with the ReviewInfo of a finished task, or with the task's
 * exception. An IllegalStateException is used when a task fails without one.
 */
package com.quanevan.plugin.rate.manager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.Continuation

class ReviewCompleteListener(
    private val continuation: Continuation<ReviewInfo>
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            continuation.resumeWith(Result.success(task.result!!))
        } else {
            continuation.resumeWith(Result.failure(task.exception ?: IllegalStateException("Unknown error")))
        }
    }
}
