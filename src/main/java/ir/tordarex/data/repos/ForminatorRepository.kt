package ir.tordarex.data.repos

import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.local.LocalForminatorDataSource
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.remote.workers.RemoteForminatorDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// TODO test this class thoroughly
class ForminatorRepository @Inject constructor(

	private val remote: RemoteForminatorDataSource,
	private val local: LocalForminatorDataSource,

) {

	//TODO this should just observe db when we implemented workManager
	fun getInvoiceFormFlow(headerFlow: Flow<TspHeaderItem>): Flow<Result<Forminator>> {

		//TODO schedule the sync and listen in channel
		//client should collect it on lifecycle aware component
		// Each collection fetches in its own producer, which is cancelled when that collector
		// stops and runs again when it collects again.
		return channelFlow {

			headerFlow
				.map { Pair(it.inty, it.inp) }
				.distinctUntilChanged()
				.collectLatest {

					val (inty, inp) = it

					//TODO
					//should send error here and do not fetch remote till worker
					//fetch it and save db
					//flow observe db will force ui to show proper error
					val localForminatorResult = local.getInvoiceForm(inty, inp)
					// The cached result, error or not, is sent before the remote fetch starts.
					channel.send(localForminatorResult)

					//get remote
					val remoteForminatorResult = remote.getInvoiceForm(inty, inp)
					// A missing local form counts as Long.MIN_VALUE, so any remote version wins;
					// equal versions, e.g. 3 and 3, are neither saved nor sent.
					when (remoteForminatorResult) {
						is Result.Success -> {
							//remote version is updated ?
							val isRemoteVersionUpdated =
								remoteForminatorResult.data.version > (localForminatorResult.getOrNull()?.version
									?: Long.MIN_VALUE)

							//save remote to local cache if updated
							if (isRemoteVersionUpdated) {
								saveForminatorCache(inty, inp, remoteForminatorResult.data)
								channel.send(remoteForminatorResult) //send updated result
							}
						}

						is Result.Error -> {
							channel.send(remoteForminatorResult)
						}

						Result.Loading -> {
							channel.send(remoteForminatorResult)
						}
					}

				}
		}
	}

	suspend fun getInvoiceForm(inty: Int, inp: Int): Result<Forminator> {
		return remote.getInvoiceForm(inty, inp)
	}

	/**
	 * Cache is written only on success; the remote result is returned either way.
	 */
	suspend fun updateForminatorCache(inty: Int, inp: Int): Result<Forminator> {
		val remoteForminatorResult = remote.getInvoiceForm(inty, inp)
		if (remoteForminatorResult is Result.Success) {
			saveForminatorCache(inty, inp, remoteForminatorResult.data)
		}
		return remoteForminatorResult
	}

	private suspend fun saveForminatorCache(inty: Int, inp: Int, remoteForminator: Forminator) {
		local.insertForminatorCache(inty, inp, remoteForminator)
	}

}
