/*
 * Stores and reads cached Forminator objects in the forminator_cache table, keyed by the pair of
 * integers inty and inp. An insertion adapter, built once in the constructor, binds each entity
 * and turns its form into text through the shared ForminatorConverter. The same converter turns
 * the stored text back into a Forminator when a row is read. Both operations suspend and run on
 * Room's executors through CoroutinesRoom, and the write runs inside a transaction.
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
import ir.tordarex.data.forminator.model.Forminator;
import ir.tordarex.data.local.db.ForminatorConverter;
import ir.tordarex.data.model.entity.ForminatorCacheEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ForminatorCacheDao_Impl implements ForminatorCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ForminatorCacheEntity> __insertionAdapterOfForminatorCacheEntity;

  // One converter instance serves both directions, so text written by fromType has to be text that
  // fromString can read back, or later reads of that row throw.
  private final ForminatorConverter __forminatorConverter = new ForminatorConverter();

  public ForminatorCacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForminatorCacheEntity = new EntityInsertionAdapter<ForminatorCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row whose key conflicts with an existing one replaces it instead of
        // failing, so inserting again refreshes the cached entry.
        return "INSERT OR REPLACE INTO `forminator_cache` (`inty`,`inp`,`form`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ForminatorCacheEntity entity) {
        statement.bindLong(1, entity.getInty());
        statement.bindLong(2, entity.getInp());
        // A null from the converter is stored as SQL NULL, which the read path later rejects.
        final String _tmp = __forminatorConverter.fromType(entity.getForm());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertForminatorCache(final ForminatorCacheEntity forminatorCacheEntity, final Continuation<? super Unit> $completion) {
    // The true flag runs the write on Room's transaction executor; the suspend call resumes with
    // Unit once the transaction has ended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfForminatorCacheEntity.insert(forminatorCacheEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getForminatorCache(final int inty, final int inp, final Continuation<? super ForminatorCacheEntity> $completion) {
    // LIMIT 1 keeps at most one row even if several rows share the same inty and inp.
    final String _sql = "SELECT * FROM forminator_cache WHERE inty = ? AND inp = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, inty);
    _statement.bindLong(2, inp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ForminatorCacheEntity>() {
      @Override
      public ForminatorCacheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ForminatorCacheEntity _result;
          // No matching row gives a null result, not an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is returned only after the cursor is closed, and it must not be used
          // after release.
          _statement.release();
        }
      }
    }, $completion);
  }

  private ForminatorCacheEntity __entityCursorConverter(final Cursor _cursor) {
    final int _cursorIndexOfInty = CursorUtil.getColumnIndexOrThrow(_cursor, "inty");
    final int _cursorIndexOfInp = CursorUtil.getColumnIndexOrThrow(_cursor, "inp");
    final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
    final int _tmpInty = _cursor.getInt(_cursorIndexOfInty);
    final int _tmpInp = _cursor.getInt(_cursorIndexOfInp);
    final String _tmpForm_s;
    if (_cursor.isNull(_cursorIndexOfForm)) {
      _tmpForm_s = null;
    } else {
      _tmpForm_s = _cursor.getString(_cursorIndexOfForm);
    }
    // fromString is called even for a NULL column; a null result, whether from NULL or from text
    // it cannot read, makes the read throw instead of returning an entity without a form.
    final Forminator _tmpForm = __forminatorConverter.fromString(_tmpForm_s);
    if (_tmpForm == null) {
      throw new IllegalStateException("Expected NON-NULL 'ir.tordarex.data.forminator.model.Forminator', but it was NULL.");
    }
    return new ForminatorCacheEntity(_tmpInty, _tmpInp, _tmpForm);
  }
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
