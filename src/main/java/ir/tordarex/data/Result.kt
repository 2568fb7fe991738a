package ir.tordarex.data

import ir.tordarex.data.advisors.AdvisorChainOfResponsibility
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility

/**
 * Represents the result of an operation.
 *
 * @param T The type of data returned on success.
 * @property Success Indicates the operation was successful and contains the result data.
 * @property Error Indicates the operation failed and contains the error message or exception.
 * @property Loading Indicates that the operation is currently in progress.
 */
sealed class Result<out T> {

    /**
     * The advisor used to turn errors into message ids; defaults to [defaultAdvisorChainOfResponsibility].
     */
    var advisorChainOfResponsibility: AdvisorChainOfResponsibility = defaultAdvisorChainOfResponsibility

    /**
     * Indicates that the [Result] is successful.
     */
    val isSuccess: Boolean
        get() = this is Success

    /**
     * Indicates that the [Result] has encountered an error.
     */
    val isError: Boolean
        get() = this is Error

    /**
     * Indicates that the [Result] is currently loading.
     */
    val isLoading: Boolean
        get() = this is Loading

    /**
     * Returns the successful data of [Result] if available, or null otherwise.
     */
    fun getOrNull(): T? = (this as? Success)?.data

    /**
     * Returns the error exception of [Result] if available, or null otherwise.
     */
    fun exceptionOrNull(): Throwable? = (this as? Error)?.exception

    /**
     * Executes the specified [callback] if the [Result] is successful.
     *
     * @param callback The action to perform with the [Success] instance.
     * @return The same [Result] instance, allowing for chain operations.
     */
    fun onSuccess(callback: (Success<T>) -> Unit): Result<T> {
        // The callback runs synchronously before the same instance is returned, so chained onError
        // calls see the same result.
        if (this is Success) callback(this)
        return this
    }

    /**
     * Executes the specified [callback] if the [Result] has encountered an error.
     *
     * @param callback The action to perform with the [Error] instance.
     * @return The same [Result] instance, allowing for chain operations.
     */
    fun onError(callback: (Error) -> Unit): Result<T> {
        if (this is Error) callback(this)
        return this
    }


    /**
     * Handles success, error, and loading events.
     */
    fun handle(
        onSuccess: ((T) -> Unit)? = null,
        onError: ((error: Throwable, errorData: Any?) -> Unit)? = null,
        onLoading: (() -> Unit)? = null
    ) {
        // A null callback for the current state means nothing happens, and no error is raised.
        when (this) {
            is Success -> onSuccess?.invoke(data)
            is Error -> onError?.invoke(exception, errorData)
            is Loading -> onLoading?.invoke()
        }
    }

    /**
     * Handles the result of an operation by executing the appropriate callback based on the operation's status.
     *
     * @param onSuccess A lambda function to be executed when the operation is successful.
     * @param onError A lambda function to be executed when an error occurs.
     * @param onLoading A lambda function to be executed while the operation is ongoing.
     * @param customAdvisor An optional custom advisor to provide information on how to handle errors.
     * @return [Unit] if a callback was invoked, or null otherwise.
     */
    fun handleWithAdvisor(
        onSuccess: ((T) -> Unit)? = null,
        onError: ((messageId: Int) -> Unit)? = null,
        onLoading: (() -> Unit)? = null,
        customAdvisor: AdvisorChainOfResponsibility? = null
    ): Unit? {
        // Returns null when the matching callback is null, so callers can tell whether anything
        // ran.
        return when (this) {
            is Success -> onSuccess?.invoke(data)
            is Error -> onError?.invoke((customAdvisor ?: advisorChainOfResponsibility).getExceptionAdvice(exception))

            is Loading -> onLoading?.invoke()
        }
    }

    /**
 * Handle success, error, and loading events fully suspended.
 */
    suspend fun handleSus(
        onSuccess: (suspend (T) -> Unit)? = null,
        onError: (suspend (error: Throwable, errorData: Any?) -> Unit)? = null,
        onLoading: (suspend () -> Unit)? = null
    ) {
        when (this) {
            is Success -> onSuccess?.invoke(data)
            is Error -> onError?.invoke(exception, errorData)
            is Loading -> onLoading?.invoke()
        }
    }

    /**
     * Handles the result of an operation by executing the appropriate callback based on the operation's status.
     *
     * @param onSuccess A lambda function to be executed when the operation is successful.
     * @param onError A lambda function to be executed when an error occurs.
     * @param onLoading A lambda function to be executed while the operation is ongoing.
     * @param customAdvisor An optional custom advisor to provide information on how to handle errors.
     * @return [Unit] if a callback was invoked, or null otherwise.
     */
    suspend fun handleWithAdvisorSus(
        onSuccess: (suspend (T) -> Unit)? = null,
        onError: (suspend (messageId: Int) -> Unit)? = null,
        onLoading: (suspend () -> Unit)? = null,
        customAdvisor: AdvisorChainOfResponsibility? = null
    ): Unit? {
        return when (this) {
            is Success -> onSuccess?.invoke(data)
            is Error -> onError?.invoke((customAdvisor ?: advisorChainOfResponsibility).getExceptionAdvice(exception))

            is Loading -> onLoading?.invoke()
        }
    }

    // Convert Result to Result<Unit>
    fun asUnitResult(): Result<Unit> {
        return when (this) {
            is Success -> Success.unit().also {
                // Success.unit() builds a new instance on each call, so only the copy gets this
                // advisor. The original data is dropped.
                it.advisorChainOfResponsibility = advisorChainOfResponsibility
            }

            is Loading -> Loading.also {
                // Loading is a single shared object, so this assignment changes the advisor seen
                // by every use of Loading, not just this result.
                it.advisorChainOfResponsibility = advisorChainOfResponsibility
            }

            is Error -> Error(exception).also {
                // Only the exception is carried over; errorData is not copied to the new Error.
                it.advisorChainOfResponsibility = advisorChainOfResponsibility
            }
        }
    }

    /**
     * Indicates that the operation was successful.
     *
     * @property data The result data of the successful operation.
     */
    data class Success<out T>(val data: T) : Result<T>() {
        /**
         * Companion object to create a successful [Result] with [Unit] data.
         */
        companion object {
            fun unit(): Success<Unit> = Success(Unit)
        }
    }

    /**
     * Indicates that the operation failed.
     *
     * @property exception The exception associated with the error.
     * @property errorData An optional data object associated with the error.
     */
    data class Error(val exception: Throwable, val errorData: Any? = null) : Result<Nothing>()

    /**
     * Indicates that the operation is currently in progress.
     */
    data object Loading : Result<Nothing>()

    /**
     * Selects whether handleCumulativelyWithAdvisor reports one message id or one per failed
     * result.
     */
    enum class ErrorHandlingMethod {
        FIRST_ERROR_ONLY,
        ALL_ERRORS
    }

    companion object {
        /**
         * Processes a list of [Result]s cumulatively.
         *
         * @param results The list of [Result]s to process.
         * @param onSuccess The callback to invoke with the list of successful data.
         * @param onError The callback to invoke with the list of error message ids.
         * @param onLoading The callback to invoke if any [Result] is currently loading.
         * @param errorHandlingMethod Specifies how to handle multiple errors: by returning only the first error or by returning all errors.
         * @param customAdvisor An optional custom advisor for handling errors with specific logic.
         */
        fun <T> handleCumulativelyWithAdvisor(
            results: List<Result<T>>,
            onSuccess: (List<T>) -> Unit,
            onError: (List<Int>) -> Unit,
            onLoading: () -> Unit,
            errorHandlingMethod: ErrorHandlingMethod = ErrorHandlingMethod.FIRST_ERROR_ONLY,
            customAdvisor: AdvisorChainOfResponsibility? = null
        ) {
            // Advisors set on the individual results are not consulted here; only customAdvisor or
            // the global default is used.
            val currentAdvisor = customAdvisor ?: defaultAdvisorChainOfResponsibility
            val isSuccessList = results.filterIsInstance<Success<T>>()
            val isErrorList = results.filterIsInstance<Error>()
            val isLoadingList = results.filterIsInstance<Loading>()

            // Success only when every element is a Success. For example, [Success(1), Success(2)]
            // gives onSuccess([1, 2]), while [Success(1), Error(e)] falls through to the error
            // branch.
            val success = isSuccessList.size == results.size
            val loading = isLoadingList.isNotEmpty()
            val error = isErrorList.isNotEmpty()

            // Order matters: all-success wins, then any Loading, then errors. A list holding both
            // Loading and Error calls onLoading only. Because the result kinds are sealed, exactly
            // one callback always runs. An empty list counts as success and gets
            // onSuccess(emptyList()).
            when {
                success -> onSuccess(isSuccessList.map { it.data })
                loading -> onLoading()
                error -> {
                    val advice = when (errorHandlingMethod) {
                        ErrorHandlingMethod.FIRST_ERROR_ONLY -> {
                            // first() cannot throw here, because this branch is reached only when
                            // isErrorList is non-empty. "First" means first in list order.
                            listOf(currentAdvisor.getExceptionAdvice(isErrorList.first().exception))
                        }

                        ErrorHandlingMethod.ALL_ERRORS -> {
                            // Produces one message id per Error, in list order, so the ids line up
                            // with the order of the failures.
                            isErrorList.map { currentAdvisor.getExceptionAdvice(it.exception) }
                        }
                    }
                    onError(advice)
                }
            }
        }
    }
}
