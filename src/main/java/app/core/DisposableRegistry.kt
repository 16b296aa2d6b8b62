@file:JvmName("DisposableRegistry")

package app.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Subscriptions kept in named groups (e.g. "global_disposables"), so they stay referenced.
private val groups = HashMap<String, CompositeDisposable>()

/** Adds the subscription to the group [key]; Java calls it as DisposableRegistry.add(d, key). */
@JvmName("add")
fun Disposable.addTo(key: String) {
    // Only the map lookup is locked. CompositeDisposable.add synchronizes itself and disposes this
    // at once if the group is already disposed.
    val group = synchronized(groups) { groups.getOrPut(key) { CompositeDisposable() } }
    group.add(this)
}
