/*
 * Stores TemporaryInvoiceEntity rows in the temporary_invoices_cache table. Its id column holds an
 * Integer, and the pei, bei and eei lists and the hei item are each flattened to a string by their
 * own converter. Writes run in explicit transactions started through CoroutinesRoom.execute, so a
 * failing statement commits nothing. Reads acquire a RoomSQLiteQuery, run it with a cancellation
 * signal and turn each row into an entity through one private cursor converter. The four converter
 * fields are shared by the insert and update adapters and by that reader, so each column is
 * encoded by fromType and decoded by fromString of the same converter instance.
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
import ir.tordarex.data.local.db.BeiListConverter;
import ir.tordarex.data.local.db.EeiListConverter;
import ir.tordarex.data.local.db.HeiItemConverter;
import ir.tordarex.data.local.db.PeiListConverter;
import ir.tordarex.data.model.domain.TspExtensionItem;
import ir.tordarex.data.model.domain.TspHeaderItem;
import ir.tordarex.data.model.domain.TspPaymentItem;
import ir.tordarex.data.model.entity.TspBodyItem;
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemporaryInvoiceDao_Impl implements TemporaryInvoiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemporaryInvoiceEntity> __insertionAdapterOfTemporaryInvoiceEntity;

  // Each converter is created once per DAO and used for both encoding in the adapters and decoding
  // in __entityCursorConverter.
  private final PeiListConverter __peiListConverter = new PeiListConverter();

  private final BeiListConverter __beiListConverter = new BeiListConverter();

  private final EeiListConverter __eeiListConverter = new EeiListConverter();

  private final HeiItemConverter __heiItemConverter = new HeiItemConverter();

  private final EntityDeletionOrUpdateAdapter<TemporaryInvoiceEntity> __updateAdapterOfTemporaryInvoiceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemporaryInvoiceItem;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TemporaryInvoiceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemporaryInvoiceEntity = new EntityInsertionAdapter<TemporaryInvoiceEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound as given. A null id becomes NULL, which lets SQLite assign the key when
        // id is an integer primary key, while an id already stored makes OR ABORT throw.
        return "INSERT OR ABORT INTO `temporary_invoices_cache` (`id`,`pei`,`bei`,`eei`,`hei`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TemporaryInvoiceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Each list or item is encoded by its converter; when the converter returns null the
        // column is bound to NULL instead of passing null to bindString.
        final String _tmp_2 = __peiListConverter.fromType(entity.getPei());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
        final String _tmp_3 = __beiListConverter.fromType(entity.getBei());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __eeiListConverter.fromType(entity.getEei());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        final String _tmp_5 = __heiItemConverter.fromType(entity.getHei());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfTemporaryInvoiceEntity = new EntityDeletionOrUpdateAdapter<TemporaryInvoiceEntity>(__db) {
      @Override
      protected String createQuery() {
        // id fills both the SET value and the WHERE key. An entity with a null id binds NULL in
        // the WHERE clause, which matches no row, so such an update changes nothing.
        return "UPDATE OR ABORT `temporary_invoices_cache` SET `id` = ?,`pei` = ?,`bei` = ?,`eei` = ?,`hei` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TemporaryInvoiceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        final String _tmp_2 = __peiListConverter.fromType(entity.getPei());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
        final String _tmp_3 = __beiListConverter.fromType(entity.getBei());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __eeiListConverter.fromType(entity.getEei());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        final String _tmp_5 = __heiItemConverter.fromType(entity.getHei());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
    // Shared statements let deleteTemporaryInvoiceItem and clearTable reuse a compiled DELETE
    // between calls while it is not in use.
    this.__preparedStmtOfDeleteTemporaryInvoiceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM temporary_invoices_cache WHERE id = ?";
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM temporary_invoices_cache";
      }
    };
  }

  @Override
  public Object insertTemporaryInvoiceItem(final TemporaryInvoiceEntity temporaryInvoiceEntityItem, final Continuation<? super Unit> $completion) {
    // If the insert throws, the transaction is never marked successful, so an ABORT on a duplicate
    // id rolls back and the exception reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemporaryInvoiceEntity.insert(temporaryInvoiceEntityItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Batch overload: every entity is inserted in one transaction, so one conflicting id undoes the
  // whole call; an empty list commits nothing.
  @Override
  public Object insertTemporaryInvoiceItem(final List<TemporaryInvoiceEntity> temporaryInvoiceEntities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemporaryInvoiceEntity.insert(temporaryInvoiceEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTemporaryInvoiceItem(final TemporaryInvoiceEntity temporaryInvoiceEntityItem, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is discarded, so updating an id that is not stored
          // completes without error.
          __updateAdapterOfTemporaryInvoiceEntity.handle(temporaryInvoiceEntityItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTemporaryInvoiceItem(final int temporaryInvoiceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bound before the transaction starts and released in the outer finally after
        // endTransaction, so the shared statement is returned whether the delete commits or
        // throws; an unknown id deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemporaryInvoiceItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, temporaryInvoiceId);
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
          __preparedStmtOfDeleteTemporaryInvoiceItem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Runs a DELETE with no WHERE clause, removing every row in one transaction; on an empty
        // table it removes nothing and still completes normally.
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
    }, $completion);
  }

  @Override
  public Object getAllTemporaryInvoiceItems(final Continuation<? super List<TemporaryInvoiceEntity>> $completion) {
    final String _sql = "SELECT * FROM temporary_invoices_cache ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TemporaryInvoiceEntity>>() {
      @Override
      public List<TemporaryInvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count; rows come back in ascending id order, and an
          // empty table gives an empty list.
          final List<TemporaryInvoiceEntity> _result = new ArrayList<TemporaryInvoiceEntity>(_cursor.getCount());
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

  @Override
  public Object getPagedItems(final int pageNumber, final int itemsPerPage, final Continuation<? super List<TemporaryInvoiceEntity>> $completion) {
    // pageNumber counts from 1 and the offset is (pageNumber - 1) * itemsPerPage. Page 3 with 20
    // per page skips 40 rows and returns rows 41 to 60 in id order. Page 1 skips nothing, a page
    // past the end gives an empty list, and itemsPerPage 0 gives LIMIT 0 and so an empty list.
    final String _sql = "SELECT * FROM temporary_invoices_cache ORDER BY id LIMIT ? OFFSET (? - 1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // itemsPerPage fills both the LIMIT placeholder and the multiplier, so it is bound at
    // parameters 1 and 3, with pageNumber at 2 in the order the placeholders appear.
    _statement.bindLong(1, itemsPerPage);
    _statement.bindLong(2, pageNumber);
    _statement.bindLong(3, itemsPerPage);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TemporaryInvoiceEntity>>() {
      @Override
      public List<TemporaryInvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TemporaryInvoiceEntity> _result = new ArrayList<TemporaryInvoiceEntity>(_cursor.getCount());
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

  @Override
  public Object getTemporaryInvoiceItemById(final int temporaryInvoiceId, final Continuation<? super TemporaryInvoiceEntity> $completion) {
    final String _sql = "SELECT * FROM temporary_invoices_cache WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, temporaryInvoiceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TemporaryInvoiceEntity>() {
      @Override
      public TemporaryInvoiceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TemporaryInvoiceEntity _result;
          // Only the first row is converted; when no row has that id the result is null.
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

  // Indices are looked up by column name, and a missing column throws IllegalArgumentException.
  // Each text column becomes null when it holds NULL and is then passed to its converter, so what
  // fromString does with null decides whether a field comes back null or empty.
  private TemporaryInvoiceEntity __entityCursorConverter(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
    final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
    final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
    final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
    final Integer _tmpId;
    // id is checked with isNull so that a NULL key stays null instead of becoming 0.
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpPei_s;
    if (_cursor.isNull(_cursorIndexOfPei)) {
      _tmpPei_s = null;
    } else {
      _tmpPei_s = _cursor.getString(_cursorIndexOfPei);
    }
    final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmpPei_s);
    final String _tmpBei_s;
    if (_cursor.isNull(_cursorIndexOfBei)) {
      _tmpBei_s = null;
    } else {
      _tmpBei_s = _cursor.getString(_cursorIndexOfBei);
    }
    final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmpBei_s);
    final String _tmpEei_s;
    if (_cursor.isNull(_cursorIndexOfEei)) {
      _tmpEei_s = null;
    } else {
      _tmpEei_s = _cursor.getString(_cursorIndexOfEei);
    }
    final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmpEei_s);
    final String _tmpHei_s;
    if (_cursor.isNull(_cursorIndexOfHei)) {
      _tmpHei_s = null;
    } else {
      _tmpHei_s = _cursor.getString(_cursorIndexOfHei);
    }
    final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmpHei_s);
    return new TemporaryInvoiceEntity(_tmpId, _tmpPei, _tmpBei, _tmpEei, _tmpHei);
  }
  // Lists no converters to supply from outside, since this DAO creates its four converters itself
  // as fields.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
