package unnamed

/** A box around one value that a lambda can replace, e.g. the pending job of debounceUpdate. */
class MutableReference<T>(var value: T)
