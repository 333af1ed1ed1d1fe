// Stand-in for LeakCanary's ObjectWatcher (com.squareup.leakcanary:leakcanary-object-watcher): see AppWatcher.kt.
package leakcanary

import java.lang.ref.WeakReference

class ObjectWatcher {
    private val watched = mutableListOf<Pair<WeakReference<Any>, String>>()

    /** Objects given to watch that are still reachable, by description. */
    val retainedDescriptions: List<String>
        @Synchronized get() = watched.filter { it.first.get() != null }.map { it.second }

    @Synchronized
    fun watch(watchedObject: Any, description: String) {
        watched.removeAll { it.first.get() == null }
        watched += WeakReference(watchedObject) to description
    }
}
