// Stand-in for LeakCanary's AppWatcher (com.squareup.leakcanary:leakcanary-object-watcher-android). The served one
// works only once installed on a device (it throws "AppWatcher not installed" otherwise, and refuses a second install
// in one process); finding leaks needs the device's heap dumps. This one only keeps weak references to what it is
// given to watch.
package leakcanary

object AppWatcher {
    val objectWatcher = ObjectWatcher()
}
