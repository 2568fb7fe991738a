/*
 * Maps common socket, TLS and Retrofit failures to string resources with a single advisor,
 * returning null for any other throwable so later advisors can answer.
 */
package ir.tordarex.data.advisors.common

import ir.tordarex.data.R
import ir.tordarex.data.advisors.AdvisorChainOfResponsibilityBuilder

import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import retrofit2.HttpException

object NetworkAdvisorChain {
    val chain = AdvisorChainOfResponsibilityBuilder()
        .addAdvisor {
            when {
                it is SocketTimeoutException -> {
                    R.string.network_error
                }
                // Retrofit raises HttpException for a non-2xx response, so every status code
                // shares the message of a lost connection.
                it is HttpException -> {
                    R.string.network_error
                }
                // None of these exception types subclasses another here, so the order of cases
                // does not change which message is chosen.
                it is SSLHandshakeException -> {
                    R.string.ssl_error
                }
                it is ProtocolException -> {
                    R.string.protocol_error
                }
                it is ConnectException -> {
                    R.string.network_error
                }
                it is UnknownHostException -> {
                    R.string.network_error
                }
                else -> {
                    null
                }
            }
        }
        .build()
}
