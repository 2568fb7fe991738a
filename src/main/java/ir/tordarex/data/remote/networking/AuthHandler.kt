/*
 * Hands login and session teardown to the UI layer; both hooks suspend and act from a live
 * Fragment.
 */
package ir.tordarex.data.remote.networking

import androidx.fragment.app.Fragment
import ir.tordarex.data.model.dto.AccessTokenResponseDto

/**
 * What the app does when the user must log in, or when a session ends.
 */
interface AuthHandler {
    suspend fun authorize(fragment: Fragment)

    suspend fun endSession(fragment: Fragment, savedToken: AccessTokenResponseDto)
}
