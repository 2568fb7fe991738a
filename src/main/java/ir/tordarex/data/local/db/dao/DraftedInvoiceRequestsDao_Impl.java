/*
 * Maps DraftableSubmitInvoiceEntity objects to and from rows of the
 * drafted_submit_invoice_request_item table through Room. Each entity's DetailedInvoice is
 * flattened into eight extra columns, and its structured parts are turned into strings by five
 * converter objects held as fields. Writes go through three adapters built once in the
 * constructor: insert-or-replace, delete by draftId and update by draftId. Each write runs inside
 * its own transaction on Room's coroutine path. Reads return Flows that re-run their query
 * whenever the table is written and rebuild each entity column by column. Two operations run the
 * interface's own default bodies inside a single Room transaction.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.tordarex.data.local.db.BeiListConverter;
import ir.tordarex.data.local.db.EeiListConverter;
import ir.tordarex.data.local.db.EncryptedPayloadConverter;
import ir.tordarex.data.local.db.HeiItemConverter;
import ir.tordarex.data.local.db.PeiListConverter;
import ir.tordarex.data.model.domain.DetailedInvoice;
import ir.tordarex.data.model.domain.EncryptedPayload;
import ir.tordarex.data.model.domain.TspExtensionItem;
import ir.tordarex.data.model.domain.TspHeaderItem;
import ir.tordarex.data.model.domain.TspPaymentItem;
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity;
import ir.tordarex.data.model.entity.TspBodyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every public suspend operation takes a Continuation and returns Object, which is how Kotlin
 * suspend functions appear from Java. Every Flow method builds its query when called, but runs it
 * only when the Flow is collected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftedInvoiceRequestsDao_Impl implements DraftedInvoiceRequestsDao {
  // The database that owns the connection, the transactions and the table invalidation tracking.
  // Every adapter, query and Flow in this class shares it, so writes made here wake the Flows made
  // here.
  private final RoomDatabase __db;

  // Built once and reused for every insert. Its statement writes all fifteen columns, and on a key
  // conflict it replaces the old row instead of failing.
  private final EntityInsertionAdapter<DraftableSubmitInvoiceEntity> __insertionAdapterOfDraftableSubmitInvoiceEntity;

  // The converters are plain instances created with the DAO and shared by every bind and read
  // path. Each fromType turns a value into the String stored in its column, and each fromString
  // turns the stored String back.
  private final EncryptedPayloadConverter __encryptedPayloadConverter = new EncryptedPayloadConverter();

  // Serves column `bei`: bound at index 12 and read back as List<TspBodyItem>.
  private final BeiListConverter __beiListConverter = new BeiListConverter();

  // Serves column `eei`: bound at index 13 and read back as List<TspExtensionItem>.
  private final EeiListConverter __eeiListConverter = new EeiListConverter();

  // Serves column `hei`: bound at index 14. It holds a single TspHeaderItem, not a list.
  private final HeiItemConverter __heiItemConverter = new HeiItemConverter();

  // Serves column `pei`: bound at index 15 and read back as List<TspPaymentItem>.
  private final PeiListConverter __peiListConverter = new PeiListConverter();

  // Matches rows by draftId alone; every other field of the passed entity is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<DraftableSubmitInvoiceEntity> __deletionAdapterOfDraftableSubmitInvoiceEntity;

  // Rewrites every column of the row whose draftId equals the entity's draftId.
  private final EntityDeletionOrUpdateAdapter<DraftableSubmitInvoiceEntity> __updateAdapterOfDraftableSubmitInvoiceEntity;

  // Only prepares the three write adapters against the given database. No SQL runs here;
  // statements run only when a write method is called.
  public DraftedInvoiceRequestsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftableSubmitInvoiceEntity = new EntityInsertionAdapter<DraftableSubmitInvoiceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 15 follow the column list in this string, and bind below must fill
        // them in exactly that order. Adding or moving a column means changing both. With OR
        // REPLACE, a conflict on a unique or primary key deletes the existing row and inserts this
        // one, so re-inserting a draft with a known draftId overwrites it.
        return "INSERT OR REPLACE INTO `drafted_submit_invoice_request_item` (`draftId`,`temporaryId`,`invoiceCounter`,`abandonedStep`,`isPinned`,`dontAskAgain`,`draftIdentifier`,`encryptedPayload`,`intaStatus`,`id`,`status`,`bei`,`eei`,`hei`,`pei`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DraftableSubmitInvoiceEntity entity) {
        // Nullable Integer fields are checked first because passing null to bindLong would unbox
        // it and throw NullPointerException. A null becomes SQL NULL instead.
        if (entity.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getDraftId());
        }
        if (entity.getTemporaryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTemporaryId());
        }
        if (entity.getInvoiceCounter() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getInvoiceCounter());
        }
        // abandonedStep is a primitive int and can never be null, so it is bound with no check.
        statement.bindLong(4, entity.getAbandonedStep());
        // Booleans are stored as 1 or 0. The read paths turn any non-zero value back into true, so
        // these two values round-trip exactly.
        final int _tmp = entity.isPinned() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getDontAskAgain() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // draftIdentifier is a separate nullable Integer from draftId. It is stored in its own
        // column and plays no part in the delete or update lookups.
        if (entity.getDraftIdentifier() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDraftIdentifier());
        }
        // The embedded DetailedInvoice shares the row with the entity's own columns instead of
        // living in another table. Its eight values fill placeholders 8 to 15.
        final DetailedInvoice _tmpDetailedInvoice = entity.getDetailedInvoice();
        // Whatever String the converter produces is stored as-is, and a null result is stored as
        // SQL NULL. The read side must hand the same String back to fromString for the value to
        // round-trip.
        final String _tmp_2 = __encryptedPayloadConverter.fromType(_tmpDetailedInvoice.getEncryptedPayload());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // intaStatus, id and status are plain Strings, so they need no converter, only the null
        // check.
        if (_tmpDetailedInvoice.getIntaStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpDetailedInvoice.getIntaStatus());
        }
        if (_tmpDetailedInvoice.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpDetailedInvoice.getId());
        }
        if (_tmpDetailedInvoice.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpDetailedInvoice.getStatus());
        }
        // bei, eei, hei and pei each go through their own converter into columns 12 to 15, with
        // the same rule that a null result is bound as NULL.
        final String _tmp_3 = __beiListConverter.fromType(_tmpDetailedInvoice.getBei());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __eeiListConverter.fromType(_tmpDetailedInvoice.getEei());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __heiItemConverter.fromType(_tmpDetailedInvoice.getHei());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __peiListConverter.fromType(_tmpDetailedInvoice.getPei());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfDraftableSubmitInvoiceEntity = new EntityDeletionOrUpdateAdapter<DraftableSubmitInvoiceEntity>(__db) {
      @Override
      protected String createQuery() {
        // There is only one placeholder, the draftId. Under SQL rules `draftId = NULL` is never
        // true, so an entity whose draftId is null deletes nothing, and the call still succeeds.
        return "DELETE FROM `drafted_submit_invoice_request_item` WHERE `draftId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DraftableSubmitInvoiceEntity entity) {
        if (entity.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getDraftId());
        }
      }
    };
    this.__updateAdapterOfDraftableSubmitInvoiceEntity = new EntityDeletionOrUpdateAdapter<DraftableSubmitInvoiceEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw. That leaves the
        // surrounding transaction unmarked, so it rolls back. Placeholders 1 to 15 set the columns
        // in the same order as the insert, and placeholder 16 picks the row.
        return "UPDATE OR ABORT `drafted_submit_invoice_request_item` SET `draftId` = ?,`temporaryId` = ?,`invoiceCounter` = ?,`abandonedStep` = ?,`isPinned` = ?,`dontAskAgain` = ?,`draftIdentifier` = ?,`encryptedPayload` = ?,`intaStatus` = ?,`id` = ?,`status` = ?,`bei` = ?,`eei` = ?,`hei` = ?,`pei` = ? WHERE `draftId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DraftableSubmitInvoiceEntity entity) {
        // The binding order and null rules match the insert adapter exactly. Both binders must
        // stay in step with their own SQL strings when columns change.
        if (entity.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getDraftId());
        }
        if (entity.getTemporaryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTemporaryId());
        }
        if (entity.getInvoiceCounter() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getInvoiceCounter());
        }
        statement.bindLong(4, entity.getAbandonedStep());
        final int _tmp = entity.isPinned() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getDontAskAgain() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getDraftIdentifier() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDraftIdentifier());
        }
        final DetailedInvoice _tmpDetailedInvoice = entity.getDetailedInvoice();
        final String _tmp_2 = __encryptedPayloadConverter.fromType(_tmpDetailedInvoice.getEncryptedPayload());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (_tmpDetailedInvoice.getIntaStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpDetailedInvoice.getIntaStatus());
        }
        if (_tmpDetailedInvoice.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpDetailedInvoice.getId());
        }
        if (_tmpDetailedInvoice.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpDetailedInvoice.getStatus());
        }
        final String _tmp_3 = __beiListConverter.fromType(_tmpDetailedInvoice.getBei());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __eeiListConverter.fromType(_tmpDetailedInvoice.getEei());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = __heiItemConverter.fromType(_tmpDetailedInvoice.getHei());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __peiListConverter.fromType(_tmpDetailedInvoice.getPei());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        // Placeholder 16 repeats draftId for the WHERE clause, so the row is found by the same key
        // value that is written. For example, an entity carrying draftId 4 runs SET draftId = 4
        // ... WHERE draftId = 4. A row stored under draftId 3 is left untouched, and a null
        // draftId matches no row.
        if (entity.getDraftId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDraftId());
        }
      }
    };
  }

  // Suspends while the insert runs on Room's transaction path (the true flag), then resumes with
  // the row id that insertAndReturnId reports for the written row. Because the statement is INSERT
  // OR REPLACE, an entity whose key already exists replaces the old row instead of raising a
  // conflict.
  @Override
  public Object insertDraftedSubmitInvoiceRequest(
      final DraftableSubmitInvoiceEntity draftedSubmitInvoiceRequest,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws before setTransactionSuccessful, endTransaction in the finally
        // block closes the transaction without the success mark, which rolls back any change. The
        // exception then reaches the caller through the continuation.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDraftableSubmitInvoiceEntity.insertAndReturnId(draftedSubmitInvoiceRequest);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so either every item is stored or, if one throws,
  // none are. An empty list commits a transaction that changed nothing. Items are inserted in list
  // order with REPLACE, so when two items share a key the later one wins. For example, [A with
  // draftId 2, B with draftId 2] leaves row 2 holding B.
  @Override
  public Object insertSubmitInvoiceRequestItems(
      final List<DraftableSubmitInvoiceEntity> submitInvoiceRequestItems,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDraftableSubmitInvoiceEntity.insert(submitInvoiceRequestItems);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose draftId equals the entity's draftId. A missing row is not an error:
  // nothing is removed and the transaction still commits with Unit.
  @Override
  public Object deleteDraftedSubmitInvoiceRequest(
      final DraftableSubmitInvoiceEntity draftedSubmitInvoiceRequest,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDraftableSubmitInvoiceEntity.handle(draftedSubmitInvoiceRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites one row found by draftId. If no row matches, nothing changes and no error is raised,
  // so this path never creates a draft; use an insert method for that.
  @Override
  public Object updateDraftedSubmitInvoiceRequest(
      final DraftableSubmitInvoiceEntity draftedSubmitInvoiceRequest,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDraftableSubmitInvoiceEntity.handle(draftedSubmitInvoiceRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the update statement once per item, in list order, inside one transaction. A failure on
  // any item therefore rolls back the updates already made for earlier items. An empty list
  // changes nothing.
  @Override
  public Object updateSubmitInvoiceRequestItems(
      final List<DraftableSubmitInvoiceEntity> submitInvoiceRequestItems,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDraftableSubmitInvoiceEntity.handleMultiple(submitInvoiceRequestItems);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertInDrafts(
      final DraftableSubmitInvoiceEntity draftedSubmitInvoiceRequest,
      final Continuation<? super Long> $completion) {
    // Runs the interface's own default body for insertInDrafts inside withTransaction, passing
    // this instance so that every DAO call it makes shares one transaction. Those calls commit or
    // roll back together, and the Long the body produces is returned to the caller as-is.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DraftedInvoiceRequestsDao.DefaultImpls.insertInDrafts(DraftedInvoiceRequestsDao_Impl.this, draftedSubmitInvoiceRequest, __cont), $completion);
  }

  @Override
  public Object popItems(final Continuation<? super DraftableSubmitInvoiceEntity> $completion) {
    // Uses the same pattern as insertInDrafts. The default popItems body runs against this
    // instance inside one transaction, and the DraftableSubmitInvoiceEntity it yields is what the
    // caller receives.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DraftedInvoiceRequestsDao.DefaultImpls.popItems(DraftedInvoiceRequestsDao_Impl.this, __cont), $completion);
  }

  // Emits the row with the given draftId, or null when there is none. It emits again each time
  // drafted_submit_invoice_request_item is written, because that table name is passed as the one
  // to observe. The false flag runs each query outside a transaction.
  @Override
  public Flow<DraftableSubmitInvoiceEntity> getDraftedSubmitInvoiceRequestById(final int id) {
    final String _sql = "SELECT * FROM drafted_submit_invoice_request_item WHERE draftId = ?";
    // The query object comes from Room's pool with one argument slot. It is bound once here,
    // before any collection starts, and every re-run of the Flow reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. Stored draftId values are compared as SQLite
    // integers.
    _statement.bindLong(_argIndex, id);
    // The Callable is the body of the query. createFlow runs it for the first emission and again
    // after each invalidation of the listed table, so every call builds a fresh result from the
    // current rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drafted_submit_invoice_request_item"}, new Callable<DraftableSubmitInvoiceEntity>() {
      @Override
      public DraftableSubmitInvoiceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row. A column
          // missing from the result makes getColumnIndexOrThrow throw IllegalArgumentException,
          // which ends the Flow with that error.
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryId");
          final int _cursorIndexOfInvoiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCounter");
          final int _cursorIndexOfAbandonedStep = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonedStep");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfDontAskAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "dontAskAgain");
          final int _cursorIndexOfDraftIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "draftIdentifier");
          final int _cursorIndexOfEncryptedPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPayload");
          final int _cursorIndexOfIntaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "intaStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
          final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
          final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
          final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
          final DraftableSubmitInvoiceEntity _result;
          // Only the first row is mapped, so if several rows ever share the draftId the rest are
          // ignored. An empty result emits null instead of throwing.
          if (_cursor.moveToFirst()) {
            final Integer _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              // Integer columns are read with getInt, as 32-bit values matching the entity's
              // Integer fields. They are wrapped only when the column is not NULL, so a stored
              // NULL stays null.
              _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
            }
            final Integer _tmpTemporaryId;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _tmpTemporaryId = null;
            } else {
              _tmpTemporaryId = _cursor.getInt(_cursorIndexOfTemporaryId);
            }
            final Integer _tmpInvoiceCounter;
            if (_cursor.isNull(_cursorIndexOfInvoiceCounter)) {
              _tmpInvoiceCounter = null;
            } else {
              _tmpInvoiceCounter = _cursor.getInt(_cursorIndexOfInvoiceCounter);
            }
            final int _tmpAbandonedStep;
            // abandonedStep is primitive on the entity, so it is read with no null check. The same
            // holds for the two boolean columns below.
            _tmpAbandonedStep = _cursor.getInt(_cursorIndexOfAbandonedStep);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            // Any non-zero stored value reads as true. The insert and update paths only ever write
            // 1 or 0.
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpDontAskAgain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDontAskAgain);
            _tmpDontAskAgain = _tmp_1 != 0;
            final Integer _tmpDraftIdentifier;
            if (_cursor.isNull(_cursorIndexOfDraftIdentifier)) {
              _tmpDraftIdentifier = null;
            } else {
              _tmpDraftIdentifier = _cursor.getInt(_cursorIndexOfDraftIdentifier);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEncryptedPayload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEncryptedPayload);
            }
            // The raw String, or null for SQL NULL, goes straight to the converter. The converter
            // decides what a null becomes.
            final EncryptedPayload _tmpEncryptedPayload = __encryptedPayloadConverter.fromString(_tmp_2);
            final String _tmpIntaStatus;
            if (_cursor.isNull(_cursorIndexOfIntaStatus)) {
              _tmpIntaStatus = null;
            } else {
              _tmpIntaStatus = _cursor.getString(_cursorIndexOfIntaStatus);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBei)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBei);
            }
            // Each structured part is rebuilt from its own column by the same converter that wrote
            // it, so changing a converter's format affects both directions at once.
            final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEei)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEei);
            }
            final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHei)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHei);
            }
            final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPei)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPei);
            }
            final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmp_6);
            // DetailedInvoice takes the payload, then intaStatus, id and status, then bei, eei,
            // hei and pei. This order differs from the column order, and a change to its
            // constructor needs this call changed to match.
            final DetailedInvoice _tmpDetailedInvoice = new DetailedInvoice(_tmpEncryptedPayload,_tmpIntaStatus,_tmpId,_tmpStatus,_tmpBei,_tmpEei,_tmpHei,_tmpPei);
            // The entity constructor takes the invoice fourth, after draftId, temporaryId and
            // invoiceCounter, then abandonedStep, the two booleans, and draftIdentifier last.
            _result = new DraftableSubmitInvoiceEntity(_tmpDraftId,_tmpTemporaryId,_tmpInvoiceCounter,_tmpDetailedInvoice,_tmpAbandonedStep,_tmpIsPinned,_tmpDontAskAgain,_tmpDraftIdentifier);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws. The pooled query itself is
          // kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this Callable is garbage collected. Until
        // then the Flow may re-run the same bound statement any number of times.
        _statement.release();
      }
    });
  }

  // Emits every row stored with isPinned = 1, highest draftId first, and a fresh list after each
  // write to the table. For example, pinned drafts with draftId 2, 9 and 5 are emitted as [9, 5,
  // 2].
  @Override
  public Flow<List<DraftableSubmitInvoiceEntity>> getPinnedDraftedSubmitInvoiceRequest() {
    final String _sql = "SELECT * FROM drafted_submit_invoice_request_item WHERE isPinned = 1 ORDER BY draftId DESC";
    // The query has no arguments, so it is acquired with zero bind slots and needs no binding
    // before collection.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drafted_submit_invoice_request_item"}, new Callable<List<DraftableSubmitInvoiceEntity>>() {
      @Override
      public List<DraftableSubmitInvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryId");
          final int _cursorIndexOfInvoiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCounter");
          final int _cursorIndexOfAbandonedStep = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonedStep");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfDontAskAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "dontAskAgain");
          final int _cursorIndexOfDraftIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "draftIdentifier");
          final int _cursorIndexOfEncryptedPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPayload");
          final int _cursorIndexOfIntaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "intaStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
          final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
          final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
          final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
          // The list is sized to the cursor's row count up front, so adding rows never regrows it.
          // A table with no pinned rows yields an empty list, never null.
          final List<DraftableSubmitInvoiceEntity> _result = new ArrayList<DraftableSubmitInvoiceEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row one and every
          // row is mapped exactly once.
          while (_cursor.moveToNext()) {
            final DraftableSubmitInvoiceEntity _item;
            final Integer _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
            }
            final Integer _tmpTemporaryId;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _tmpTemporaryId = null;
            } else {
              _tmpTemporaryId = _cursor.getInt(_cursorIndexOfTemporaryId);
            }
            final Integer _tmpInvoiceCounter;
            if (_cursor.isNull(_cursorIndexOfInvoiceCounter)) {
              _tmpInvoiceCounter = null;
            } else {
              _tmpInvoiceCounter = _cursor.getInt(_cursorIndexOfInvoiceCounter);
            }
            final int _tmpAbandonedStep;
            _tmpAbandonedStep = _cursor.getInt(_cursorIndexOfAbandonedStep);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpDontAskAgain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDontAskAgain);
            _tmpDontAskAgain = _tmp_1 != 0;
            final Integer _tmpDraftIdentifier;
            if (_cursor.isNull(_cursorIndexOfDraftIdentifier)) {
              _tmpDraftIdentifier = null;
            } else {
              _tmpDraftIdentifier = _cursor.getInt(_cursorIndexOfDraftIdentifier);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEncryptedPayload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEncryptedPayload);
            }
            final EncryptedPayload _tmpEncryptedPayload = __encryptedPayloadConverter.fromString(_tmp_2);
            final String _tmpIntaStatus;
            if (_cursor.isNull(_cursorIndexOfIntaStatus)) {
              _tmpIntaStatus = null;
            } else {
              _tmpIntaStatus = _cursor.getString(_cursorIndexOfIntaStatus);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBei)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBei);
            }
            final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEei)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEei);
            }
            final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHei)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHei);
            }
            final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPei)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPei);
            }
            final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmp_6);
            final DetailedInvoice _tmpDetailedInvoice = new DetailedInvoice(_tmpEncryptedPayload,_tmpIntaStatus,_tmpId,_tmpStatus,_tmpBei,_tmpEei,_tmpHei,_tmpPei);
            // Each row uses the same column-to-constructor mapping as the single-row read and
            // becomes a new, independent entity.
            _item = new DraftableSubmitInvoiceEntity(_tmpDraftId,_tmpTemporaryId,_tmpInvoiceCounter,_tmpDetailedInvoice,_tmpAbandonedStep,_tmpIsPinned,_tmpDontAskAgain,_tmpDraftIdentifier);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other reads, the pooled query is released only when the Callable is collected,
        // not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DraftableSubmitInvoiceEntity>> getUnpinnedDraftedSubmitInvoiceRequest() {
    // Mirrors the pinned query with isPinned = 0. An update that flips isPinned moves a draft from
    // one Flow to the other, and both re-emit because they observe the same table.
    final String _sql = "SELECT * FROM drafted_submit_invoice_request_item WHERE isPinned = 0  ORDER BY draftId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drafted_submit_invoice_request_item"}, new Callable<List<DraftableSubmitInvoiceEntity>>() {
      @Override
      public List<DraftableSubmitInvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryId");
          final int _cursorIndexOfInvoiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCounter");
          final int _cursorIndexOfAbandonedStep = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonedStep");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfDontAskAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "dontAskAgain");
          final int _cursorIndexOfDraftIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "draftIdentifier");
          final int _cursorIndexOfEncryptedPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPayload");
          final int _cursorIndexOfIntaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "intaStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
          final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
          final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
          final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
          // Sized to the row count. If every draft is pinned, this emits an empty list instead of
          // null.
          final List<DraftableSubmitInvoiceEntity> _result = new ArrayList<DraftableSubmitInvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DraftableSubmitInvoiceEntity _item;
            final Integer _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
            }
            final Integer _tmpTemporaryId;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _tmpTemporaryId = null;
            } else {
              _tmpTemporaryId = _cursor.getInt(_cursorIndexOfTemporaryId);
            }
            final Integer _tmpInvoiceCounter;
            if (_cursor.isNull(_cursorIndexOfInvoiceCounter)) {
              _tmpInvoiceCounter = null;
            } else {
              _tmpInvoiceCounter = _cursor.getInt(_cursorIndexOfInvoiceCounter);
            }
            final int _tmpAbandonedStep;
            _tmpAbandonedStep = _cursor.getInt(_cursorIndexOfAbandonedStep);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpDontAskAgain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDontAskAgain);
            _tmpDontAskAgain = _tmp_1 != 0;
            final Integer _tmpDraftIdentifier;
            if (_cursor.isNull(_cursorIndexOfDraftIdentifier)) {
              _tmpDraftIdentifier = null;
            } else {
              _tmpDraftIdentifier = _cursor.getInt(_cursorIndexOfDraftIdentifier);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEncryptedPayload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEncryptedPayload);
            }
            final EncryptedPayload _tmpEncryptedPayload = __encryptedPayloadConverter.fromString(_tmp_2);
            final String _tmpIntaStatus;
            if (_cursor.isNull(_cursorIndexOfIntaStatus)) {
              _tmpIntaStatus = null;
            } else {
              _tmpIntaStatus = _cursor.getString(_cursorIndexOfIntaStatus);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBei)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBei);
            }
            final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEei)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEei);
            }
            final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHei)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHei);
            }
            final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPei)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPei);
            }
            final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmp_6);
            // Uses the same two-step build as the other reads: the invoice first, then the entity
            // that wraps it.
            final DetailedInvoice _tmpDetailedInvoice = new DetailedInvoice(_tmpEncryptedPayload,_tmpIntaStatus,_tmpId,_tmpStatus,_tmpBei,_tmpEei,_tmpHei,_tmpPei);
            _item = new DraftableSubmitInvoiceEntity(_tmpDraftId,_tmpTemporaryId,_tmpInvoiceCounter,_tmpDetailedInvoice,_tmpAbandonedStep,_tmpIsPinned,_tmpDontAskAgain,_tmpDraftIdentifier);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released when the Callable is collected, the same as in every Flow
        // read here.
        _statement.release();
      }
    });
  }

  // Emits the row with the largest draftId, or null when the table is empty. SQLite sorts NULL
  // below every value, so under DESC a row whose draftId is NULL comes first only if no other row
  // exists. For example, rows 3, 7 and 5 emit row 7, and after row 7 is deleted the Flow re-emits
  // row 5.
  @Override
  public Flow<DraftableSubmitInvoiceEntity> getLastDraftedSubmitInvoiceRequest() {
    final String _sql = "SELECT * FROM drafted_submit_invoice_request_item ORDER BY draftId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drafted_submit_invoice_request_item"}, new Callable<DraftableSubmitInvoiceEntity>() {
      @Override
      public DraftableSubmitInvoiceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryId");
          final int _cursorIndexOfInvoiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCounter");
          final int _cursorIndexOfAbandonedStep = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonedStep");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfDontAskAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "dontAskAgain");
          final int _cursorIndexOfDraftIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "draftIdentifier");
          final int _cursorIndexOfEncryptedPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPayload");
          final int _cursorIndexOfIntaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "intaStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
          final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
          final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
          final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
          final DraftableSubmitInvoiceEntity _result;
          // LIMIT 1 leaves at most one row, so moveToFirst alone decides between an entity and
          // null.
          if (_cursor.moveToFirst()) {
            final Integer _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
            }
            final Integer _tmpTemporaryId;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _tmpTemporaryId = null;
            } else {
              _tmpTemporaryId = _cursor.getInt(_cursorIndexOfTemporaryId);
            }
            final Integer _tmpInvoiceCounter;
            if (_cursor.isNull(_cursorIndexOfInvoiceCounter)) {
              _tmpInvoiceCounter = null;
            } else {
              _tmpInvoiceCounter = _cursor.getInt(_cursorIndexOfInvoiceCounter);
            }
            final int _tmpAbandonedStep;
            _tmpAbandonedStep = _cursor.getInt(_cursorIndexOfAbandonedStep);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpDontAskAgain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDontAskAgain);
            _tmpDontAskAgain = _tmp_1 != 0;
            final Integer _tmpDraftIdentifier;
            if (_cursor.isNull(_cursorIndexOfDraftIdentifier)) {
              _tmpDraftIdentifier = null;
            } else {
              _tmpDraftIdentifier = _cursor.getInt(_cursorIndexOfDraftIdentifier);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEncryptedPayload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEncryptedPayload);
            }
            final EncryptedPayload _tmpEncryptedPayload = __encryptedPayloadConverter.fromString(_tmp_2);
            final String _tmpIntaStatus;
            if (_cursor.isNull(_cursorIndexOfIntaStatus)) {
              _tmpIntaStatus = null;
            } else {
              _tmpIntaStatus = _cursor.getString(_cursorIndexOfIntaStatus);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBei)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBei);
            }
            final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEei)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEei);
            }
            final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHei)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHei);
            }
            final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPei)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPei);
            }
            final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmp_6);
            final DetailedInvoice _tmpDetailedInvoice = new DetailedInvoice(_tmpEncryptedPayload,_tmpIntaStatus,_tmpId,_tmpStatus,_tmpBei,_tmpEei,_tmpHei,_tmpPei);
            // The same constructor order applies as in getDraftedSubmitInvoiceRequestById. Only
            // the SQL differs between the two single-row reads.
            _result = new DraftableSubmitInvoiceEntity(_tmpDraftId,_tmpTemporaryId,_tmpInvoiceCounter,_tmpDetailedInvoice,_tmpAbandonedStep,_tmpIsPinned,_tmpDontAskAgain,_tmpDraftIdentifier);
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
        // The query is released back to the pool when this Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DraftableSubmitInvoiceEntity>> getAllSubmitInvoiceRequestItemsInDraft() {
    // Returns every draft, pinned or not, ordered by draftId from highest to lowest. It re-emits
    // the full list on every write to the table, even if only one row changed.
    final String _sql = "SELECT * FROM drafted_submit_invoice_request_item ORDER BY draftId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drafted_submit_invoice_request_item"}, new Callable<List<DraftableSubmitInvoiceEntity>>() {
      @Override
      public List<DraftableSubmitInvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryId");
          final int _cursorIndexOfInvoiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCounter");
          final int _cursorIndexOfAbandonedStep = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonedStep");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfDontAskAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "dontAskAgain");
          final int _cursorIndexOfDraftIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "draftIdentifier");
          final int _cursorIndexOfEncryptedPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPayload");
          final int _cursorIndexOfIntaStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "intaStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
          final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
          final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
          final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
          // Sized to the row count. An empty table yields an empty list.
          final List<DraftableSubmitInvoiceEntity> _result = new ArrayList<DraftableSubmitInvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DraftableSubmitInvoiceEntity _item;
            final Integer _tmpDraftId;
            if (_cursor.isNull(_cursorIndexOfDraftId)) {
              _tmpDraftId = null;
            } else {
              _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
            }
            final Integer _tmpTemporaryId;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _tmpTemporaryId = null;
            } else {
              _tmpTemporaryId = _cursor.getInt(_cursorIndexOfTemporaryId);
            }
            final Integer _tmpInvoiceCounter;
            if (_cursor.isNull(_cursorIndexOfInvoiceCounter)) {
              _tmpInvoiceCounter = null;
            } else {
              _tmpInvoiceCounter = _cursor.getInt(_cursorIndexOfInvoiceCounter);
            }
            final int _tmpAbandonedStep;
            _tmpAbandonedStep = _cursor.getInt(_cursorIndexOfAbandonedStep);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpDontAskAgain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDontAskAgain);
            _tmpDontAskAgain = _tmp_1 != 0;
            final Integer _tmpDraftIdentifier;
            if (_cursor.isNull(_cursorIndexOfDraftIdentifier)) {
              _tmpDraftIdentifier = null;
            } else {
              _tmpDraftIdentifier = _cursor.getInt(_cursorIndexOfDraftIdentifier);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEncryptedPayload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEncryptedPayload);
            }
            final EncryptedPayload _tmpEncryptedPayload = __encryptedPayloadConverter.fromString(_tmp_2);
            final String _tmpIntaStatus;
            if (_cursor.isNull(_cursorIndexOfIntaStatus)) {
              _tmpIntaStatus = null;
            } else {
              _tmpIntaStatus = _cursor.getString(_cursorIndexOfIntaStatus);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBei)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBei);
            }
            final List<TspBodyItem> _tmpBei = __beiListConverter.fromString(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEei)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEei);
            }
            final List<TspExtensionItem> _tmpEei = __eeiListConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHei)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHei);
            }
            final TspHeaderItem _tmpHei = __heiItemConverter.fromString(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPei)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPei);
            }
            final List<TspPaymentItem> _tmpPei = __peiListConverter.fromString(_tmp_6);
            final DetailedInvoice _tmpDetailedInvoice = new DetailedInvoice(_tmpEncryptedPayload,_tmpIntaStatus,_tmpId,_tmpStatus,_tmpBei,_tmpEei,_tmpHei,_tmpPei);
            // Each row becomes a new entity built with the same column mapping and constructor
            // order as the other reads.
            _item = new DraftableSubmitInvoiceEntity(_tmpDraftId,_tmpTemporaryId,_tmpInvoiceCounter,_tmpDetailedInvoice,_tmpAbandonedStep,_tmpIsPinned,_tmpDontAskAgain,_tmpDraftIdentifier);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released to the pool when this Callable is garbage collected, after the
        // Flow no longer holds it.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so the database needs no converter instances supplied from outside. All
  // five converters used here are created as fields of this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
