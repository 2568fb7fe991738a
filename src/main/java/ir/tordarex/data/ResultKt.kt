/*
 * Adapts Retrofit responses, flows and plain blocks into the project's Result type and chains
 * Result values. Response.asResult and both asUnitResult variants turn failures into Result.Error
 * instead of throwing. Flow.asResult emits Loading before any data. map and then transform only
 * Success values, while Error and Loading pass through as the same instance.
 */
package ir.tordarex.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException
import retrofit2.Response

inline fun <T, V> Response<T>.asResult(
    noinline customErrorHandler: ((response: Response<T>) -> Result.Error?)? = null,
    noinline responseMapper: ((response: T) -> V)? = null
): Result<V> {
    return try {
        // A non-null error from the custom handler returns at once, so it can override even a
        // successful response.
        customErrorHandler?.invoke(this)?.let { return@asResult it as Result<V> }
        if (isSuccessful) {
            val data = body()
            return if (data != null) {
                // Without a mapper the raw body is cast to V, so V must match T in that case.
                val result = responseMapper?.invoke(data) ?: data
                Result.Success(result as V)
            } else {
                Result.Error(NullPointerException("Response body is null"), null/*invocation error*/)
            }
        }
        // Reached only for non-2xx responses; the HttpException wraps this response.
        Result.Error(exception = HttpException(this), null/*invocation error*/)
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Error(exception = e, null/*invocation error*/)
    }
}

fun <T> Flow<T>.asResult(errorMapper: ((Throwable) -> Any?)? = null): Flow<Result<T>> =
    this.map<T, Result<T>> { Result.Success(it) }
        .onStart { emit(Result.Loading) }
        .catch {
            // catch sees failures from the upstream flow and from the map above it; after emitting
            // this Error the flow completes.
            emit(Result.Error(exception = it, errorData = errorMapper?.invoke(it)))
        }

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when(this) {
    is Result.Success -> Result.Success(transform(data))
   is Result.Error, Result.Loading -> this as Result<R>
}

inline fun (() -> Unit).asUnitResult(noinline errorMapper: ((Throwable) -> Any?)? = null): Result<Unit> =
    try {
        invoke()
        Result.Success.unit()
    } catch (e: Throwable) {
        Result.Error(e, errorMapper?.invoke(e))
    }

suspend inline fun (suspend () -> Unit).asUnitResult(noinline errorMapper: ((Throwable) -> Any?)? = null): Result<Unit> =
    try {
        invoke()
        Result.Success.unit()
    } catch (e: Throwable) {
        Result.Error(e, errorMapper?.invoke(e))
    }

inline fun <T, R> Result<T>.then(block: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> block(data)
    is Result.Error, Result.Loading -> this as Result<R>
}
