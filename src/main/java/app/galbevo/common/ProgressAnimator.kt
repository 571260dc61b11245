/*
 * Calls the action with progress values 0 through 100, 101 calls in all, and waits a fixed random
 * delay after each one.
 */
package app.galbevo.common

import kotlinx.coroutines.delay

class ProgressAnimator(
    private val from: Int,
    private val to: Int,
    private val action: suspend (progress: Int) -> Unit
) {
    suspend fun run() {
        // A random value in [to, from) divided by 100. For example, from 3000 and to 1000 give a
        // delay of 10–29 ms per step.
        val timeout = ((((from - to) * Math.random()) + to).toInt() / 100).toLong()
        for (progress in 0..100) {
            action(
                progress
            )
            delay(timeout)
        }
    }
}
