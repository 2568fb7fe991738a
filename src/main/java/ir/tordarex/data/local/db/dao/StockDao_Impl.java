/*
 * Maps StockEntity objects to and from rows of the stock table, whose columns are stock_id,
 * stock_count and favorite_stuff_id. Each write method goes through CoroutinesRoom.execute with
 * the transaction flag set. It wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a statement that throws leaves nothing committed. Each read acquires and
 * binds a RoomSQLiteQuery before suspending, then runs it with a cancellation signal and turns
 * rows into entities through one private cursor converter. The constructor builds the adapters and
 * the shared delete statement once around the single RoomDatabase, and every call reuses them.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ir.tordarex.data.model.entity.StockEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockDao_Impl implements StockDao {
  // The one database that every adapter, shared statement and query in this class is bound to;
  // each transaction below is opened and closed on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StockEntity> __insertionAdapterOfStockEntity;

  private final EntityDeletionOrUpdateAdapter<StockEntity> __deletionAdapterOfStockEntity;

  private final EntityDeletionOrUpdateAdapter<StockEntity> __updateAdapterOfStockEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStockById;

  public StockDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockEntity = new EntityInsertionAdapter<StockEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a stockId of 0 into NULL, so an unsaved entity lets SQLite choose the
        // key when stock_id is an integer primary key; any other id is inserted as given. OR ABORT
        // makes a clashing stock_id throw rather than replace the existing row.
        return "INSERT OR ABORT INTO `stock` (`stock_id`,`stock_count`,`favorite_stuff_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final StockEntity entity) {
        statement.bindLong(1, entity.getStockId());
        // stock_count and favorite_stuff_id are nullable Integers, so binding NULL instead of
        // unboxing keeps a missing value distinct from 0 and avoids a NullPointerException.
        if (entity.getStockCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getStockCount());
        }
        if (entity.getFavoriteStuffId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFavoriteStuffId());
        }
      }
    };
    // Deletes by primary key alone, so only the entity's stockId matters and its other fields are
    // ignored.
    this.__deletionAdapterOfStockEntity = new EntityDeletionOrUpdateAdapter<StockEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `stock` WHERE `stock_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final StockEntity entity) {
        statement.bindLong(1, entity.getStockId());
      }
    };
    this.__updateAdapterOfStockEntity = new EntityDeletionOrUpdateAdapter<StockEntity>(__db) {
      @Override
      protected String createQuery() {
        // stock_id is bound twice from the same getter: parameter 1 rewrites it to the same value
        // and parameter 4 selects the row, so an update never moves a row to another key. A
        // stockId with no matching row changes nothing and raises no error.
        return "UPDATE OR ABORT `stock` SET `stock_id` = ?,`stock_count` = ?,`favorite_stuff_id` = ? WHERE `stock_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final StockEntity entity) {
        statement.bindLong(1, entity.getStockId());
        if (entity.getStockCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getStockCount());
        }
        if (entity.getFavoriteStuffId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFavoriteStuffId());
        }
        statement.bindLong(4, entity.getStockId());
      }
    };
    // Lets repeated deleteStockById calls reuse one compiled statement while it is not in use,
    // through acquire and release.
    this.__preparedStmtOfDeleteStockById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM stock WHERE stock_id = ?";
      }
    };
  }

  @Override
  public Object insertStock(final StockEntity stockEntity, final Continuation<? super Long> $completion) {
    // If the insert throws, setTransactionSuccessful is never reached, so an ABORT conflict rolls
    // back and the exception reaches the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's rowid; for an integer primary key this is the stock_id actually
          // stored, including one SQLite picked because 0 was passed.
          final Long _result = __insertionAdapterOfStockEntity.insertAndReturnId(stockEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertStocks(final List<StockEntity> stockEntities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities go in under one transaction, so an ABORT conflict on any row also rolls
          // back the rows inserted earlier in the same call; an empty list commits nothing.
          __insertionAdapterOfStockEntity.insert(stockEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStock(final StockEntity stockEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, and that count is dropped here, so callers
          // cannot tell whether a row existed.
          __updateAdapterOfStockEntity.handle(stockEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStock(final StockEntity stockEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Matches on stockId only; deleting an entity whose row is already gone does nothing and
          // does not throw.
          __deletionAdapterOfStockEntity.handle(stockEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStockById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens and released in the
        // outer finally after endTransaction. It therefore goes back for reuse whether the delete
        // commits, rolls back or throws; an unknown id deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStockById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStockById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findStockByFavoriteStuffId(final Integer favoriteStuffId, final Continuation<? super StockEntity> $completion) {
    final String _sql = "SELECT * FROM stock WHERE favorite_stuff_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds NULL, and favorite_stuff_id = NULL is never true in SQL, so the lookup
    // then returns null even if rows with a NULL favorite_stuff_id exist.
    if (favoriteStuffId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, favoriteStuffId);
    }
    // The cancellation signal lets cancelling the coroutine interrupt the running query, and the
    // false flag runs it as a plain read without a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StockEntity>() {
      @Override
      public StockEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StockEntity _result;
          // Only the first matching row is converted: if several stocks share a favorite_stuff_id
          // the rest are ignored, and no match gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
          // Room even when conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findStockById(final int id, final Continuation<? super StockEntity> $completion) {
    final String _sql = "SELECT * FROM stock WHERE stock_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StockEntity>() {
      @Override
      public StockEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StockEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllStocks(final Continuation<? super List<StockEntity>> $completion) {
    final String _sql = "SELECT * FROM stock ORDER BY stock_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StockEntity>>() {
      @Override
      public List<StockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count so it never regrows; rows arrive in
          // stock_id order, and an empty table gives an empty list.
          final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Column indices are looked up by name on every call, so the mapping does not depend on the
  // column order of SELECT *; a missing column makes getColumnIndexOrThrow throw
  // IllegalArgumentException.
  private StockEntity __entityCursorConverter(final Cursor _cursor) {
    final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_id");
    final int _cursorIndexOfStockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_count");
    final int _cursorIndexOfFavoriteStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_stuff_id");
    // stock_id is read as a plain int, while the two nullable columns are checked with isNull
    // first so that NULL comes back as null rather than 0.
    final int _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
    final Integer _tmpStockCount;
    if (_cursor.isNull(_cursorIndexOfStockCount)) {
      _tmpStockCount = null;
    } else {
      _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
    }
    final Integer _tmpFavoriteStuffId;
    if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
      _tmpFavoriteStuffId = null;
    } else {
      _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
    }
    return new StockEntity(_tmpStockId, _tmpStockCount, _tmpFavoriteStuffId);
  }
  // No type converter has to be supplied from outside for this DAO, since every column maps to an
  // int or Integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
