/*
 * Exposes the invoice counter through InvoiceCounterDataSource by forwarding each call straight to
 * the local data source and returning its Result unchanged, so no remote source or caching is
 * involved.
 */
package ir.tordarex.data.repos

import ir.tordarex.data.InvoiceCounterDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalInvoiceCounterDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class InvoiceCounterRepository @Inject constructor(
	private val local: LocalInvoiceCounterDataSource,
) : InvoiceCounterDataSource {

	override suspend fun increment(): Result<*> {
		return local.increment()
	}

	override suspend fun setValue(num: Int): Result<*> {
		return local.setValue(num)
	}

	override suspend fun resetValue(): Result<*> {
		return local.resetValue()
	}

	override suspend fun getValue(): Result<Int> {
		return local.getValue()
	}

	override suspend fun getNewValue(): Result<Int> {
		return local.getNewValue()
	}

	/**
	 * Returns the local Flow itself, without collecting or mapping it.
	 */
	override fun observeValue(): Flow<Result<Int>> {
		return local.observeValue()
	}

}
