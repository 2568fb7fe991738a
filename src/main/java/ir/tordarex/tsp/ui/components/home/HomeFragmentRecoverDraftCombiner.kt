package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Pairs the latest user config and user profile results.
 * @param userConfigFlow Flow of the user config result.
 * @param userProfileFlow Flow of the user profile result.
 * @return Flow of both results as a pair.
 */
internal fun combineSubmitSources(
    userConfigFlow: Flow<Result<UserConfigEntity>>,
    userProfileFlow: Flow<Result<AccountWithMeta>>
): Flow<Pair<Result<UserConfigEntity>, Result<AccountWithMeta>>> =
    combine(userConfigFlow, userProfileFlow) { userConfig, userProfile -> Pair(userConfig, userProfile) }
