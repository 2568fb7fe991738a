package ir.tordarex.data.remote.networking

/**
 * Marks a field that stays out of the JSON the app sends and reads (see ApiConfig).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
