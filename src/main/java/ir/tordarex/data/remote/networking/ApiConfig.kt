package ir.tordarex.data.remote.networking

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import ir.tordarex.data.Result
import ir.tordarex.data.asResult
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.networking.interceptor.AuthInterceptor
import ir.tordarex.data.remote.networking.interceptor.ContentTypeInterceptor
import ir.tordarex.data.remote.networking.interceptor.UrlInterceptor
import ir.tordarex.intagrate.infrastructure.IntagrateGsonProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService: every call goes to http://localhost/, which UrlInterceptor swaps for the
 * service URL of the method's annotation; enums travel as their codes and @Exclude fields stay out.
 */
object ApiConfig {
    private const val BASE_URL = "http://localhost/"

    fun getApiService(appPreference: AppPreference, authenticator: Authenticator): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(appPreference))
            .addInterceptor(UrlInterceptor())
            .addInterceptor(ContentTypeInterceptor())
            .authenticator(authenticator)
            .build()
        val gson = IntagrateGsonProvider.gson.newBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Exclude::class.java) != null
                override fun shouldSkipClass(clazz: Class<*>) = false
            })
            .create()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    /** Lets a method return Result<T>: a 2xx body is Success, anything else an Error. */
    private object ResultCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
            val resultType = getParameterUpperBound(0, returnType)
            if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
            val dataType = getParameterUpperBound(0, resultType)
            return object : CallAdapter<Any, Call<Result<Any>>> {
                override fun responseType() = dataType
                override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
            }
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) = delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                callback.onResponse(this@ResultCall, Response.success(response.asResult<Any, Any>()))

            override fun onFailure(call: Call<Any>, t: Throwable) =
                callback.onResponse(this@ResultCall, Response.success(Result.Error(t)))
        })

        override fun execute(): Response<Result<Any>> = Response.success(
            try {
                delegate.execute().asResult<Any, Any>()
            } catch (e: Exception) {
                Result.Error(e)
            }
        )

        override fun clone() = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request() = delegate.request()
        override fun timeout() = delegate.timeout()
    }
}
