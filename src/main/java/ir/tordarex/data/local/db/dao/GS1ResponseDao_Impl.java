/*
 * Stores and reads rows of the gs1_response table for the GS1ResponseDao interface, on top of a
 * RoomDatabase. The write methods (single insert, list insert, update, delete by id and clear) are
 * suspend-style: each hands a Callable to CoroutinesRoom.execute and wraps its statement in a
 * transaction that commits only when setTransactionSuccessful is reached. The read methods map
 * each cursor row into a GS1ResponseEntity column by column, turning SQL NULL into Java null for
 * every field except id. The lookup by id is suspend and cancellable, while the list reads run on
 * the calling thread. All methods share one database and the adapters and reusable delete
 * statements that the constructor builds once.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import ir.tordarex.data.model.entity.GS1ResponseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each adapter and shared statement is bound to the single database passed to the constructor, so
 * one instance serves one database. Queries name the nine columns literally, and reads look them
 * up by name, so a renamed column breaks writes at SQL compile time and reads with an exception
 * from getColumnIndexOrThrow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GS1ResponseDao_Impl implements GS1ResponseDao {
  // The database that every method runs against; transactions, query execution and statement
  // compilation all go through it.
  private final RoomDatabase __db;

  // Writes one entity or a list with INSERT OR REPLACE, binding the entity's nine fields in column
  // order.
  private final EntityInsertionAdapter<GS1ResponseEntity> __insertionAdapterOfGS1ResponseEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<GS1ResponseEntity> __updateAdapterOfGS1ResponseEntity;

  // Reusable compiled DELETE by id; each call must acquire it, bind the id, and release it in a
  // finally block so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGS1Response;

  // Reusable compiled DELETE with no WHERE clause, used to empty the whole table; acquired and
  // released per call like the delete-by-id statement.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only builds the adapters and statement wrappers here; their SQL is compiled lazily when a
  // method first uses them.
  public GS1ResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGS1ResponseEntity = new EntityInsertionAdapter<GS1ResponseEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique key, such as an existing id, is deleted
        // and the new row takes its place instead of the insert failing. nullif(?, 0) turns an id
        // of 0 into NULL, so an entity that still carries the default id 0 is stored without an
        // explicit key.
        return "INSERT OR REPLACE INTO `gs1_response` (`vra`,`sstid`,`sstt`,`remoteId`,`stuffOrService`,`type`,`editDate`,`id`,`refBarcode`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GS1ResponseEntity entity) {
        // Placeholders are 1-based and must follow the column list in createQuery exactly; each
        // nullable field binds NULL when absent so the bind stays in step with the placeholders.
        if (entity.getVra() == null) {
          statement.bindNull(1);
        } else {
          statement.bindDouble(1, entity.getVra());
        }
        if (entity.getSstid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSstid());
        }
        if (entity.getSstt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSstt());
        }
        if (entity.getRemoteId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRemoteId());
        }
        if (entity.getStuffOrService() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStuffOrService());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getEditDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEditDate());
        }
        // The id is a primitive and is always bound; the nullif in the query decides whether a 0
        // reaches the table as 0 or as NULL.
        statement.bindLong(8, entity.getId());
        if (entity.getRefBarcode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRefBarcode());
        }
      }
    };
    this.__updateAdapterOfGS1ResponseEntity = new EntityDeletionOrUpdateAdapter<GS1ResponseEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause matches on id, and the SET list also assigns id from the same entity,
        // so the key is left as it was. OR REPLACE means that if the new values clash with another
        // row on a unique key, that other row is removed rather than the update failing. If no row
        // has the id, nothing changes and no error is raised.
        return "UPDATE OR REPLACE `gs1_response` SET `vra` = ?,`sstid` = ?,`sstt` = ?,`remoteId` = ?,`stuffOrService` = ?,`type` = ?,`editDate` = ?,`id` = ?,`refBarcode` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GS1ResponseEntity entity) {
        if (entity.getVra() == null) {
          statement.bindNull(1);
        } else {
          statement.bindDouble(1, entity.getVra());
        }
        if (entity.getSstid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSstid());
        }
        if (entity.getSstt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSstt());
        }
        if (entity.getRemoteId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRemoteId());
        }
        if (entity.getStuffOrService() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStuffOrService());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getEditDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEditDate());
        }
        // The ninth column and the tenth placeholder both take the entity id: the first sets the
        // column, the second selects the row in the WHERE clause.
        statement.bindLong(8, entity.getId());
        if (entity.getRefBarcode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRefBarcode());
        }
        // Placeholder 10 feeds the WHERE id = ? clause; without it the update would match no row.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteGS1Response = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, bound per call with the id to remove; an id with no row deletes
        // nothing.
        final String _query = "DELETE FROM gs1_response WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row in one statement.
        final String _query = "DELETE FROM gs1_response";
        return _query;
      }
    };
  }

  @Override
  public Object insertGS1Response(final GS1ResponseEntity response,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the Callable on its transaction executor; the coroutine
    // suspends until the Callable returns or throws, and its exception is rethrown to the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally: if insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGS1ResponseEntity.insert(response);
          // Reached only when the insert succeeded; without it endTransaction would roll back even
          // a successful write.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure so the transaction is never left open on the
          // database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertGS1Responses(final List<GS1ResponseEntity> responses,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every element goes in inside the one transaction, so a failure part way through rolls
          // back the earlier rows of the same list too. An empty list inserts nothing and still
          // commits.
          __insertionAdapterOfGS1ResponseEntity.insert(responses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateGS1Response(final GS1ResponseEntity response,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this entity; a missing id updates zero rows without
          // throwing.
          __updateAdapterOfGS1ResponseEntity.handle(response);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteGS1Response(final int responseId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the try that releases it, and the id is bound
        // before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGS1Response.acquire();
        int _argIndex = 1;
        // The single placeholder is index 1; responseId is widened to long for the bind.
        _stmt.bindLong(_argIndex, responseId);
        try {
          // The inner try ends the transaction and the outer try releases the statement, in that
          // order, so the statement is handed back even when the delete or the commit throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the compiled statement to the shared holder; skipping it would keep
          // it checked out.
          __preparedStmtOfDeleteGS1Response.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, transaction and release pattern as the delete by id, but with no argument
        // to bind.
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
          // Always released, so a later clearTable can reuse the same compiled statement.
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<GS1ResponseEntity> getAllGS1Responses() {
    final String _sql = "SELECT * FROM gs1_response";
    // The 0 is the number of bind arguments; the pooled query object must be released when done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks the calling thread; the check makes Room throw if it is called inside a
    // suspending transaction, where a blocking query would wait on the transaction's own
    // connection.
    __db.assertNotSuspendingTransaction();
    // The false flag means no CancellationSignal path and no row-count wrapping; the whole result
    // is read through this one cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, and getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
      final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
      final int _cursorIndexOfStuffServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfStuffOrService = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffOrService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRefBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refBarcode");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<GS1ResponseEntity> _result = new ArrayList<GS1ResponseEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and
      // skips entirely when there are none.
      while (_cursor.moveToNext()) {
        final GS1ResponseEntity _item;
        final Double _tmpVatRate;
        // isNull is checked first because getDouble and the other primitive getters return 0 for
        // NULL, which would turn an absent value into a real zero.
        if (_cursor.isNull(_cursorIndexOfVatRate)) {
          _tmpVatRate = null;
        } else {
          _tmpVatRate = _cursor.getDouble(_cursorIndexOfVatRate);
        }
        final Long _tmpSstid;
        if (_cursor.isNull(_cursorIndexOfSstid)) {
          _tmpSstid = null;
        } else {
          _tmpSstid = _cursor.getLong(_cursorIndexOfSstid);
        }
        final String _tmpStuffServiceTitle;
        if (_cursor.isNull(_cursorIndexOfStuffServiceTitle)) {
          _tmpStuffServiceTitle = null;
        } else {
          _tmpStuffServiceTitle = _cursor.getString(_cursorIndexOfStuffServiceTitle);
        }
        final Integer _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final String _tmpStuffOrService;
        if (_cursor.isNull(_cursorIndexOfStuffOrService)) {
          _tmpStuffOrService = null;
        } else {
          _tmpStuffOrService = _cursor.getString(_cursorIndexOfStuffOrService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpEditDate;
        if (_cursor.isNull(_cursorIndexOfEditDate)) {
          _tmpEditDate = null;
        } else {
          _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
        }
        final int _tmpId;
        // id is read without a NULL check and stored as a primitive int, so a NULL id would come
        // back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRefBarcode;
        if (_cursor.isNull(_cursorIndexOfRefBarcode)) {
          _tmpRefBarcode = null;
        } else {
          _tmpRefBarcode = _cursor.getString(_cursorIndexOfRefBarcode);
        }
        // The constructor arguments follow the same order as the columns in the insert statement,
        // from vra through refBarcode.
        _item = new GS1ResponseEntity(_tmpVatRate,_tmpSstid,_tmpStuffServiceTitle,_tmpRemoteId,_tmpStuffOrService,_tmpType,_tmpEditDate,_tmpId,_tmpRefBarcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getGS1ResponseById(final int responseId,
      final Continuation<? super GS1ResponseEntity> $completion) {
    final String _sql = "SELECT * FROM gs1_response WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, responseId);
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read; the bound query is built on the
    // caller's thread and run inside the Callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GS1ResponseEntity>() {
      @Override
      @Nullable
      public GS1ResponseEntity call() throws Exception {
        // The pooled query is released in this Callable's finally block, once the cursor has been
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
          final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
          final int _cursorIndexOfStuffServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfStuffOrService = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffOrService");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRefBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refBarcode");
          final GS1ResponseEntity _result;
          // Only the first row is mapped; since id is matched exactly, a second row would only
          // appear if ids are not unique, and it would be ignored.
          if (_cursor.moveToFirst()) {
            final Double _tmpVatRate;
            if (_cursor.isNull(_cursorIndexOfVatRate)) {
              _tmpVatRate = null;
            } else {
              _tmpVatRate = _cursor.getDouble(_cursorIndexOfVatRate);
            }
            final Long _tmpSstid;
            if (_cursor.isNull(_cursorIndexOfSstid)) {
              _tmpSstid = null;
            } else {
              _tmpSstid = _cursor.getLong(_cursorIndexOfSstid);
            }
            final String _tmpStuffServiceTitle;
            if (_cursor.isNull(_cursorIndexOfStuffServiceTitle)) {
              _tmpStuffServiceTitle = null;
            } else {
              _tmpStuffServiceTitle = _cursor.getString(_cursorIndexOfStuffServiceTitle);
            }
            final Integer _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            }
            final String _tmpStuffOrService;
            if (_cursor.isNull(_cursorIndexOfStuffOrService)) {
              _tmpStuffOrService = null;
            } else {
              _tmpStuffOrService = _cursor.getString(_cursorIndexOfStuffOrService);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpEditDate;
            if (_cursor.isNull(_cursorIndexOfEditDate)) {
              _tmpEditDate = null;
            } else {
              _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRefBarcode;
            if (_cursor.isNull(_cursorIndexOfRefBarcode)) {
              _tmpRefBarcode = null;
            } else {
              _tmpRefBarcode = _cursor.getString(_cursorIndexOfRefBarcode);
            }
            _result = new GS1ResponseEntity(_tmpVatRate,_tmpSstid,_tmpStuffServiceTitle,_tmpRemoteId,_tmpStuffOrService,_tmpType,_tmpEditDate,_tmpId,_tmpRefBarcode);
          } else {
            // No matching row gives null, which the caller sees as the suspend result rather than
            // an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here rather than in the outer method because the query is still in use until
          // the Callable finishes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<GS1ResponseEntity> getPagedResponses(final int pageNumber, final int itemsPerPage) {
    // The offset is computed in SQL as itemsPerPage times (pageNumber minus 1), so pages count
    // from 1: for pageNumber 3 and itemsPerPage 10, LIMIT 10 OFFSET 10 * (3 - 1) gives rows 21 to
    // 30, and pageNumber 1 gives offset 0.
    final String _sql = "SELECT * FROM gs1_response LIMIT ? OFFSET ? * (? - 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders 1 and 2 both take itemsPerPage, once for LIMIT and once as the offset factor,
    // and placeholder 3 takes pageNumber; changing the SQL means changing this order too.
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 3;
    // Like getAllGS1Responses, this read runs on the calling thread and must not be called from
    // inside a suspending transaction.
    _statement.bindLong(_argIndex, pageNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
      final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
      final int _cursorIndexOfStuffServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfStuffOrService = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffOrService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRefBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refBarcode");
      // A page past the last row returns an empty list.
      final List<GS1ResponseEntity> _result = new ArrayList<GS1ResponseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GS1ResponseEntity _item;
        final Double _tmpVatRate;
        if (_cursor.isNull(_cursorIndexOfVatRate)) {
          _tmpVatRate = null;
        } else {
          _tmpVatRate = _cursor.getDouble(_cursorIndexOfVatRate);
        }
        final Long _tmpSstid;
        if (_cursor.isNull(_cursorIndexOfSstid)) {
          _tmpSstid = null;
        } else {
          _tmpSstid = _cursor.getLong(_cursorIndexOfSstid);
        }
        final String _tmpStuffServiceTitle;
        if (_cursor.isNull(_cursorIndexOfStuffServiceTitle)) {
          _tmpStuffServiceTitle = null;
        } else {
          _tmpStuffServiceTitle = _cursor.getString(_cursorIndexOfStuffServiceTitle);
        }
        final Integer _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final String _tmpStuffOrService;
        if (_cursor.isNull(_cursorIndexOfStuffOrService)) {
          _tmpStuffOrService = null;
        } else {
          _tmpStuffOrService = _cursor.getString(_cursorIndexOfStuffOrService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpEditDate;
        if (_cursor.isNull(_cursorIndexOfEditDate)) {
          _tmpEditDate = null;
        } else {
          _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRefBarcode;
        if (_cursor.isNull(_cursorIndexOfRefBarcode)) {
          _tmpRefBarcode = null;
        } else {
          _tmpRefBarcode = _cursor.getString(_cursorIndexOfRefBarcode);
        }
        _item = new GS1ResponseEntity(_tmpVatRate,_tmpSstid,_tmpStuffServiceTitle,_tmpRemoteId,_tmpStuffOrService,_tmpType,_tmpEditDate,_tmpId,_tmpRefBarcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GS1ResponseEntity> getGS1ResponsesByKeyword(final String keyword) {
    // The keyword is joined between two % wildcards, so it matches anywhere in sstt: keyword "tea"
    // matches "green tea bag". SQLite's LIKE ignores ASCII case by default, and any % or _ inside
    // the keyword also act as wildcards. Rows whose sstt is NULL never match.
    final String _sql = "SELECT * FROM gs1_response WHERE sstt LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The keyword is bound as a parameter rather than spliced into the SQL text, so quotes in it
    // do not change the statement.
    _statement.bindString(_argIndex, keyword);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
      final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
      final int _cursorIndexOfStuffServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfStuffOrService = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffOrService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRefBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refBarcode");
      final List<GS1ResponseEntity> _result = new ArrayList<GS1ResponseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GS1ResponseEntity _item;
        final Double _tmpVatRate;
        if (_cursor.isNull(_cursorIndexOfVatRate)) {
          _tmpVatRate = null;
        } else {
          _tmpVatRate = _cursor.getDouble(_cursorIndexOfVatRate);
        }
        final Long _tmpSstid;
        if (_cursor.isNull(_cursorIndexOfSstid)) {
          _tmpSstid = null;
        } else {
          _tmpSstid = _cursor.getLong(_cursorIndexOfSstid);
        }
        final String _tmpStuffServiceTitle;
        if (_cursor.isNull(_cursorIndexOfStuffServiceTitle)) {
          _tmpStuffServiceTitle = null;
        } else {
          _tmpStuffServiceTitle = _cursor.getString(_cursorIndexOfStuffServiceTitle);
        }
        final Integer _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final String _tmpStuffOrService;
        if (_cursor.isNull(_cursorIndexOfStuffOrService)) {
          _tmpStuffOrService = null;
        } else {
          _tmpStuffOrService = _cursor.getString(_cursorIndexOfStuffOrService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpEditDate;
        if (_cursor.isNull(_cursorIndexOfEditDate)) {
          _tmpEditDate = null;
        } else {
          _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRefBarcode;
        if (_cursor.isNull(_cursorIndexOfRefBarcode)) {
          _tmpRefBarcode = null;
        } else {
          _tmpRefBarcode = _cursor.getString(_cursorIndexOfRefBarcode);
        }
        _item = new GS1ResponseEntity(_tmpVatRate,_tmpSstid,_tmpStuffServiceTitle,_tmpRemoteId,_tmpStuffOrService,_tmpType,_tmpEditDate,_tmpId,_tmpRefBarcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GS1ResponseEntity> getGS1ResponsesByRefBarcode(final String refBarcode) {
    // An exact, case-sensitive comparison on refBarcode; rows whose refBarcode is NULL never
    // match, and several rows can share one barcode, so the result is a list.
    final String _sql = "SELECT * FROM gs1_response WHERE refBarcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a string even if the barcode is all digits, so it compares as text against the
    // stored column.
    _statement.bindString(_argIndex, refBarcode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
      final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
      final int _cursorIndexOfStuffServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfStuffOrService = CursorUtil.getColumnIndexOrThrow(_cursor, "stuffOrService");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRefBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refBarcode");
      // Zero matches return an empty list, not null.
      final List<GS1ResponseEntity> _result = new ArrayList<GS1ResponseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GS1ResponseEntity _item;
        final Double _tmpVatRate;
        if (_cursor.isNull(_cursorIndexOfVatRate)) {
          _tmpVatRate = null;
        } else {
          _tmpVatRate = _cursor.getDouble(_cursorIndexOfVatRate);
        }
        final Long _tmpSstid;
        if (_cursor.isNull(_cursorIndexOfSstid)) {
          _tmpSstid = null;
        } else {
          _tmpSstid = _cursor.getLong(_cursorIndexOfSstid);
        }
        final String _tmpStuffServiceTitle;
        if (_cursor.isNull(_cursorIndexOfStuffServiceTitle)) {
          _tmpStuffServiceTitle = null;
        } else {
          _tmpStuffServiceTitle = _cursor.getString(_cursorIndexOfStuffServiceTitle);
        }
        final Integer _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        }
        final String _tmpStuffOrService;
        if (_cursor.isNull(_cursorIndexOfStuffOrService)) {
          _tmpStuffOrService = null;
        } else {
          _tmpStuffOrService = _cursor.getString(_cursorIndexOfStuffOrService);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpEditDate;
        if (_cursor.isNull(_cursorIndexOfEditDate)) {
          _tmpEditDate = null;
        } else {
          _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRefBarcode;
        if (_cursor.isNull(_cursorIndexOfRefBarcode)) {
          _tmpRefBarcode = null;
        } else {
          _tmpRefBarcode = _cursor.getString(_cursorIndexOfRefBarcode);
        }
        _item = new GS1ResponseEntity(_tmpVatRate,_tmpSstid,_tmpStuffServiceTitle,_tmpRemoteId,_tmpStuffOrService,_tmpType,_tmpEditDate,_tmpId,_tmpRefBarcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity uses only types that Room maps natively (Double, Long, Integer, String, int), so
    // this DAO needs no type converters.
    return Collections.emptyList();
  }
}
