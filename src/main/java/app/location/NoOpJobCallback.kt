package app.location

import kotlinx.coroutines.Job

internal object NoOpJobCallback : (Job) -> Unit {
    override fun invoke(job: Job) {}
}
