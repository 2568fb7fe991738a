/*
 * Keeps a queue of invoice submission requests in queued_submit_invoice_request_item and also
 * updates rows of submit_invoice_request. Each queue row holds an id, an invoiceId and four
 * payloads, pei, bei, eei and hei, stored as text through dedicated converters. Adapters built
 * once in the constructor handle writes, and each suspending write runs in its own transaction.
 * insertInQueue and popItems run the interface's default bodies inside one suspending transaction.
 * Reads are Flows that re-query whenever the queue table changes, and one cursor converter
 * rebuilds each row into a QueuedSubmitInvoiceRequestEntity that wraps a
 * SubmitInvoiceRequestEntity.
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
import androidx.room.RoomDatabaseKt;
import ir.tordarex.data.local.db.BeiListConverter;
import ir.tordarex.data.local.db.EeiListConverter;
import ir.tordarex.data.local.db.HeiItemConverter;
import ir.tordarex.data.local.db.PeiListConverter;
import ir.tordarex.data.model.domain.TspExtensionItem;
import ir.tordarex.data.model.domain.TspHeaderItem;
import ir.tordarex.data.model.domain.TspPaymentItem;
import ir.tordarex.data.model.entity.TspBodyItem;
import ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity;
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueuedInvoiceRequestsDao_Impl implements QueuedInvoiceRequestsDao {
  private final RoomDatabase __db;

  // Flattens a queue entity into one row: its own id, plus the five columns of the wrapped
  // SubmitInvoiceRequestEntity.
  private final EntityInsertionAdapter<QueuedSubmitInvoiceRequestEntity> __insertionAdapterOfQueuedSubmitInvoiceRequestEntity;

  // Each converter is shared by every adapter and by the cursor converter, so text written with
  // fromType is always read back by fromString of the same instance.
  private final PeiListConverter __peiListConverter = new PeiListConverter();

  private final BeiListConverter __beiListConverter = new BeiListConverter();

  private final EeiListConverter __eeiListConverter = new EeiListConverter();

  private final HeiItemConverter __heiItemConverter = new HeiItemConverter();

  private final EntityDeletionOrUpdateAdapter<QueuedSubmitInvoiceRequestEntity> __deletionAdapterOfQueuedSubmitInvoiceRequestEntity;

  private final EntityDeletionOrUpdateAdapter<QueuedSubmitInvoiceRequestEntity> __updateAdapterOfQueuedSubmitInvoiceRequestEntity;

  // Targets submit_invoice_request, a different table from the rest of this DAO; only
  // updateSubmitInvoiceRequestItems uses it.
  private final EntityDeletionOrUpdateAdapter<SubmitInvoiceRequestEntity> __updateAdapterOfSubmitInvoiceRequestEntity;

  public QueuedInvoiceRequestsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueuedSubmitInvoiceRequestEntity = new EntityInsertionAdapter<QueuedSubmitInvoiceRequestEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is inserted without its
        // own id and insertAndReturnId reports the row id the database gives it; OR ABORT makes a
        // conflicting row throw, and the write is rolled back.
        return "INSERT OR ABORT INTO `queued_submit_invoice_request_item` (`id`,`invoiceId`,`pei`,`bei`,`eei`,`hei`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QueuedSubmitInvoiceRequestEntity entity) {
        statement.bindLong(1, entity.getId());
        // The wrapped item is read without a null check, so a queue entity with no wrapped item
        // fails here when bound.
        final SubmitInvoiceRequestEntity _tmpSubmitInvoiceItem = entity.getSubmitInvoiceItem();
        if (_tmpSubmitInvoiceItem.getInvoiceId() == null) {
          statement.bindNull(2);
        } else {
          // invoiceId is nullable, and null is stored as SQL NULL rather than 0.
          statement.bindLong(2, _tmpSubmitInvoiceItem.getInvoiceId());
        }
        final String _tmp_3 = __peiListConverter.fromType(_tmpSubmitInvoiceItem.getPei());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __beiListConverter.fromType(_tmpSubmitInvoiceItem.getBei());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        final String _tmp_5 = __eeiListConverter.fromType(_tmpSubmitInvoiceItem.getEei());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
        final String _tmp_6 = __heiItemConverter.fromType(_tmpSubmitInvoiceItem.getHei());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfQueuedSubmitInvoiceRequestEntity = new EntityDeletionOrUpdateAdapter<QueuedSubmitInvoiceRequestEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on id only; the other fields of the passed entity are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `queued_submit_invoice_request_item` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QueuedSubmitInvoiceRequestEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfQueuedSubmitInvoiceRequestEntity = new EntityDeletionOrUpdateAdapter<QueuedSubmitInvoiceRequestEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten, including id set to its own value; the same id is bound again
        // at position 7 for the WHERE clause, and an id with no row changes nothing.
        return "UPDATE OR ABORT `queued_submit_invoice_request_item` SET `id` = ?,`invoiceId` = ?,`pei` = ?,`bei` = ?,`eei` = ?,`hei` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QueuedSubmitInvoiceRequestEntity entity) {
        statement.bindLong(1, entity.getId());
        final SubmitInvoiceRequestEntity _tmpSubmitInvoiceItem = entity.getSubmitInvoiceItem();
        if (_tmpSubmitInvoiceItem.getInvoiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpSubmitInvoiceItem.getInvoiceId());
        }
        final String _tmp_3 = __peiListConverter.fromType(_tmpSubmitInvoiceItem.getPei());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __beiListConverter.fromType(_tmpSubmitInvoiceItem.getBei());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        final String _tmp_5 = __eeiListConverter.fromType(_tmpSubmitInvoiceItem.getEei());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
        final String _tmp_6 = __heiItemConverter.fromType(_tmpSubmitInvoiceItem.getHei());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_6);
        }
        statement.bindLong(7, entity.getId());
      }
    };
    this.__updateAdapterOfSubmitInvoiceRequestEntity = new EntityDeletionOrUpdateAdapter<SubmitInvoiceRequestEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by invoiceId; an entity with a null invoiceId binds NULL in the WHERE
        // clause, and since = NULL is never true in SQL, it updates no row.
        return "UPDATE OR ABORT `submit_invoice_request` SET `invoiceId` = ?,`pei` = ?,`bei` = ?,`eei` = ?,`hei` = ? WHERE `invoiceId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SubmitInvoiceRequestEntity entity) {
        if (entity.getInvoiceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getInvoiceId());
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
        if (entity.getInvoiceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getInvoiceId());
        }
      }
    };
  }

  @Override
  public Object insertQueuedSubmitInvoiceRequest(final QueuedSubmitInvoiceRequestEntity queuedSubmitInvoiceRequestEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the row id of the inserted row, which becomes this suspend
          // call's Long result.
          final Long _result = __insertionAdapterOfQueuedSubmitInvoiceRequestEntity.insertAndReturnId(queuedSubmitInvoiceRequestEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateQueuedSubmitInvoiceRequest(final QueuedSubmitInvoiceRequestEntity queuedSubmitInvoiceRequestEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped here, so updating a
          // missing row completes without an error.
          __updateAdapterOfQueuedSubmitInvoiceRequestEntity.handle(queuedSubmitInvoiceRequestEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSubmitInvoiceRequestItems(final List<SubmitInvoiceRequestEntity> submitInvoiceRequestEntities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is updated in one transaction; an abort on any entity rolls back the
          // updates to all of them.
          __updateAdapterOfSubmitInvoiceRequestEntity.handleMultiple(submitInvoiceRequestEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQueuedSubmitInvoiceRequest(final QueuedSubmitInvoiceRequestEntity queuedSubmitInvoiceRequestEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfQueuedSubmitInvoiceRequestEntity.handle(queuedSubmitInvoiceRequestEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertInQueue(final SubmitInvoiceRequestEntity submitInvoiceRequestItems,
      final Continuation<? super Long> $completion) {
    // Runs the interface's default implementation with this DAO inside withTransaction; the
    // CoroutinesRoom.execute calls it makes find a transaction already open and run within it, so
    // they commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> QueuedInvoiceRequestsDao.DefaultImpls.insertInQueue(QueuedInvoiceRequestsDao_Impl.this, submitInvoiceRequestItems, __cont), $completion);
  }

  @Override
  public Object popItems(final Continuation<? super QueuedSubmitInvoiceRequestEntity> $completion) {
    // Same pattern as insertInQueue: the default body runs in one transaction, and its result
    // becomes this method's result.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> QueuedInvoiceRequestsDao.DefaultImpls.popItems(QueuedInvoiceRequestsDao_Impl.this, __cont), $completion);
  }

  @Override
  public Flow<List<QueuedSubmitInvoiceRequestEntity>> getAllQueuedSubmitInvoiceRequest() {
    // Ascending id order, so the first element has the smallest id.
    final String _sql = "SELECT * FROM queued_submit_invoice_request_item ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The Flow re-runs the query whenever queue rows are inserted, updated or deleted; changes to
    // submit_invoice_request alone do not trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"queued_submit_invoice_request_item"}, new Callable<List<QueuedSubmitInvoiceRequestEntity>>() {
      @Override
      public List<QueuedSubmitInvoiceRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QueuedSubmitInvoiceRequestEntity> _result = new ArrayList<QueuedSubmitInvoiceRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is collected, because every emission
        // executes it again.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<QueuedSubmitInvoiceRequestEntity> getQueuedSubmitInvoiceRequest(final int id) {
    final String _sql = "SELECT * FROM queued_submit_invoice_request_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A missing id emits null, and the Flow emits again if that row later appears or is removed.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"queued_submit_invoice_request_item"}, new Callable<QueuedSubmitInvoiceRequestEntity>() {
      @Override
      public QueuedSubmitInvoiceRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final QueuedSubmitInvoiceRequestEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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

  @Override
  public Flow<QueuedSubmitInvoiceRequestEntity> getLastQueuedSubmitInvoiceRequest() {
    // The row with the highest id counts as the last; an empty queue emits null.
    final String _sql = "SELECT * FROM queued_submit_invoice_request_item ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"queued_submit_invoice_request_item"}, new Callable<QueuedSubmitInvoiceRequestEntity>() {
      @Override
      public QueuedSubmitInvoiceRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final QueuedSubmitInvoiceRequestEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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

  private QueuedSubmitInvoiceRequestEntity __entityCursorConverter(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
    final int _cursorIndexOfPei = CursorUtil.getColumnIndexOrThrow(_cursor, "pei");
    final int _cursorIndexOfBei = CursorUtil.getColumnIndexOrThrow(_cursor, "bei");
    final int _cursorIndexOfEei = CursorUtil.getColumnIndexOrThrow(_cursor, "eei");
    final int _cursorIndexOfHei = CursorUtil.getColumnIndexOrThrow(_cursor, "hei");
    // id is read as an int, while invoiceId uses Integer so that a NULL column stays null instead
    // of becoming 0.
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final Integer _tmpInvoiceId;
    if (_cursor.isNull(_cursorIndexOfInvoiceId)) {
      _tmpInvoiceId = null;
    } else {
      _tmpInvoiceId = _cursor.getInt(_cursorIndexOfInvoiceId);
    }
    final String _tmpPei_s;
    if (_cursor.isNull(_cursorIndexOfPei)) {
      _tmpPei_s = null;
    } else {
      _tmpPei_s = _cursor.getString(_cursorIndexOfPei);
    }
    // The converters receive null for NULL columns, and no null check follows, so whatever
    // fromString returns for null goes into the entity as is.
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
    // Rebuilds the nested structure that the insertion adapter flattened, with the queue id
    // outside and the invoice fields inside.
    return new QueuedSubmitInvoiceRequestEntity(_tmpId, new SubmitInvoiceRequestEntity(_tmpInvoiceId, _tmpPei, _tmpBei, _tmpEei, _tmpHei));
  }
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
