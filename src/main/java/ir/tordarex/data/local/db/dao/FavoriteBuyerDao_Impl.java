/*
 * Implements FavoriteBuyerDao on a Room database for the favorite_buyer table by turning each DAO
 * call into SQL. The constructor builds four reusable pieces tied to __db: an insert adapter, an
 * update adapter and two shared DELETE statements. The suspend write methods run these through
 * CoroutinesRoom.execute, each inside its own transaction. The read methods bind their arguments
 * into a RoomSQLiteQuery and give Room a Callable that maps cursor rows to FavoriteBuyerEntity;
 * CoroutinesRoom.createFlow runs it when the flow is collected and again whenever favorite_buyer
 * changes. The nine columns appear in one fixed order across the SQL, the binders and the row
 * mapping, so a schema change must update all three together.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.tordarex.data.model.entity.FavoriteBuyerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteBuyerDao_Impl implements FavoriteBuyerDao {
  // Database that every adapter, shared statement and query below is bound to; it is also the
  // source of the transactions and of the table-change notifications that re-run the flows.
  private final RoomDatabase __db;

  // Created once and reused by both insertFavoriteBuyer overloads, so the single-entity and list
  // paths write rows the same way.
  private final EntityInsertionAdapter<FavoriteBuyerEntity> __insertionAdapterOfFavoriteBuyerEntity;

  // Used only by updateFavoriteBuyer through handle, which binds one entity and runs the UPDATE.
  private final EntityDeletionOrUpdateAdapter<FavoriteBuyerEntity> __updateAdapterOfFavoriteBuyerEntity;

  // acquire hands out this statement and release must return it; deleteFavoriteBuyer pairs the two
  // in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteBuyer;

  // Shared the same way as the delete-by-id statement, but it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only builds the adapters and statements; no SQL runs until one of the DAO methods is called.
  public FavoriteBuyerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteBuyerEntity = new EntityInsertionAdapter<FavoriteBuyerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a unique key such as the primary key is deleted
        // before the new one goes in, so inserting an entity whose id already exists overwrites
        // that row instead of failing. The column order here sets placeholder indices 1 to 9 for
        // bind.
        return "INSERT OR REPLACE INTO `favorite_buyer` (`id`,`favName`,`favPhone`,`bpn`,`bbc`,`bpc`,`tob`,`bid`,`tinb`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Reads each getter once and binds it to the placeholder of the same position. A null getter
      // becomes SQL NULL. For example, an entity with id 5 and a null favName binds 5 to
      // placeholder 1 and NULL to placeholder 2.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteBuyerEntity entity) {
        // The null check has to come first because bindLong takes a primitive long, and unboxing a
        // null Integer would throw NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getFavName() == null) {
          statement.bindNull(2);
        } else {
          // The text columns go through bindString. Only id and tob are bound as integers.
          statement.bindString(2, entity.getFavName());
        }
        if (entity.getFavPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFavPhone());
        }
        if (entity.getBpn() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBpn());
        }
        if (entity.getBbc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBbc());
        }
        if (entity.getBpc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBpc());
        }
        // tob is the only column besides id that is bound and later read back as an integer.
        if (entity.getTob() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTob());
        }
        if (entity.getBid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBid());
        }
        if (entity.getTinb() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTinb());
        }
      }
    };
    this.__updateAdapterOfFavoriteBuyerEntity = new EntityDeletionOrUpdateAdapter<FavoriteBuyerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all nine columns and adds a tenth placeholder for the WHERE key. OR REPLACE means
        // that if the new values clash with a unique key held by a different row, that other row
        // is removed and the update goes ahead.
        return "UPDATE OR REPLACE `favorite_buyer` SET `id` = ?,`favName` = ?,`favPhone` = ?,`bpn` = ?,`bbc` = ?,`bpc` = ?,`tob` = ?,`bid` = ?,`tinb` = ? WHERE `id` = ?";
      }

      // Binds indices 1 to 9 exactly as the insertion binder does, then binds the key again for
      // the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteBuyerEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getFavName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFavName());
        }
        if (entity.getFavPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFavPhone());
        }
        if (entity.getBpn() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBpn());
        }
        if (entity.getBbc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBbc());
        }
        if (entity.getBpc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBpc());
        }
        if (entity.getTob() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTob());
        }
        if (entity.getBid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBid());
        }
        if (entity.getTinb() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTinb());
        }
        // The WHERE key uses the entity's own id, so the row is found by the same id it is given
        // in SET and its id stays the same. If id is null, WHERE id = NULL matches no row under
        // SQL's NULL comparison rules, and nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteBuyer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the rows whose id equals the one bound argument.
        final String _query = "DELETE FROM favorite_buyer WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so each run removes all rows in the table.
        final String _query = "DELETE FROM favorite_buyer";
        return _query;
      }
    };
  }

  // Suspends the caller while Room runs the Callable on its transaction dispatcher (second
  // argument true). It completes with Unit once the row is committed.
  @Override
  public Object insertFavoriteBuyer(final FavoriteBuyerEntity buyerItem,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction commits only when setTransactionSuccessful has already run. If insert
        // throws, the finally block ends the transaction without that flag, the write is rolled
        // back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoriteBuyerEntity.insert(buyerItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole list in one transaction, so either every entity is stored or, if one insert
  // throws, none are. An empty list commits an empty transaction and changes nothing.
  @Override
  public Object insertFavoriteBuyer(final List<FavoriteBuyerEntity> buyers,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and runs the shared insert once per element, in list order. A later element with
          // the same id replaces an earlier one.
          __insertionAdapterOfFavoriteBuyerEntity.insert(buyers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the UPDATE in its own transaction. The affected-row count that handle returns is
  // discarded, so the caller cannot tell whether a row with that id existed.
  @Override
  public Object updateFavoriteBuyer(final FavoriteBuyerEntity buyerItem,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteBuyerEntity.handle(buyerItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // buyerId is bound as text to the id placeholder. The delete runs in its own transaction on the
  // transaction dispatcher.
  @Override
  public Object deleteFavoriteBuyer(final String buyerId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the outer try, and released in the outer
        // finally. The transaction is nested inside it, so a rollback still happens before the
        // statement goes back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteBuyer.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, buyerId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is ignored, so deleting an id that is not stored finishes
            // normally with no effect.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFavoriteBuyer.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the table in one transaction. Any flow from this class that is being collected then
  // re-runs and emits an empty result.
  @Override
  public Object clearTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same acquire, transaction, release order as deleteFavoriteBuyer, with
        // nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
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
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // The query object is built once, when this method is called, not once per collection. The false
  // argument runs reads outside a transaction. The table-name array tells Room which table's
  // changes should re-run the Callable, and each run emits a new list.
  @Override
  public Flow<List<FavoriteBuyerEntity>> getAllFavoriteBuyers() {
    final String _sql = "SELECT * FROM favorite_buyer";
    // Takes a pooled query with zero bind arguments. It is returned to the pool by finalize below,
    // not at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_buyer"}, new Callable<List<FavoriteBuyerEntity>>() {
      @Override
      @NonNull
      public List<FavoriteBuyerEntity> call() throws Exception {
        // Each run opens a new cursor, and the finally block closes it even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column's position by name once per run and throws if a column is
          // missing, so the row loop can read by index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavName = CursorUtil.getColumnIndexOrThrow(_cursor, "favName");
          final int _cursorIndexOfFavPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "favPhone");
          final int _cursorIndexOfBpn = CursorUtil.getColumnIndexOrThrow(_cursor, "bpn");
          final int _cursorIndexOfBbc = CursorUtil.getColumnIndexOrThrow(_cursor, "bbc");
          final int _cursorIndexOfBpc = CursorUtil.getColumnIndexOrThrow(_cursor, "bpc");
          final int _cursorIndexOfTob = CursorUtil.getColumnIndexOrThrow(_cursor, "tob");
          final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
          final int _cursorIndexOfTinb = CursorUtil.getColumnIndexOrThrow(_cursor, "tinb");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<FavoriteBuyerEntity> _result = new ArrayList<FavoriteBuyerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteBuyerEntity _item;
            final Integer _tmpId;
            // isNull is checked before getInt so that a stored NULL stays null in the entity
            // instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpFavName;
            if (_cursor.isNull(_cursorIndexOfFavName)) {
              _tmpFavName = null;
            } else {
              _tmpFavName = _cursor.getString(_cursorIndexOfFavName);
            }
            final String _tmpFavPhone;
            if (_cursor.isNull(_cursorIndexOfFavPhone)) {
              _tmpFavPhone = null;
            } else {
              _tmpFavPhone = _cursor.getString(_cursorIndexOfFavPhone);
            }
            final String _tmpBpn;
            if (_cursor.isNull(_cursorIndexOfBpn)) {
              _tmpBpn = null;
            } else {
              _tmpBpn = _cursor.getString(_cursorIndexOfBpn);
            }
            final String _tmpBbc;
            if (_cursor.isNull(_cursorIndexOfBbc)) {
              _tmpBbc = null;
            } else {
              _tmpBbc = _cursor.getString(_cursorIndexOfBbc);
            }
            final String _tmpBpc;
            if (_cursor.isNull(_cursorIndexOfBpc)) {
              _tmpBpc = null;
            } else {
              _tmpBpc = _cursor.getString(_cursorIndexOfBpc);
            }
            final Integer _tmpTob;
            if (_cursor.isNull(_cursorIndexOfTob)) {
              _tmpTob = null;
            } else {
              _tmpTob = _cursor.getInt(_cursorIndexOfTob);
            }
            final String _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getString(_cursorIndexOfBid);
            }
            final String _tmpTinb;
            if (_cursor.isNull(_cursorIndexOfTinb)) {
              _tmpTinb = null;
            } else {
              _tmpTinb = _cursor.getString(_cursorIndexOfTinb);
            }
            // Constructor arguments follow the table's column order, the same order the insert
            // binder uses.
            _item = new FavoriteBuyerEntity(_tmpId,_tmpFavName,_tmpFavPhone,_tmpBpn,_tmpBbc,_tmpBpc,_tmpTob,_tmpBid,_tmpTinb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable is garbage-collected, because the flow may
      // re-run call with the same bound query for as long as it is collected. Releasing it after
      // one run would hand its bindings back to the pool too early.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the matching entity, or null when no row has that id. It re-queries and emits again
  // after any write to favorite_buyer, including writes to other rows.
  @Override
  public Flow<FavoriteBuyerEntity> getFavoriteBuyerById(final String buyerId) {
    final String _sql = "SELECT * FROM favorite_buyer WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // buyerId is bound once, when the flow is built. Watching a different id takes a new call.
    _statement.bindString(_argIndex, buyerId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_buyer"}, new Callable<FavoriteBuyerEntity>() {
      @Override
      @Nullable
      public FavoriteBuyerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavName = CursorUtil.getColumnIndexOrThrow(_cursor, "favName");
          final int _cursorIndexOfFavPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "favPhone");
          final int _cursorIndexOfBpn = CursorUtil.getColumnIndexOrThrow(_cursor, "bpn");
          final int _cursorIndexOfBbc = CursorUtil.getColumnIndexOrThrow(_cursor, "bbc");
          final int _cursorIndexOfBpc = CursorUtil.getColumnIndexOrThrow(_cursor, "bpc");
          final int _cursorIndexOfTob = CursorUtil.getColumnIndexOrThrow(_cursor, "tob");
          final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
          final int _cursorIndexOfTinb = CursorUtil.getColumnIndexOrThrow(_cursor, "tinb");
          final FavoriteBuyerEntity _result;
          // Only the first row is mapped. With no rows the flow emits null instead of throwing.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpFavName;
            if (_cursor.isNull(_cursorIndexOfFavName)) {
              _tmpFavName = null;
            } else {
              _tmpFavName = _cursor.getString(_cursorIndexOfFavName);
            }
            final String _tmpFavPhone;
            if (_cursor.isNull(_cursorIndexOfFavPhone)) {
              _tmpFavPhone = null;
            } else {
              _tmpFavPhone = _cursor.getString(_cursorIndexOfFavPhone);
            }
            final String _tmpBpn;
            if (_cursor.isNull(_cursorIndexOfBpn)) {
              _tmpBpn = null;
            } else {
              _tmpBpn = _cursor.getString(_cursorIndexOfBpn);
            }
            final String _tmpBbc;
            if (_cursor.isNull(_cursorIndexOfBbc)) {
              _tmpBbc = null;
            } else {
              _tmpBbc = _cursor.getString(_cursorIndexOfBbc);
            }
            final String _tmpBpc;
            if (_cursor.isNull(_cursorIndexOfBpc)) {
              _tmpBpc = null;
            } else {
              _tmpBpc = _cursor.getString(_cursorIndexOfBpc);
            }
            final Integer _tmpTob;
            if (_cursor.isNull(_cursorIndexOfTob)) {
              _tmpTob = null;
            } else {
              _tmpTob = _cursor.getInt(_cursorIndexOfTob);
            }
            final String _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getString(_cursorIndexOfBid);
            }
            final String _tmpTinb;
            if (_cursor.isNull(_cursorIndexOfTinb)) {
              _tmpTinb = null;
            } else {
              _tmpTinb = _cursor.getString(_cursorIndexOfTinb);
            }
            _result = new FavoriteBuyerEntity(_tmpId,_tmpFavName,_tmpFavPhone,_tmpBpn,_tmpBbc,_tmpBpc,_tmpTob,_tmpBid,_tmpTinb);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one page of rows. For example, pageNumber 3 and itemsPerPage 10 give LIMIT 10 OFFSET
  // 10 * (3 - 1) = 20, which is the 21st to 30th rows in the order SQLite returns them; page 1
  // gives offset 0.
  @Override
  public Flow<List<FavoriteBuyerEntity>> getPagedItems(final int pageNumber,
      final int itemsPerPage) {
    final String _sql = "SELECT * FROM favorite_buyer LIMIT ? OFFSET ? * (? - 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are numbered by position, so itemsPerPage is bound twice: once for LIMIT and
    // once as the multiplier in OFFSET. pageNumber goes last, in the (? - 1) term.
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNumber);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_buyer"}, new Callable<List<FavoriteBuyerEntity>>() {
      @Override
      @NonNull
      public List<FavoriteBuyerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavName = CursorUtil.getColumnIndexOrThrow(_cursor, "favName");
          final int _cursorIndexOfFavPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "favPhone");
          final int _cursorIndexOfBpn = CursorUtil.getColumnIndexOrThrow(_cursor, "bpn");
          final int _cursorIndexOfBbc = CursorUtil.getColumnIndexOrThrow(_cursor, "bbc");
          final int _cursorIndexOfBpc = CursorUtil.getColumnIndexOrThrow(_cursor, "bpc");
          final int _cursorIndexOfTob = CursorUtil.getColumnIndexOrThrow(_cursor, "tob");
          final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
          final int _cursorIndexOfTinb = CursorUtil.getColumnIndexOrThrow(_cursor, "tinb");
          // The last page may hold fewer than itemsPerPage rows, and a page past the end yields an
          // empty list.
          final List<FavoriteBuyerEntity> _result = new ArrayList<FavoriteBuyerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteBuyerEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpFavName;
            if (_cursor.isNull(_cursorIndexOfFavName)) {
              _tmpFavName = null;
            } else {
              _tmpFavName = _cursor.getString(_cursorIndexOfFavName);
            }
            final String _tmpFavPhone;
            if (_cursor.isNull(_cursorIndexOfFavPhone)) {
              _tmpFavPhone = null;
            } else {
              _tmpFavPhone = _cursor.getString(_cursorIndexOfFavPhone);
            }
            final String _tmpBpn;
            if (_cursor.isNull(_cursorIndexOfBpn)) {
              _tmpBpn = null;
            } else {
              _tmpBpn = _cursor.getString(_cursorIndexOfBpn);
            }
            final String _tmpBbc;
            if (_cursor.isNull(_cursorIndexOfBbc)) {
              _tmpBbc = null;
            } else {
              _tmpBbc = _cursor.getString(_cursorIndexOfBbc);
            }
            final String _tmpBpc;
            if (_cursor.isNull(_cursorIndexOfBpc)) {
              _tmpBpc = null;
            } else {
              _tmpBpc = _cursor.getString(_cursorIndexOfBpc);
            }
            final Integer _tmpTob;
            if (_cursor.isNull(_cursorIndexOfTob)) {
              _tmpTob = null;
            } else {
              _tmpTob = _cursor.getInt(_cursorIndexOfTob);
            }
            final String _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getString(_cursorIndexOfBid);
            }
            final String _tmpTinb;
            if (_cursor.isNull(_cursorIndexOfTinb)) {
              _tmpTinb = null;
            } else {
              _tmpTinb = _cursor.getString(_cursorIndexOfTinb);
            }
            _item = new FavoriteBuyerEntity(_tmpId,_tmpFavName,_tmpFavPhone,_tmpBpn,_tmpBbc,_tmpBpc,_tmpTob,_tmpBid,_tmpTinb);
            // Rows are added in cursor order, so the list keeps the order SQLite returned for this
            // LIMIT and OFFSET.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Apart from one extra space, the SQL is the same as in getPagedItems, and the binding and
  // mapping are also the same. The same arguments therefore give the same page.
  @Override
  public Flow<List<FavoriteBuyerEntity>> getPayerFavoriteItems(final int pageNumber,
      final int itemsPerPage) {
    final String _sql = "SELECT * FROM favorite_buyer  LIMIT ? OFFSET ? * (? - 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order is LIMIT, OFFSET multiplier, then page number, matching the three placeholders
    // from left to right. For example, pageNumber 2 and itemsPerPage 5 skip 5 rows and return up
    // to the next 5.
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNumber);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_buyer"}, new Callable<List<FavoriteBuyerEntity>>() {
      @Override
      @NonNull
      public List<FavoriteBuyerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavName = CursorUtil.getColumnIndexOrThrow(_cursor, "favName");
          final int _cursorIndexOfFavPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "favPhone");
          final int _cursorIndexOfBpn = CursorUtil.getColumnIndexOrThrow(_cursor, "bpn");
          final int _cursorIndexOfBbc = CursorUtil.getColumnIndexOrThrow(_cursor, "bbc");
          final int _cursorIndexOfBpc = CursorUtil.getColumnIndexOrThrow(_cursor, "bpc");
          final int _cursorIndexOfTob = CursorUtil.getColumnIndexOrThrow(_cursor, "tob");
          final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
          final int _cursorIndexOfTinb = CursorUtil.getColumnIndexOrThrow(_cursor, "tinb");
          final List<FavoriteBuyerEntity> _result = new ArrayList<FavoriteBuyerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteBuyerEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpFavName;
            if (_cursor.isNull(_cursorIndexOfFavName)) {
              _tmpFavName = null;
            } else {
              _tmpFavName = _cursor.getString(_cursorIndexOfFavName);
            }
            final String _tmpFavPhone;
            if (_cursor.isNull(_cursorIndexOfFavPhone)) {
              _tmpFavPhone = null;
            } else {
              _tmpFavPhone = _cursor.getString(_cursorIndexOfFavPhone);
            }
            final String _tmpBpn;
            if (_cursor.isNull(_cursorIndexOfBpn)) {
              _tmpBpn = null;
            } else {
              _tmpBpn = _cursor.getString(_cursorIndexOfBpn);
            }
            final String _tmpBbc;
            if (_cursor.isNull(_cursorIndexOfBbc)) {
              _tmpBbc = null;
            } else {
              _tmpBbc = _cursor.getString(_cursorIndexOfBbc);
            }
            final String _tmpBpc;
            if (_cursor.isNull(_cursorIndexOfBpc)) {
              _tmpBpc = null;
            } else {
              _tmpBpc = _cursor.getString(_cursorIndexOfBpc);
            }
            final Integer _tmpTob;
            if (_cursor.isNull(_cursorIndexOfTob)) {
              _tmpTob = null;
            } else {
              _tmpTob = _cursor.getInt(_cursorIndexOfTob);
            }
            final String _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getString(_cursorIndexOfBid);
            }
            final String _tmpTinb;
            if (_cursor.isNull(_cursorIndexOfTinb)) {
              _tmpTinb = null;
            } else {
              _tmpTinb = _cursor.getString(_cursorIndexOfTinb);
            }
            // Built in the same column order as the other readers, so an entity round-trips
            // through insert and this mapping with every field in its own slot.
            _item = new FavoriteBuyerEntity(_tmpId,_tmpFavName,_tmpFavPhone,_tmpBpn,_tmpBbc,_tmpBpc,_tmpTob,_tmpBid,_tmpTinb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Like the other flows, the pooled query is held until this Callable is collected, because
      // every re-run reuses its three bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, meaning this DAO needs no type converter classes. Every column is bound
  // and read directly as integer or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
