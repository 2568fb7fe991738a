/*
 * Stores and reads user configuration rows in the SQLite table user_config through Room, mapping
 * each UserConfigEntity and its nested ConfigMeta onto 18 columns. Writes use three pieces built
 * once in the constructor: an insertion adapter (INSERT OR REPLACE), an update adapter keyed by
 * id, and a shared DELETE statement. Each write runs through CoroutinesRoom.execute inside its own
 * begin/commit/end transaction. Reads either watch the row with the highest id as a Flow that
 * re-queries whenever user_config changes, or fetch one row by id once. Nullable Booleans travel
 * as 0/1 integers. The column-to-field mapping is written out separately in both bind methods and
 * both read methods, so a column change must be made in all four.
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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.tordarex.data.model.entity.ConfigMeta;
import ir.tordarex.data.model.entity.UserConfigEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TaxPayerDao over one RoomDatabase. It holds no row data of its own, only reusable
 * statements, so one instance can serve many coroutines at once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxPayerDao_Impl implements TaxPayerDao {
  // The database every method here runs against; it supplies the transactions, the query executor
  // and the invalidation tracking that drives the Flow in getUserConfig.
  private final RoomDatabase __db;

  // Reused for every insert so the INSERT statement is compiled once and then rebound per entity,
  // not rebuilt on each call.
  private final EntityInsertionAdapter<UserConfigEntity> __insertionAdapterOfUserConfigEntity;

  // Reused for every update. Room's adapter class serves both deletes and updates; here it carries
  // only the UPDATE statement.
  private final EntityDeletionOrUpdateAdapter<UserConfigEntity> __updateAdapterOfUserConfigEntity;

  // A statement shared across calls. Each use must pair acquire with release so the compiled
  // statement can be handed to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserConfig;

  // Builds all three statement holders up front from the same database. Their SQL text comes from
  // createQuery and is compiled when a statement is first acquired.
  public TaxPayerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserConfigEntity = new EntityInsertionAdapter<UserConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 18 placeholders are filled by bind below, in this exact column order. OR REPLACE
        // means that when a new row clashes with an existing one on a unique constraint, the old
        // row is deleted and the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `user_config` (`id`,`backendUserInty`,`backendUserInp`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserConfigEntity entity) {
        // Every nullable wrapper is tested before it is unboxed, because passing a null Integer to
        // bindLong would throw a NullPointerException during auto-unboxing. Null values are bound
        // as SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getBackendUserInty() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBackendUserInty());
        }
        if (entity.getBackendUserInp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBackendUserInp());
        }
        // The nested object is dereferenced with no null check. The entity must therefore carry a
        // non-null ConfigMeta, or binding fails with a NullPointerException before anything is
        // written.
        final ConfigMeta _tmpConfigMeta = entity.getConfigMeta();
        if (_tmpConfigMeta.getUserFt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmpConfigMeta.getUserFt());
        }
        if (_tmpConfigMeta.getUserBillid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpConfigMeta.getUserBillid());
        }
        if (_tmpConfigMeta.getUserCrn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpConfigMeta.getUserCrn());
        }
        // SQLite has no boolean type, so a nullable Boolean becomes a nullable Integer: true
        // becomes 1, false becomes 0, and null stays NULL. For example, showFavoriteStuffsInCart =
        // false binds 0 at index 7.
        final Integer _tmp;
        if (_tmpConfigMeta.getShowFavoriteStuffsInCart() == null) {
          _tmp = null;
        } else {
          _tmp = _tmpConfigMeta.getShowFavoriteStuffsInCart() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (_tmpConfigMeta.getShowCategorizedStuffsInCart() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpConfigMeta.getShowCategorizedStuffsInCart() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (_tmpConfigMeta.getInventoryManagementEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpConfigMeta.getInventoryManagementEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        // The three Double fields keep their full double precision through bindDouble; a null
        // binds NULL, not 0.0.
        if (_tmpConfigMeta.getUserBros() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, _tmpConfigMeta.getUserBros());
        }
        if (_tmpConfigMeta.getUserConsfee() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, _tmpConfigMeta.getUserConsfee());
        }
        if (_tmpConfigMeta.getUserSpro() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, _tmpConfigMeta.getUserSpro());
        }
        final Integer _tmp_3;
        if (_tmpConfigMeta.getSendToIntaApproval() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpConfigMeta.getSendToIntaApproval() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (_tmpConfigMeta.getPrinterDpi() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmpConfigMeta.getPrinterDpi());
        }
        // The width is read back with getFloat, so binding it through bindDouble widens the float
        // exactly. For example, 58.0f is stored as 58.0 and read back as 58.0f.
        if (_tmpConfigMeta.getPrinterWidthMM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, _tmpConfigMeta.getPrinterWidthMM());
        }
        // Strings are bound as text. An empty string stays an empty string and is kept distinct
        // from NULL.
        if (_tmpConfigMeta.getPrinterIpAddr() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpConfigMeta.getPrinterIpAddr());
        }
        if (_tmpConfigMeta.getPrinterPort() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmpConfigMeta.getPrinterPort());
        }
        final Integer _tmp_4;
        // Same 1/0/NULL encoding as the other flags, here into position 18, the last SET column.
        if (_tmpConfigMeta.getPrintFromExternal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmpConfigMeta.getPrintFromExternal() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfUserConfigEntity = new EntityDeletionOrUpdateAdapter<UserConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1–18 set every column, including id itself, and position 19 selects the row by
        // id. OR ABORT makes a constraint violation roll back this statement and throw. An id that
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `user_config` SET `id` = ?,`backendUserInty` = ?,`backendUserInp` = ?,`userFt` = ?,`userBillid` = ?,`userCrn` = ?,`showFavoriteStuffsInCart` = ?,`showCategorizedStuffsInCart` = ?,`inventoryManagementEnabled` = ?,`userBros` = ?,`userConsfee` = ?,`userSpro` = ?,`sendToIntaApproval` = ?,`printerDpi` = ?,`printerWidthMM` = ?,`printerIpAddr` = ?,`printerPort` = ?,`printFromExternal` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserConfigEntity entity) {
        // Binds the same columns in the same order and with the same null and boolean rules as the
        // insert adapter. Any change to one bind method must be mirrored in the other, or values
        // land in the wrong columns.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getBackendUserInty() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBackendUserInty());
        }
        if (entity.getBackendUserInp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBackendUserInp());
        }
        final ConfigMeta _tmpConfigMeta = entity.getConfigMeta();
        if (_tmpConfigMeta.getUserFt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmpConfigMeta.getUserFt());
        }
        if (_tmpConfigMeta.getUserBillid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpConfigMeta.getUserBillid());
        }
        if (_tmpConfigMeta.getUserCrn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpConfigMeta.getUserCrn());
        }
        final Integer _tmp;
        if (_tmpConfigMeta.getShowFavoriteStuffsInCart() == null) {
          _tmp = null;
        } else {
          _tmp = _tmpConfigMeta.getShowFavoriteStuffsInCart() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (_tmpConfigMeta.getShowCategorizedStuffsInCart() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpConfigMeta.getShowCategorizedStuffsInCart() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (_tmpConfigMeta.getInventoryManagementEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpConfigMeta.getInventoryManagementEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        if (_tmpConfigMeta.getUserBros() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, _tmpConfigMeta.getUserBros());
        }
        if (_tmpConfigMeta.getUserConsfee() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, _tmpConfigMeta.getUserConsfee());
        }
        if (_tmpConfigMeta.getUserSpro() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, _tmpConfigMeta.getUserSpro());
        }
        final Integer _tmp_3;
        if (_tmpConfigMeta.getSendToIntaApproval() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpConfigMeta.getSendToIntaApproval() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (_tmpConfigMeta.getPrinterDpi() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmpConfigMeta.getPrinterDpi());
        }
        if (_tmpConfigMeta.getPrinterWidthMM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, _tmpConfigMeta.getPrinterWidthMM());
        }
        if (_tmpConfigMeta.getPrinterIpAddr() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpConfigMeta.getPrinterIpAddr());
        }
        if (_tmpConfigMeta.getPrinterPort() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmpConfigMeta.getPrinterPort());
        }
        final Integer _tmp_4;
        if (_tmpConfigMeta.getPrintFromExternal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmpConfigMeta.getPrintFromExternal() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_4);
        }
        // The WHERE id value comes from the same getter as position 1. A null id binds NULL here,
        // and because id = NULL is never true in SQL, such an update touches no row.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getId());
        }
      }
    };
    // Has no placeholders and no WHERE clause, so each run removes every row in user_config.
    this.__preparedStmtOfDeleteUserConfig = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_config";
        return _query;
      }
    };
  }

  // Suspends while Room runs the insert on its transaction executor, then resumes with the id Room
  // returns for the inserted row.
  @Override
  public Object insertUserConfig(final UserConfigEntity userConfigEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserConfigEntity.insertAndReturnId(userConfigEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUserConfig(final UserConfigEntity userConfigEntity,
      final Continuation<? super Unit> $completion) {
    // Suspends until the update finishes. The adapter's handle reports how many rows changed, but
    // that count is discarded and callers get only Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity through the update adapter and executes it once. Zero matching rows
          // is not treated as an error.
          __updateAdapterOfUserConfigEntity.handle(userConfigEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public Object setUserConfig(final UserConfigEntity userConfigEntity,
      final Continuation<? super Unit> $completion) {
    // Passing this instance lets the interface's default body call the other methods of this
    // class. Room's withTransaction runs such nested DAO calls within the same outer transaction,
    // so an exception part way through rolls all of them back together.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> TaxPayerDao.DefaultImpls.setUserConfig(TaxPayerDao_Impl.this, userConfigEntity, __cont), $completion);
  }

  @Override
  public Object deleteUserConfig(final Continuation<? super Unit> $completion) {
    // Runs on the transaction executor like the other writes and suspends until every row is gone.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally
        // block. It therefore returns to the shared holder even when beginTransaction or the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserConfig.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored. Deleting from an already empty table simply
            // commits with zero changes.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUserConfig.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a cold Flow. Each collector runs the query once at start and again after each change
  // to user_config reported by Room's invalidation tracker.
  @Override
  public Flow<UserConfigEntity> getUserConfig() {
    // DESC with LIMIT 1 picks the single row with the highest id. For example, rows with ids 3 and
    // 7 yield 7. SQLite sorts NULL below every number, so a row with a null id comes last in
    // descending order.
    final String _sql = "SELECT * FROM user_config ORDER BY id DESC LIMIT 1";
    // The query has zero arguments. It is acquired once for the whole life of the Flow, because
    // every re-run reuses it, and is only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query runs outside a transaction. The array lists the tables whose
    // changes make the Flow re-run the callable and emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_config"}, new Callable<UserConfigEntity>() {
      @Override
      @Nullable
      public UserConfigEntity call() throws Exception {
        // Opens a fresh cursor on each re-run. No cancellation signal is passed, so a running
        // query finishes even if the collector stops.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run because SELECT * returns columns in
          // table-definition order. getColumnIndexOrThrow throws an IllegalArgumentException if
          // any named column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackendUserInty = CursorUtil.getColumnIndexOrThrow(_cursor, "backendUserInty");
          final int _cursorIndexOfBackendUserInp = CursorUtil.getColumnIndexOrThrow(_cursor, "backendUserInp");
          final int _cursorIndexOfUserFt = CursorUtil.getColumnIndexOrThrow(_cursor, "userFt");
          final int _cursorIndexOfUserBillid = CursorUtil.getColumnIndexOrThrow(_cursor, "userBillid");
          final int _cursorIndexOfUserCrn = CursorUtil.getColumnIndexOrThrow(_cursor, "userCrn");
          final int _cursorIndexOfShowFavoriteStuffsInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "showFavoriteStuffsInCart");
          final int _cursorIndexOfShowCategorizedStuffsInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "showCategorizedStuffsInCart");
          final int _cursorIndexOfInventoryManagementEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryManagementEnabled");
          final int _cursorIndexOfUserBros = CursorUtil.getColumnIndexOrThrow(_cursor, "userBros");
          final int _cursorIndexOfUserConsfee = CursorUtil.getColumnIndexOrThrow(_cursor, "userConsfee");
          final int _cursorIndexOfUserSpro = CursorUtil.getColumnIndexOrThrow(_cursor, "userSpro");
          final int _cursorIndexOfSendToIntaApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "sendToIntaApproval");
          final int _cursorIndexOfPrinterDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDpi");
          final int _cursorIndexOfPrinterWidthMM = CursorUtil.getColumnIndexOrThrow(_cursor, "printerWidthMM");
          final int _cursorIndexOfPrinterIpAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIpAddr");
          final int _cursorIndexOfPrinterPort = CursorUtil.getColumnIndexOrThrow(_cursor, "printerPort");
          final int _cursorIndexOfPrintFromExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "printFromExternal");
          final UserConfigEntity _result;
          // Only the first row is read. An empty table makes moveToFirst return false, and the
          // Flow then emits null.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            // isNull is checked before getInt so that SQL NULL becomes a Java null, not a number.
            // The same guard is applied to every column below.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBackendUserInty;
            if (_cursor.isNull(_cursorIndexOfBackendUserInty)) {
              _tmpBackendUserInty = null;
            } else {
              _tmpBackendUserInty = _cursor.getInt(_cursorIndexOfBackendUserInty);
            }
            final Integer _tmpBackendUserInp;
            if (_cursor.isNull(_cursorIndexOfBackendUserInp)) {
              _tmpBackendUserInp = null;
            } else {
              _tmpBackendUserInp = _cursor.getInt(_cursorIndexOfBackendUserInp);
            }
            final ConfigMeta _tmpConfigMeta;
            final Integer _tmpUserFt;
            if (_cursor.isNull(_cursorIndexOfUserFt)) {
              _tmpUserFt = null;
            } else {
              _tmpUserFt = _cursor.getInt(_cursorIndexOfUserFt);
            }
            final String _tmpUserBillid;
            if (_cursor.isNull(_cursorIndexOfUserBillid)) {
              _tmpUserBillid = null;
            } else {
              _tmpUserBillid = _cursor.getString(_cursorIndexOfUserBillid);
            }
            final String _tmpUserCrn;
            if (_cursor.isNull(_cursorIndexOfUserCrn)) {
              _tmpUserCrn = null;
            } else {
              _tmpUserCrn = _cursor.getString(_cursorIndexOfUserCrn);
            }
            // Decodes the stored integer back to a Boolean. Zero gives false, any other value
            // gives true, and NULL gives null. For example, a stored 2 reads as true.
            final Boolean _tmpShowFavoriteStuffsInCart;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowFavoriteStuffsInCart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowFavoriteStuffsInCart);
            }
            if (_tmp == null) {
              _tmpShowFavoriteStuffsInCart = null;
            } else {
              _tmpShowFavoriteStuffsInCart = _tmp != 0;
            }
            final Boolean _tmpShowCategorizedStuffsInCart;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShowCategorizedStuffsInCart)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShowCategorizedStuffsInCart);
            }
            if (_tmp_1 == null) {
              _tmpShowCategorizedStuffsInCart = null;
            } else {
              _tmpShowCategorizedStuffsInCart = _tmp_1 != 0;
            }
            final Boolean _tmpInventoryManagementEnabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInventoryManagementEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfInventoryManagementEnabled);
            }
            if (_tmp_2 == null) {
              _tmpInventoryManagementEnabled = null;
            } else {
              _tmpInventoryManagementEnabled = _tmp_2 != 0;
            }
            // Read with getDouble to match the bindDouble used when writing, so the value comes
            // back at full precision.
            final Double _tmpUserBros;
            if (_cursor.isNull(_cursorIndexOfUserBros)) {
              _tmpUserBros = null;
            } else {
              _tmpUserBros = _cursor.getDouble(_cursorIndexOfUserBros);
            }
            final Double _tmpUserConsfee;
            if (_cursor.isNull(_cursorIndexOfUserConsfee)) {
              _tmpUserConsfee = null;
            } else {
              _tmpUserConsfee = _cursor.getDouble(_cursorIndexOfUserConsfee);
            }
            final Double _tmpUserSpro;
            if (_cursor.isNull(_cursorIndexOfUserSpro)) {
              _tmpUserSpro = null;
            } else {
              _tmpUserSpro = _cursor.getDouble(_cursorIndexOfUserSpro);
            }
            final Boolean _tmpSendToIntaApproval;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSendToIntaApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSendToIntaApproval);
            }
            if (_tmp_3 == null) {
              _tmpSendToIntaApproval = null;
            } else {
              _tmpSendToIntaApproval = _tmp_3 != 0;
            }
            final Integer _tmpPrinterDpi;
            if (_cursor.isNull(_cursorIndexOfPrinterDpi)) {
              _tmpPrinterDpi = null;
            } else {
              _tmpPrinterDpi = _cursor.getInt(_cursorIndexOfPrinterDpi);
            }
            // Read with getFloat to match the entity's Float field. Any extra precision a double
            // in that column might hold is narrowed on read.
            final Float _tmpPrinterWidthMM;
            if (_cursor.isNull(_cursorIndexOfPrinterWidthMM)) {
              _tmpPrinterWidthMM = null;
            } else {
              _tmpPrinterWidthMM = _cursor.getFloat(_cursorIndexOfPrinterWidthMM);
            }
            final String _tmpPrinterIpAddr;
            if (_cursor.isNull(_cursorIndexOfPrinterIpAddr)) {
              _tmpPrinterIpAddr = null;
            } else {
              _tmpPrinterIpAddr = _cursor.getString(_cursorIndexOfPrinterIpAddr);
            }
            final Integer _tmpPrinterPort;
            if (_cursor.isNull(_cursorIndexOfPrinterPort)) {
              _tmpPrinterPort = null;
            } else {
              _tmpPrinterPort = _cursor.getInt(_cursorIndexOfPrinterPort);
            }
            final Boolean _tmpPrintFromExternal;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPrintFromExternal)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrintFromExternal);
            }
            if (_tmp_4 == null) {
              _tmpPrintFromExternal = null;
            } else {
              _tmpPrintFromExternal = _tmp_4 != 0;
            }
            // The constructor arguments are positional and must follow ConfigMeta's parameter
            // order. Swapping two same-typed fields here would compile but silently exchange their
            // values.
            _tmpConfigMeta = new ConfigMeta(_tmpUserFt,_tmpUserBillid,_tmpUserCrn,_tmpShowFavoriteStuffsInCart,_tmpShowCategorizedStuffsInCart,_tmpInventoryManagementEnabled,_tmpUserBros,_tmpUserConsfee,_tmpUserSpro,_tmpSendToIntaApproval,_tmpPrinterDpi,_tmpPrinterWidthMM,_tmpPrinterIpAddr,_tmpPrinterPort,_tmpPrintFromExternal);
            // Wraps the three top-level columns and the rebuilt ConfigMeta into the entity this
            // run emits.
            _result = new UserConfigEntity(_tmpId,_tmpBackendUserInty,_tmpBackendUserInp,_tmpConfigMeta);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive for the next
          // invalidation-driven re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage-collected, which happens after
      // nothing holds the Flow any longer.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the lookup once and suspends until it finishes. It resumes with the matching entity, or
  // with null when no row has that id.
  @Override
  public Object getUserConfigById(final int id,
      final Continuation<? super UserConfigEntity> $completion) {
    // LIMIT 1 caps the result at one row even if several rows share the id.
    final String _sql = "SELECT * FROM user_config WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1. The single argument binds the int id as a long.
    _statement.bindLong(_argIndex, id);
    // The signal is handed to CoroutinesRoom.execute, which can use it to abort the running query
    // if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserConfigEntity>() {
      @Override
      @Nullable
      public UserConfigEntity call() throws Exception {
        // The cursor is mapped with the same name-based lookup, null guards and 0/1 boolean
        // decoding as getUserConfig.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackendUserInty = CursorUtil.getColumnIndexOrThrow(_cursor, "backendUserInty");
          final int _cursorIndexOfBackendUserInp = CursorUtil.getColumnIndexOrThrow(_cursor, "backendUserInp");
          final int _cursorIndexOfUserFt = CursorUtil.getColumnIndexOrThrow(_cursor, "userFt");
          final int _cursorIndexOfUserBillid = CursorUtil.getColumnIndexOrThrow(_cursor, "userBillid");
          final int _cursorIndexOfUserCrn = CursorUtil.getColumnIndexOrThrow(_cursor, "userCrn");
          final int _cursorIndexOfShowFavoriteStuffsInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "showFavoriteStuffsInCart");
          final int _cursorIndexOfShowCategorizedStuffsInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "showCategorizedStuffsInCart");
          final int _cursorIndexOfInventoryManagementEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryManagementEnabled");
          final int _cursorIndexOfUserBros = CursorUtil.getColumnIndexOrThrow(_cursor, "userBros");
          final int _cursorIndexOfUserConsfee = CursorUtil.getColumnIndexOrThrow(_cursor, "userConsfee");
          final int _cursorIndexOfUserSpro = CursorUtil.getColumnIndexOrThrow(_cursor, "userSpro");
          final int _cursorIndexOfSendToIntaApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "sendToIntaApproval");
          final int _cursorIndexOfPrinterDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDpi");
          final int _cursorIndexOfPrinterWidthMM = CursorUtil.getColumnIndexOrThrow(_cursor, "printerWidthMM");
          final int _cursorIndexOfPrinterIpAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "printerIpAddr");
          final int _cursorIndexOfPrinterPort = CursorUtil.getColumnIndexOrThrow(_cursor, "printerPort");
          final int _cursorIndexOfPrintFromExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "printFromExternal");
          final UserConfigEntity _result;
          // moveToFirst fails when the id is absent, so the result is null rather than an entity
          // with empty fields.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBackendUserInty;
            if (_cursor.isNull(_cursorIndexOfBackendUserInty)) {
              _tmpBackendUserInty = null;
            } else {
              _tmpBackendUserInty = _cursor.getInt(_cursorIndexOfBackendUserInty);
            }
            final Integer _tmpBackendUserInp;
            if (_cursor.isNull(_cursorIndexOfBackendUserInp)) {
              _tmpBackendUserInp = null;
            } else {
              _tmpBackendUserInp = _cursor.getInt(_cursorIndexOfBackendUserInp);
            }
            final ConfigMeta _tmpConfigMeta;
            final Integer _tmpUserFt;
            if (_cursor.isNull(_cursorIndexOfUserFt)) {
              _tmpUserFt = null;
            } else {
              _tmpUserFt = _cursor.getInt(_cursorIndexOfUserFt);
            }
            final String _tmpUserBillid;
            if (_cursor.isNull(_cursorIndexOfUserBillid)) {
              _tmpUserBillid = null;
            } else {
              _tmpUserBillid = _cursor.getString(_cursorIndexOfUserBillid);
            }
            final String _tmpUserCrn;
            if (_cursor.isNull(_cursorIndexOfUserCrn)) {
              _tmpUserCrn = null;
            } else {
              _tmpUserCrn = _cursor.getString(_cursorIndexOfUserCrn);
            }
            final Boolean _tmpShowFavoriteStuffsInCart;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowFavoriteStuffsInCart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowFavoriteStuffsInCart);
            }
            if (_tmp == null) {
              _tmpShowFavoriteStuffsInCart = null;
            } else {
              _tmpShowFavoriteStuffsInCart = _tmp != 0;
            }
            final Boolean _tmpShowCategorizedStuffsInCart;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShowCategorizedStuffsInCart)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShowCategorizedStuffsInCart);
            }
            if (_tmp_1 == null) {
              _tmpShowCategorizedStuffsInCart = null;
            } else {
              _tmpShowCategorizedStuffsInCart = _tmp_1 != 0;
            }
            final Boolean _tmpInventoryManagementEnabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInventoryManagementEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfInventoryManagementEnabled);
            }
            if (_tmp_2 == null) {
              _tmpInventoryManagementEnabled = null;
            } else {
              _tmpInventoryManagementEnabled = _tmp_2 != 0;
            }
            final Double _tmpUserBros;
            if (_cursor.isNull(_cursorIndexOfUserBros)) {
              _tmpUserBros = null;
            } else {
              _tmpUserBros = _cursor.getDouble(_cursorIndexOfUserBros);
            }
            final Double _tmpUserConsfee;
            if (_cursor.isNull(_cursorIndexOfUserConsfee)) {
              _tmpUserConsfee = null;
            } else {
              _tmpUserConsfee = _cursor.getDouble(_cursorIndexOfUserConsfee);
            }
            final Double _tmpUserSpro;
            if (_cursor.isNull(_cursorIndexOfUserSpro)) {
              _tmpUserSpro = null;
            } else {
              _tmpUserSpro = _cursor.getDouble(_cursorIndexOfUserSpro);
            }
            final Boolean _tmpSendToIntaApproval;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSendToIntaApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSendToIntaApproval);
            }
            if (_tmp_3 == null) {
              _tmpSendToIntaApproval = null;
            } else {
              _tmpSendToIntaApproval = _tmp_3 != 0;
            }
            final Integer _tmpPrinterDpi;
            if (_cursor.isNull(_cursorIndexOfPrinterDpi)) {
              _tmpPrinterDpi = null;
            } else {
              _tmpPrinterDpi = _cursor.getInt(_cursorIndexOfPrinterDpi);
            }
            final Float _tmpPrinterWidthMM;
            if (_cursor.isNull(_cursorIndexOfPrinterWidthMM)) {
              _tmpPrinterWidthMM = null;
            } else {
              _tmpPrinterWidthMM = _cursor.getFloat(_cursorIndexOfPrinterWidthMM);
            }
            final String _tmpPrinterIpAddr;
            if (_cursor.isNull(_cursorIndexOfPrinterIpAddr)) {
              _tmpPrinterIpAddr = null;
            } else {
              _tmpPrinterIpAddr = _cursor.getString(_cursorIndexOfPrinterIpAddr);
            }
            final Integer _tmpPrinterPort;
            if (_cursor.isNull(_cursorIndexOfPrinterPort)) {
              _tmpPrinterPort = null;
            } else {
              _tmpPrinterPort = _cursor.getInt(_cursorIndexOfPrinterPort);
            }
            final Boolean _tmpPrintFromExternal;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPrintFromExternal)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrintFromExternal);
            }
            if (_tmp_4 == null) {
              _tmpPrintFromExternal = null;
            } else {
              _tmpPrintFromExternal = _tmp_4 != 0;
            }
            // As in getUserConfig, the argument order must follow ConfigMeta's constructor
            // parameters exactly.
            _tmpConfigMeta = new ConfigMeta(_tmpUserFt,_tmpUserBillid,_tmpUserCrn,_tmpShowFavoriteStuffsInCart,_tmpShowCategorizedStuffsInCart,_tmpInventoryManagementEnabled,_tmpUserBros,_tmpUserConsfee,_tmpUserSpro,_tmpSendToIntaApproval,_tmpPrinterDpi,_tmpPrinterWidthMM,_tmpPrinterIpAddr,_tmpPrinterPort,_tmpPrintFromExternal);
            _result = new UserConfigEntity(_tmpId,_tmpBackendUserInty,_tmpBackendUserInp,_tmpConfigMeta);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query is used only once, so it is released right away in the finally block. This
          // differs from the Flow query, which keeps its statement for later re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters, because every column is read and written
  // through built-in SQLite bind and get calls for integers, doubles, floats and strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
