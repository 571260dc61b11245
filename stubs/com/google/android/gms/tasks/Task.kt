// Stand-in for Google Play services: called members only.
package com.google.android.gms.tasks
fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }
abstract class Task<T> { abstract fun addOnCompleteListener(l: OnCompleteListener<T>): Task<T> }
class DoneTask<T>(val result: T) : Task<T>() { override fun addOnCompleteListener(l: OnCompleteListener<T>): Task<T> { l.onComplete(this); return this } }
