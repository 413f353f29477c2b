/*
 * Runs blocks inside transactions on a connection from the delegate, and runs SQL by preparing a
 * statement that is closed after its block. Each call begins a transaction in the requested mode,
 * marks it successful only if the block returns, and ends it on every path. Blocks run in a
 * TransactionScope that sends their statements back through this helper.
 */
package unnamed

class TransactionHelper(
  private val delegate: DatabaseDriver
) : TransactionDriver, ConnectionDelegate {
  private var transactionMode: TransactionDriver.Mode? = null

  override fun getDelegate(): l87 = delegate

  override suspend fun inTransaction(): Boolean =
    delegate.acquireConnection().isInTransaction

  override suspend fun <R> executeTransaction(
    mode: TransactionDriver.Mode,
    block: suspend ScopedConnection.() -> R
  ): R {
    val connection = delegate.acquireConnection()

    // The mode is only recorded for the outermost transaction.
    if (!connection.isInTransaction) transactionMode = mode

    when (mode) {
      TransactionDriver.Mode.DEFERRED -> connection.beginDeferred()
      TransactionDriver.Mode.IMMEDIATE -> connection.beginImmediate()
      TransactionDriver.Mode.EXCLUSIVE -> connection.beginExclusive()
    }

    // If the block throws, the transaction is ended without being marked successful and the error
    // is rethrown to the caller.
    val result = try {
      TransactionScope().block()
    } catch (e: Throwable) {
      connection.endTransaction()
      if (!connection.isInTransaction) transactionMode = null
      throw e
    }

    // A failure while marking success takes the same path, so endTransaction still runs exactly
    // once.
    try {
      connection.setTransactionSuccessful()
    } catch (e: Throwable) {
      connection.endTransaction()
      if (!connection.isInTransaction) transactionMode = null
      throw e
    }

    connection.endTransaction()
    if (!connection.isInTransaction) transactionMode = null
    return result
  }

  override suspend fun <R> withConnection(
    sql: String,
    block: DriverStatement.() -> R
  ): R = delegate.prepareStatement(sql).use { stmt -> stmt.block() }

  inner class TransactionScope :
      ScopedConnection,
      ConnectionDelegate {

    override fun getDelegate(): l87 = this@TransactionHelper.getDelegate()

    override suspend fun <R> withConnection(
      sql: String,
      block: DriverStatement.() -> R
    ): R = this@TransactionHelper.withConnection(sql, block)
  }
}
