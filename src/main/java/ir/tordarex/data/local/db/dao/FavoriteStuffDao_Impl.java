/*
 * Implements FavoriteStuffDao with Room for the favorite_stuff table. Each row holds the
 * favorite's own ten columns plus 46 columns for an embedded TspBodyItem. __bind writes all of
 * them to statement positions 1 to 56 in the order of the INSERT and UPDATE texts, and
 * __entityCursorConverter reads them back by column name. Writes run through
 * CoroutinesRoom.execute inside an explicit transaction, one-shot reads release their query after
 * a single run, and the Flow reads run again whenever favorite_stuff changes. The adapters and
 * shared statements are built once in the constructor and reused for the life of this object.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ir.tordarex.data.local.db.ErrorsItemListConverter;
import ir.tordarex.data.model.domain.ErrorWarningItem;
import ir.tordarex.data.model.entity.FavoriteStuffEntity;
import ir.tordarex.data.model.entity.TspBodyItem;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteStuffDao_Impl implements FavoriteStuffDao {
  // Database that every adapter, shared statement and query below is bound to; all reads and
  // writes go through it.
  private final RoomDatabase __db;

  // Batch insert adapter used by the list overload of insertFavoriteStuff; its SQL and binding are
  // the same as those of __insertionAdapterOfFavoriteStuffEntity_1.
  private final EntityInsertionAdapter<FavoriteStuffEntity> __insertionAdapterOfFavoriteStuffEntity;

  // Converts the embedded errors list to and from one String column. This class creates it itself,
  // so getRequiredConverters lists nothing.
  private final ErrorsItemListConverter __errorsItemListConverter = new ErrorsItemListConverter();

  // Second insert adapter with the same INSERT OR REPLACE text, used only by the single-item
  // insertFavoriteStuff that returns a row id.
  private final EntityInsertionAdapter<FavoriteStuffEntity> __insertionAdapterOfFavoriteStuffEntity_1;

  // Deletes by fav_id taken from entity.getId(); every other field of the entity is ignored.
  private final EntityDeletionOrUpdateAdapter<FavoriteStuffEntity> __deletionAdapterOfFavoriteStuffEntity;

  // Rewrites all 56 columns of the row whose fav_id equals entity.getId(), which is bound as
  // parameter 57.
  private final EntityDeletionOrUpdateAdapter<FavoriteStuffEntity> __updateAdapterOfFavoriteStuffEntity;

  // Reusable statement behind deleteFavoriteStuff(int); each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteStuff;

  // Reusable statement behind clearTable.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Builds every adapter and shared statement once against the given database, so later calls only
  // bind values and execute.
  public FavoriteStuffDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteStuffEntity = new EntityInsertionAdapter<FavoriteStuffEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists 56 columns in the same order in which __bind fills positions 1 to 56. Adding or
        // moving a column means changing this text, the UPDATE text, __bind and
        // __entityCursorConverter together. OR REPLACE means a row that clashes on a unique or
        // primary key is deleted and the new one is inserted in its place.
        return "INSERT OR REPLACE INTO `favorite_stuff` (`favSstt`,`favSstid`,`refSstid`,`fav_fee`,`fav_dis`,`fav_mu`,`fav_id`,`favImage`,`fav_vra`,`stock_id`,`stuff_id`,`id`,`am`,`prdis`,`dis`,`adis`,`vra`,`vam`,`tsstam`,`fee`,`sstid`,`sstt`,`mu`,`cfee`,`cut`,`exr`,`odt`,`odr`,`odam`,`olt`,`olr`,`olam`,`consfee`,`spro`,`bros`,`tcpbs`,`cop`,`bsrn`,`vop`,`nw`,`ssrv`,`sscv`,`cpr`,`cui`,`sovat`,`date`,`taxableOrFree`,`specialOrGeneral`,`vat`,`type`,`expirationDate`,`vatCustomPurposes`,`runDate`,`amMax`,`errors`,`favoriteStuffId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavoriteStuffEntity entity) {
        // Shared with the other insert adapter and the update adapter, so all three write
        // identical column values.
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfFavoriteStuffEntity_1 = new EntityInsertionAdapter<FavoriteStuffEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same text as the first insert adapter; the two adapters differ only in which DAO method
        // uses them.
        return "INSERT OR REPLACE INTO `favorite_stuff` (`favSstt`,`favSstid`,`refSstid`,`fav_fee`,`fav_dis`,`fav_mu`,`fav_id`,`favImage`,`fav_vra`,`stock_id`,`stuff_id`,`id`,`am`,`prdis`,`dis`,`adis`,`vra`,`vam`,`tsstam`,`fee`,`sstid`,`sstt`,`mu`,`cfee`,`cut`,`exr`,`odt`,`odr`,`odam`,`olt`,`olr`,`olam`,`consfee`,`spro`,`bros`,`tcpbs`,`cop`,`bsrn`,`vop`,`nw`,`ssrv`,`sscv`,`cpr`,`cui`,`sovat`,`date`,`taxableOrFree`,`specialOrGeneral`,`vat`,`type`,`expirationDate`,`vatCustomPurposes`,`runDate`,`amMax`,`errors`,`favoriteStuffId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavoriteStuffEntity entity) {
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfFavoriteStuffEntity = new EntityDeletionOrUpdateAdapter<FavoriteStuffEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only fav_id picks the row. With a null id the condition becomes fav_id = NULL, which
        // matches no row, so nothing is removed.
        return "DELETE FROM `favorite_stuff` WHERE `fav_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavoriteStuffEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfFavoriteStuffEntity = new EntityDeletionOrUpdateAdapter<FavoriteStuffEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT stops this statement on a constraint clash and undoes its change. fav_id
        // appears both as a SET value at position 7 and in the WHERE clause at 57, so the key is
        // rewritten to the value it already has.
        return "UPDATE OR ABORT `favorite_stuff` SET `favSstt` = ?,`favSstid` = ?,`refSstid` = ?,`fav_fee` = ?,`fav_dis` = ?,`fav_mu` = ?,`fav_id` = ?,`favImage` = ?,`fav_vra` = ?,`stock_id` = ?,`stuff_id` = ?,`id` = ?,`am` = ?,`prdis` = ?,`dis` = ?,`adis` = ?,`vra` = ?,`vam` = ?,`tsstam` = ?,`fee` = ?,`sstid` = ?,`sstt` = ?,`mu` = ?,`cfee` = ?,`cut` = ?,`exr` = ?,`odt` = ?,`odr` = ?,`odam` = ?,`olt` = ?,`olr` = ?,`olam` = ?,`consfee` = ?,`spro` = ?,`bros` = ?,`tcpbs` = ?,`cop` = ?,`bsrn` = ?,`vop` = ?,`nw` = ?,`ssrv` = ?,`sscv` = ?,`cpr` = ?,`cui` = ?,`sovat` = ?,`date` = ?,`taxableOrFree` = ?,`specialOrGeneral` = ?,`vat` = ?,`type` = ?,`expirationDate` = ?,`vatCustomPurposes` = ?,`runDate` = ?,`amMax` = ?,`errors` = ?,`favoriteStuffId` = ? WHERE `fav_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavoriteStuffEntity entity) {
        // Positions 1 to 56 are filled first; the WHERE parameter has to be 57 because it is the
        // last ? in the SQL.
        __bind(statement, entity);
        if (entity.getId() == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteStuff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same condition as the entity delete adapter, but the id comes straight from the caller
        // as an int, so it is never null.
        return "DELETE FROM favorite_stuff WHERE fav_id = ?";
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every favorite row is removed while the table itself stays.
        return "DELETE FROM favorite_stuff";
      }
    };
  }

  // Batch insert. The true flag makes CoroutinesRoom run the callable on Room's transaction
  // executor as a suspend call. The explicit begin and end below make the whole list one unit, so
  // a failure partway through leaves no row of the batch.
  @Override
  public Object insertFavoriteStuff(final List<FavoriteStuffEntity> stuffs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each element with OR REPLACE; an empty list runs no statement and still
          // commits.
          __insertionAdapterOfFavoriteStuffEntity.insert(stuffs);
          // Marking success before endTransaction makes it commit. If insert throws, this line is
          // skipped and endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-item insert. It uses the second adapter so it can hand the new row id back as the
  // coroutine result.
  @Override
  public Object insertFavoriteStuff(final FavoriteStuffEntity stuffItem, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the row id that SQLite reports for this insert, boxed as Long,
          // which becomes the suspend result.
          final Long _result = __insertionAdapterOfFavoriteStuffEntity_1.insertAndReturnId(stuffItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as the batch insert; the row update commits only if handle completes
  // without throwing.
  @Override
  public Object updateFavoriteStuff(final FavoriteStuffEntity stuffItem, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of changed rows is dropped, so an entity whose id matches no row
          // changes nothing and raises no error.
          __updateAdapterOfFavoriteStuffEntity.handle(stuffItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavoriteStuff(final FavoriteStuffEntity favoriteStuffEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped here as well, so deleting a favorite that is not
          // stored is silent.
          __deletionAdapterOfFavoriteStuffEntity.handle(favoriteStuffEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The statement is acquired and bound before the transaction begins. Its release sits in an
  // outer finally, so it runs after endTransaction whether or not the delete succeeded.
  @Override
  public Object deleteFavoriteStuff(final int stuffId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is in
        // use; release below returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteStuff.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stuffId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were deleted; the value is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFavoriteStuff.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing to bind, but it keeps the same acquire, transaction and release order as
        // deleteFavoriteStuff(int), so the statement always goes back.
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

  // Blocking single-row read on the caller's thread; it returns null when no row has that fav_id.
  @Override
  public FavoriteStuffEntity getFavoriteStuffById(final int stuffId) {
    // LIMIT 1 lets SQLite stop at the first match, so at most one row reaches the cursor.
    final String _sql = "SELECT * FROM favorite_stuff WHERE fav_id = ? LIMIT 1";
    // Pooled query object sized for one argument; the finally below releases it after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, stuffId);
    // Room's check for blocking reads made while a suspending transaction is open on the database;
    // it throws rather than run the query in that case.
    __db.assertNotSuspendingTransaction();
    // false means the query is not wrapped in its own transaction; null means no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final FavoriteStuffEntity _result;
        // moveToFirst is false on an empty result, so a missing id gives null rather than an
        // exception.
        if (_cursor.moveToFirst()) {
          _result = __entityCursorConverter(_cursor);
        } else {
          _result = null;
        }
        return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object findFavoriteStuffById(final int id, final Continuation<? super FavoriteStuffEntity> $completion) {
    // No LIMIT here, unlike getFavoriteStuffById; only the first row is converted and any further
    // matches are ignored.
    final String _sql = "SELECT * FROM favorite_stuff WHERE fav_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this as a plain read outside the transaction path. The callable runs once, so it
    // releases the statement itself in its finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteStuffEntity>() {
      @Override
      public FavoriteStuffEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FavoriteStuffEntity _result;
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
  public Flow<List<FavoriteStuffEntity>> getFavoriteByKeyword(final String keyword) {
    // The keyword is bound exactly as given, so the caller supplies any % or _ wildcards. For
    // example, "%12%" matches rows whose favSstid or favSstt contains 12, while "12" matches only
    // the exact value. SQLite's LIKE compares ASCII letters without regard to case.
    final String _sql = "SELECT * FROM favorite_stuff WHERE (favSstid LIKE ?) OR (favSstt LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same keyword fills both placeholders, so a single string is tested against either
    // column.
    _statement.bindString(1, keyword);
    _statement.bindString(2, keyword);
    // createFlow runs the callable again each time a write invalidates favorite_stuff and emits a
    // fresh list. The table-name array tells Room which table to watch.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_stuff"}, new Callable<List<FavoriteStuffEntity>>() {
      @Override
      public List<FavoriteStuffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count up front; an empty table gives an empty list, never null.
          final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor closes on each run; the bound statement stays for the next run of this
          // flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is garbage collected, because every
        // emission runs the same bound statement again.
        _statement.release();
      }
    });
  }

  @Override
  public List<FavoriteStuffEntity> getAllFavoriteStuffs() {
    // Loads the whole table at once on the calling thread, with no paging and no ORDER BY, so row
    // order is whatever SQLite returns.
    final String _sql = "SELECT * FROM favorite_stuff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Same blocking-read guard as in getFavoriteStuffById.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter(_cursor));
        }
        return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<FavoriteStuffEntity>> getPagedItems(final int pageNumber, final int itemsPerPage) {
    // Page numbers start at 1. For pageNumber 3 and itemsPerPage 20 the offset is (3 - 1) * 20 =
    // 40, so rows 41 to 60 in type order come back. pageNumber 1 gives offset 0. pageNumber 0
    // gives -20, which SQLite treats as 0, so the first page returns again.
    final String _sql = "SELECT * FROM favorite_stuff ORDER BY type LIMIT ? OFFSET (? - 1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Positions follow the order of the ?s in the SQL: the LIMIT, then pageNumber and itemsPerPage
    // inside the OFFSET expression. itemsPerPage is bound twice because it appears twice.
    _statement.bindLong(1, itemsPerPage);
    _statement.bindLong(2, pageNumber);
    _statement.bindLong(3, itemsPerPage);
    // The query runs again on every change to favorite_stuff, so an insert that sorts early by
    // type shifts the contents of later pages on the next emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_stuff"}, new Callable<List<FavoriteStuffEntity>>() {
      @Override
      public List<FavoriteStuffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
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
        // Released with the callable, as in getFavoriteByKeyword, since each emission reuses the
        // bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FavoriteStuffEntity>> getPayerFavoriteItems(final int pageNumber, final int itemsPerPage) {
    // Same paging arithmetic as getPagedItems; page 2 of 10 skips 10 rows. With no ORDER BY, the
    // query itself fixes no row order from one page to the next.
    final String _sql = "SELECT * FROM favorite_stuff LIMIT ? OFFSET (? - 1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, itemsPerPage);
    _statement.bindLong(2, pageNumber);
    _statement.bindLong(3, itemsPerPage);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_stuff"}, new Callable<List<FavoriteStuffEntity>>() {
      @Override
      public List<FavoriteStuffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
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
        _statement.release();
      }
    });
  }

  @Override
  public Object getFavoriteStuffByIds(final List<Integer> stuffIds, final Continuation<? super List<FavoriteStuffEntity>> $completion) {
    // The SQL is built at call time because the number of placeholders depends on the input list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favorite_stuff WHERE fav_id IN (");
    final int _inputSize = stuffIds.size();
    // Writes one ? per id, joined by commas. For ids [5, 9, 2] this gives IN (?,?,?). An empty
    // list gives IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Results come back sorted by fav_id, not in input order: [5, 9, 2] yields rows 2, 5 and 9. An
    // id given twice still yields its row only once.
    _stringBuilder.append(") ORDER BY fav_id");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the list size, matching the placeholders just written.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Starts at 1 because SQL parameter positions are 1-based.
    int _argIndex = 1;
    for (Integer _item : stuffIds) {
      // A null id binds NULL, which equals nothing in SQL, so that entry finds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once, like findFavoriteStuffById, so the query object is released in the finally after
    // the cursor closes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteStuffEntity>>() {
      @Override
      public List<FavoriteStuffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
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

  // Writes every column value of an entity into positions 1 to 56 of an insert or update
  // statement, in the exact order of the column lists in those SQL texts. Nullable wrapper values
  // get bindNull, Doubles go in as REAL and Integers as INTEGER.
  private void __bind(final SupportSQLiteStatement statement, final FavoriteStuffEntity entity) {
    if (entity.getFavSstt() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getFavSstt());
    }
    if (entity.getFavSstid() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getFavSstid());
    }
    if (entity.getRefSstid() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getRefSstid());
    }
    // Positions 4 and 5 take the entity's own fee and dis. They are stored as fav_fee and fav_dis
    // so they do not clash with the embedded fee and dis columns at positions 20 and 15.
    if (entity.getFee() == null) {
      statement.bindNull(4);
    } else {
      statement.bindDouble(4, entity.getFee());
    }
    if (entity.getDis() == null) {
      statement.bindNull(5);
    } else {
      statement.bindDouble(5, entity.getDis());
    }
    if (entity.getMu() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getMu());
    }
    // Position 7 is fav_id, taken from entity.getId(); the update and delete adapters use the same
    // getter for their WHERE value.
    if (entity.getId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getId());
    }
    if (entity.getFavImage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getFavImage());
    }
    if (entity.getVra() == null) {
      statement.bindNull(9);
    } else {
      statement.bindDouble(9, entity.getVra());
    }
    if (entity.getStockId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, entity.getStockId());
    }
    // Positions 11 to 56 hold the embedded TspBodyItem. When it is null, the else branch writes
    // NULL to every one of them, and that all-NULL pattern is how the read side recognises a
    // missing item.
    final TspBodyItem _tmpRefStuff = entity.getRefStuff();
    if (_tmpRefStuff != null) {
      // stuff_id and id get no null branch, unlike the other columns: stuff_id is a primitive, and
      // id goes straight to bindString. This path therefore expects a non-null id.
      statement.bindLong(11, _tmpRefStuff.getStuffId());
      statement.bindString(12, _tmpRefStuff.getId());
      if (_tmpRefStuff.getAm() == null) {
        statement.bindNull(13);
      } else {
        statement.bindDouble(13, _tmpRefStuff.getAm());
      }
      if (_tmpRefStuff.getPrdis() == null) {
        statement.bindNull(14);
      } else {
        statement.bindDouble(14, _tmpRefStuff.getPrdis());
      }
      if (_tmpRefStuff.getDis() == null) {
        statement.bindNull(15);
      } else {
        statement.bindDouble(15, _tmpRefStuff.getDis());
      }
      if (_tmpRefStuff.getAdis() == null) {
        statement.bindNull(16);
      } else {
        statement.bindDouble(16, _tmpRefStuff.getAdis());
      }
      if (_tmpRefStuff.getVra() == null) {
        statement.bindNull(17);
      } else {
        statement.bindDouble(17, _tmpRefStuff.getVra());
      }
      if (_tmpRefStuff.getVam() == null) {
        statement.bindNull(18);
      } else {
        statement.bindDouble(18, _tmpRefStuff.getVam());
      }
      if (_tmpRefStuff.getTsstam() == null) {
        statement.bindNull(19);
      } else {
        statement.bindDouble(19, _tmpRefStuff.getTsstam());
      }
      if (_tmpRefStuff.getFee() == null) {
        statement.bindNull(20);
      } else {
        statement.bindDouble(20, _tmpRefStuff.getFee());
      }
      if (_tmpRefStuff.getSstid() == null) {
        statement.bindNull(21);
      } else {
        statement.bindString(21, _tmpRefStuff.getSstid());
      }
      if (_tmpRefStuff.getSstt() == null) {
        statement.bindNull(22);
      } else {
        statement.bindString(22, _tmpRefStuff.getSstt());
      }
      if (_tmpRefStuff.getMu() == null) {
        statement.bindNull(23);
      } else {
        statement.bindString(23, _tmpRefStuff.getMu());
      }
      if (_tmpRefStuff.getCfee() == null) {
        statement.bindNull(24);
      } else {
        statement.bindDouble(24, _tmpRefStuff.getCfee());
      }
      if (_tmpRefStuff.getCut() == null) {
        statement.bindNull(25);
      } else {
        statement.bindString(25, _tmpRefStuff.getCut());
      }
      if (_tmpRefStuff.getExr() == null) {
        statement.bindNull(26);
      } else {
        statement.bindDouble(26, _tmpRefStuff.getExr());
      }
      if (_tmpRefStuff.getOdt() == null) {
        statement.bindNull(27);
      } else {
        statement.bindString(27, _tmpRefStuff.getOdt());
      }
      // odr is a primitive, so it is always written as a number, 0 included.
      statement.bindLong(28, _tmpRefStuff.getOdr());
      if (_tmpRefStuff.getOdam() == null) {
        statement.bindNull(29);
      } else {
        statement.bindDouble(29, _tmpRefStuff.getOdam());
      }
      if (_tmpRefStuff.getOlt() == null) {
        statement.bindNull(30);
      } else {
        statement.bindString(30, _tmpRefStuff.getOlt());
      }
      // olr, like odr, is a primitive and always gets a value.
      statement.bindLong(31, _tmpRefStuff.getOlr());
      if (_tmpRefStuff.getOlam() == null) {
        statement.bindNull(32);
      } else {
        statement.bindDouble(32, _tmpRefStuff.getOlam());
      }
      if (_tmpRefStuff.getConsfee() == null) {
        statement.bindNull(33);
      } else {
        statement.bindDouble(33, _tmpRefStuff.getConsfee());
      }
      if (_tmpRefStuff.getSpro() == null) {
        statement.bindNull(34);
      } else {
        statement.bindDouble(34, _tmpRefStuff.getSpro());
      }
      if (_tmpRefStuff.getBros() == null) {
        statement.bindNull(35);
      } else {
        statement.bindDouble(35, _tmpRefStuff.getBros());
      }
      if (_tmpRefStuff.getTcpbs() == null) {
        statement.bindNull(36);
      } else {
        statement.bindDouble(36, _tmpRefStuff.getTcpbs());
      }
      if (_tmpRefStuff.getCop() == null) {
        statement.bindNull(37);
      } else {
        statement.bindDouble(37, _tmpRefStuff.getCop());
      }
      if (_tmpRefStuff.getBsrn() == null) {
        statement.bindNull(38);
      } else {
        statement.bindString(38, _tmpRefStuff.getBsrn());
      }
      if (_tmpRefStuff.getVop() == null) {
        statement.bindNull(39);
      } else {
        statement.bindDouble(39, _tmpRefStuff.getVop());
      }
      if (_tmpRefStuff.getNw() == null) {
        statement.bindNull(40);
      } else {
        statement.bindDouble(40, _tmpRefStuff.getNw());
      }
      if (_tmpRefStuff.getSsrv() == null) {
        statement.bindNull(41);
      } else {
        statement.bindDouble(41, _tmpRefStuff.getSsrv());
      }
      if (_tmpRefStuff.getSscv() == null) {
        statement.bindNull(42);
      } else {
        statement.bindDouble(42, _tmpRefStuff.getSscv());
      }
      if (_tmpRefStuff.getCpr() == null) {
        statement.bindNull(43);
      } else {
        statement.bindDouble(43, _tmpRefStuff.getCpr());
      }
      if (_tmpRefStuff.getCui() == null) {
        statement.bindNull(44);
      } else {
        statement.bindDouble(44, _tmpRefStuff.getCui());
      }
      if (_tmpRefStuff.getSovat() == null) {
        statement.bindNull(45);
      } else {
        statement.bindDouble(45, _tmpRefStuff.getSovat());
      }
      if (_tmpRefStuff.getDate() == null) {
        statement.bindNull(46);
      } else {
        statement.bindString(46, _tmpRefStuff.getDate());
      }
      if (_tmpRefStuff.getTaxableOrFree() == null) {
        statement.bindNull(47);
      } else {
        statement.bindString(47, _tmpRefStuff.getTaxableOrFree());
      }
      if (_tmpRefStuff.getSpecialOrGeneral() == null) {
        statement.bindNull(48);
      } else {
        statement.bindString(48, _tmpRefStuff.getSpecialOrGeneral());
      }
      // vat and vatCustomPurposes are whole numbers and go in as INTEGER, unlike the REAL amounts
      // around them.
      if (_tmpRefStuff.getVat() == null) {
        statement.bindNull(49);
      } else {
        statement.bindLong(49, _tmpRefStuff.getVat());
      }
      if (_tmpRefStuff.getType() == null) {
        statement.bindNull(50);
      } else {
        statement.bindString(50, _tmpRefStuff.getType());
      }
      if (_tmpRefStuff.getExpirationDate() == null) {
        statement.bindNull(51);
      } else {
        statement.bindString(51, _tmpRefStuff.getExpirationDate());
      }
      if (_tmpRefStuff.getVatCustomPurposes() == null) {
        statement.bindNull(52);
      } else {
        statement.bindLong(52, _tmpRefStuff.getVatCustomPurposes());
      }
      if (_tmpRefStuff.getRunDate() == null) {
        statement.bindNull(53);
      } else {
        statement.bindString(53, _tmpRefStuff.getRunDate());
      }
      // amMax is a primitive double and is written even when it is 0.0.
      statement.bindDouble(54, _tmpRefStuff.getAmMax());
      // The errors list is stored as a single String made by the converter. The null check covers
      // whichever result the converter gives for an absent or empty list.
      final String _tmp = __errorsItemListConverter.fromType(_tmpRefStuff.getErrors());
      if (_tmp == null) {
        statement.bindNull(55);
      } else {
        statement.bindString(55, _tmp);
      }
      // favoriteStuffId belongs to the embedded item and is separate from fav_id at position 7.
      if (_tmpRefStuff.getFavoriteStuffId() == null) {
        statement.bindNull(56);
      } else {
        statement.bindLong(56, _tmpRefStuff.getFavoriteStuffId());
      }
    } else {
      // All 46 embedded positions are set to NULL explicitly. A statement reused across a batch
      // keeps its earlier bindings, so without this a null item would inherit the previous
      // entity's values.
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
      statement.bindNull(14);
      statement.bindNull(15);
      statement.bindNull(16);
      statement.bindNull(17);
      statement.bindNull(18);
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
      statement.bindNull(22);
      statement.bindNull(23);
      statement.bindNull(24);
      statement.bindNull(25);
      statement.bindNull(26);
      statement.bindNull(27);
      statement.bindNull(28);
      statement.bindNull(29);
      statement.bindNull(30);
      statement.bindNull(31);
      statement.bindNull(32);
      statement.bindNull(33);
      statement.bindNull(34);
      statement.bindNull(35);
      statement.bindNull(36);
      statement.bindNull(37);
      statement.bindNull(38);
      statement.bindNull(39);
      statement.bindNull(40);
      statement.bindNull(41);
      statement.bindNull(42);
      statement.bindNull(43);
      statement.bindNull(44);
      statement.bindNull(45);
      statement.bindNull(46);
      statement.bindNull(47);
      statement.bindNull(48);
      statement.bindNull(49);
      statement.bindNull(50);
      statement.bindNull(51);
      statement.bindNull(52);
      statement.bindNull(53);
      statement.bindNull(54);
      statement.bindNull(55);
      statement.bindNull(56);
    }
  }

  // Turns the cursor's current row into a FavoriteStuffEntity by looking each column up by name,
  // so it works for any SELECT that returns all 56 columns, in any order. A missing column makes
  // getColumnIndexOrThrow throw IllegalArgumentException. The indexes are looked up again for
  // every row converted.
  private FavoriteStuffEntity __entityCursorConverter(final Cursor _cursor) {
    final int _cursorIndexOfFavSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "favSstt");
    final int _cursorIndexOfFavSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "favSstid");
    final int _cursorIndexOfRefSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "refSstid");
    final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_fee");
    final int _cursorIndexOfDis = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_dis");
    final int _cursorIndexOfMu = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_mu");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_id");
    final int _cursorIndexOfFavImage = CursorUtil.getColumnIndexOrThrow(_cursor, "favImage");
    final int _cursorIndexOfVra = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_vra");
    final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_id");
    final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
    // id, fee, dis, vra and mu each exist twice. The fav_ prefixed columns belong to the entity
    // and the plain ones to the embedded item, so the indexes suffixed _1 point at the embedded
    // columns.
    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAm = CursorUtil.getColumnIndexOrThrow(_cursor, "am");
    final int _cursorIndexOfPrdis = CursorUtil.getColumnIndexOrThrow(_cursor, "prdis");
    final int _cursorIndexOfDis_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
    final int _cursorIndexOfAdis = CursorUtil.getColumnIndexOrThrow(_cursor, "adis");
    final int _cursorIndexOfVra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
    final int _cursorIndexOfVam = CursorUtil.getColumnIndexOrThrow(_cursor, "vam");
    final int _cursorIndexOfTsstam = CursorUtil.getColumnIndexOrThrow(_cursor, "tsstam");
    final int _cursorIndexOfFee_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
    final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
    final int _cursorIndexOfSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
    final int _cursorIndexOfMu_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mu");
    final int _cursorIndexOfCfee = CursorUtil.getColumnIndexOrThrow(_cursor, "cfee");
    final int _cursorIndexOfCut = CursorUtil.getColumnIndexOrThrow(_cursor, "cut");
    final int _cursorIndexOfExr = CursorUtil.getColumnIndexOrThrow(_cursor, "exr");
    final int _cursorIndexOfOdt = CursorUtil.getColumnIndexOrThrow(_cursor, "odt");
    final int _cursorIndexOfOdr = CursorUtil.getColumnIndexOrThrow(_cursor, "odr");
    final int _cursorIndexOfOdam = CursorUtil.getColumnIndexOrThrow(_cursor, "odam");
    final int _cursorIndexOfOlt = CursorUtil.getColumnIndexOrThrow(_cursor, "olt");
    final int _cursorIndexOfOlr = CursorUtil.getColumnIndexOrThrow(_cursor, "olr");
    final int _cursorIndexOfOlam = CursorUtil.getColumnIndexOrThrow(_cursor, "olam");
    final int _cursorIndexOfConsfee = CursorUtil.getColumnIndexOrThrow(_cursor, "consfee");
    final int _cursorIndexOfSpro = CursorUtil.getColumnIndexOrThrow(_cursor, "spro");
    final int _cursorIndexOfBros = CursorUtil.getColumnIndexOrThrow(_cursor, "bros");
    final int _cursorIndexOfTcpbs = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpbs");
    final int _cursorIndexOfCop = CursorUtil.getColumnIndexOrThrow(_cursor, "cop");
    final int _cursorIndexOfBsrn = CursorUtil.getColumnIndexOrThrow(_cursor, "bsrn");
    final int _cursorIndexOfVop = CursorUtil.getColumnIndexOrThrow(_cursor, "vop");
    final int _cursorIndexOfNw = CursorUtil.getColumnIndexOrThrow(_cursor, "nw");
    final int _cursorIndexOfSsrv = CursorUtil.getColumnIndexOrThrow(_cursor, "ssrv");
    final int _cursorIndexOfSscv = CursorUtil.getColumnIndexOrThrow(_cursor, "sscv");
    final int _cursorIndexOfCpr = CursorUtil.getColumnIndexOrThrow(_cursor, "cpr");
    final int _cursorIndexOfCui = CursorUtil.getColumnIndexOrThrow(_cursor, "cui");
    final int _cursorIndexOfSovat = CursorUtil.getColumnIndexOrThrow(_cursor, "sovat");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfTaxableOrFree = CursorUtil.getColumnIndexOrThrow(_cursor, "taxableOrFree");
    final int _cursorIndexOfSpecialOrGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOrGeneral");
    final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
    final int _cursorIndexOfVatCustomPurposes = CursorUtil.getColumnIndexOrThrow(_cursor, "vatCustomPurposes");
    final int _cursorIndexOfRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "runDate");
    final int _cursorIndexOfAmMax = CursorUtil.getColumnIndexOrThrow(_cursor, "amMax");
    final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "errors");
    final int _cursorIndexOfFavoriteStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStuffId");
    final FavoriteStuffEntity _item;
    final TspBodyItem _tmpRefStuff;
    // The embedded item reads as null only when all 46 of its columns are NULL. A row written by
    // __bind with a null TspBodyItem meets that test. A row written with an item never does,
    // because stuff_id is always bound as a number, so that item comes back non-null.
    if (_cursor.isNull(_cursorIndexOfStuffId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfAm) && _cursor.isNull(_cursorIndexOfPrdis) && _cursor.isNull(_cursorIndexOfDis_1) && _cursor.isNull(_cursorIndexOfAdis) && _cursor.isNull(_cursorIndexOfVra_1) && _cursor.isNull(_cursorIndexOfVam) && _cursor.isNull(_cursorIndexOfTsstam) && _cursor.isNull(_cursorIndexOfFee_1) && _cursor.isNull(_cursorIndexOfSstid) && _cursor.isNull(_cursorIndexOfSstt) && _cursor.isNull(_cursorIndexOfMu_1) && _cursor.isNull(_cursorIndexOfCfee) && _cursor.isNull(_cursorIndexOfCut) && _cursor.isNull(_cursorIndexOfExr) && _cursor.isNull(_cursorIndexOfOdt) && _cursor.isNull(_cursorIndexOfOdr) && _cursor.isNull(_cursorIndexOfOdam) && _cursor.isNull(_cursorIndexOfOlt) && _cursor.isNull(_cursorIndexOfOlr) && _cursor.isNull(_cursorIndexOfOlam) && _cursor.isNull(_cursorIndexOfConsfee) && _cursor.isNull(_cursorIndexOfSpro) && _cursor.isNull(_cursorIndexOfBros) && _cursor.isNull(_cursorIndexOfTcpbs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfBsrn) && _cursor.isNull(_cursorIndexOfVop) && _cursor.isNull(_cursorIndexOfNw) && _cursor.isNull(_cursorIndexOfSsrv) && _cursor.isNull(_cursorIndexOfSscv) && _cursor.isNull(_cursorIndexOfCpr) && _cursor.isNull(_cursorIndexOfCui) && _cursor.isNull(_cursorIndexOfSovat) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTaxableOrFree) && _cursor.isNull(_cursorIndexOfSpecialOrGeneral) && _cursor.isNull(_cursorIndexOfVat) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfVatCustomPurposes) && _cursor.isNull(_cursorIndexOfRunDate) && _cursor.isNull(_cursorIndexOfAmMax) && _cursor.isNull(_cursorIndexOfErrors) && _cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
      _tmpRefStuff = null;
    } else {
      final int _tmpStuffId;
      // stuff_id, odr, olr and amMax are read with no null test, matching their primitive types in
      // TspBodyItem.
      _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
      final String _tmpId;
      // id is read with no isNull test, unlike the nullable String columns that follow.
      _tmpId = _cursor.getString(_cursorIndexOfId_1);
      final Double _tmpAm;
      if (_cursor.isNull(_cursorIndexOfAm)) {
        _tmpAm = null;
      } else {
        _tmpAm = _cursor.getDouble(_cursorIndexOfAm);
      }
      final Double _tmpPrdis;
      if (_cursor.isNull(_cursorIndexOfPrdis)) {
        _tmpPrdis = null;
      } else {
        _tmpPrdis = _cursor.getDouble(_cursorIndexOfPrdis);
      }
      final Double _tmpDis;
      if (_cursor.isNull(_cursorIndexOfDis_1)) {
        _tmpDis = null;
      } else {
        _tmpDis = _cursor.getDouble(_cursorIndexOfDis_1);
      }
      final Double _tmpAdis;
      if (_cursor.isNull(_cursorIndexOfAdis)) {
        _tmpAdis = null;
      } else {
        _tmpAdis = _cursor.getDouble(_cursorIndexOfAdis);
      }
      final Double _tmpVra;
      if (_cursor.isNull(_cursorIndexOfVra_1)) {
        _tmpVra = null;
      } else {
        _tmpVra = _cursor.getDouble(_cursorIndexOfVra_1);
      }
      final Double _tmpVam;
      if (_cursor.isNull(_cursorIndexOfVam)) {
        _tmpVam = null;
      } else {
        _tmpVam = _cursor.getDouble(_cursorIndexOfVam);
      }
      final Double _tmpTsstam;
      if (_cursor.isNull(_cursorIndexOfTsstam)) {
        _tmpTsstam = null;
      } else {
        _tmpTsstam = _cursor.getDouble(_cursorIndexOfTsstam);
      }
      final Double _tmpFee;
      if (_cursor.isNull(_cursorIndexOfFee_1)) {
        _tmpFee = null;
      } else {
        _tmpFee = _cursor.getDouble(_cursorIndexOfFee_1);
      }
      final String _tmpSstid;
      if (_cursor.isNull(_cursorIndexOfSstid)) {
        _tmpSstid = null;
      } else {
        _tmpSstid = _cursor.getString(_cursorIndexOfSstid);
      }
      final String _tmpSstt;
      if (_cursor.isNull(_cursorIndexOfSstt)) {
        _tmpSstt = null;
      } else {
        _tmpSstt = _cursor.getString(_cursorIndexOfSstt);
      }
      final String _tmpMu;
      if (_cursor.isNull(_cursorIndexOfMu_1)) {
        _tmpMu = null;
      } else {
        _tmpMu = _cursor.getString(_cursorIndexOfMu_1);
      }
      final Double _tmpCfee;
      if (_cursor.isNull(_cursorIndexOfCfee)) {
        _tmpCfee = null;
      } else {
        _tmpCfee = _cursor.getDouble(_cursorIndexOfCfee);
      }
      final String _tmpCut;
      if (_cursor.isNull(_cursorIndexOfCut)) {
        _tmpCut = null;
      } else {
        _tmpCut = _cursor.getString(_cursorIndexOfCut);
      }
      final Double _tmpExr;
      if (_cursor.isNull(_cursorIndexOfExr)) {
        _tmpExr = null;
      } else {
        _tmpExr = _cursor.getDouble(_cursorIndexOfExr);
      }
      final String _tmpOdt;
      if (_cursor.isNull(_cursorIndexOfOdt)) {
        _tmpOdt = null;
      } else {
        _tmpOdt = _cursor.getString(_cursorIndexOfOdt);
      }
      final int _tmpOdr;
      _tmpOdr = _cursor.getInt(_cursorIndexOfOdr);
      final Double _tmpOdam;
      if (_cursor.isNull(_cursorIndexOfOdam)) {
        _tmpOdam = null;
      } else {
        _tmpOdam = _cursor.getDouble(_cursorIndexOfOdam);
      }
      final String _tmpOlt;
      if (_cursor.isNull(_cursorIndexOfOlt)) {
        _tmpOlt = null;
      } else {
        _tmpOlt = _cursor.getString(_cursorIndexOfOlt);
      }
      final int _tmpOlr;
      _tmpOlr = _cursor.getInt(_cursorIndexOfOlr);
      final Double _tmpOlam;
      if (_cursor.isNull(_cursorIndexOfOlam)) {
        _tmpOlam = null;
      } else {
        _tmpOlam = _cursor.getDouble(_cursorIndexOfOlam);
      }
      final Double _tmpConsfee;
      if (_cursor.isNull(_cursorIndexOfConsfee)) {
        _tmpConsfee = null;
      } else {
        _tmpConsfee = _cursor.getDouble(_cursorIndexOfConsfee);
      }
      final Double _tmpSpro;
      if (_cursor.isNull(_cursorIndexOfSpro)) {
        _tmpSpro = null;
      } else {
        _tmpSpro = _cursor.getDouble(_cursorIndexOfSpro);
      }
      final Double _tmpBros;
      if (_cursor.isNull(_cursorIndexOfBros)) {
        _tmpBros = null;
      } else {
        _tmpBros = _cursor.getDouble(_cursorIndexOfBros);
      }
      final Double _tmpTcpbs;
      if (_cursor.isNull(_cursorIndexOfTcpbs)) {
        _tmpTcpbs = null;
      } else {
        _tmpTcpbs = _cursor.getDouble(_cursorIndexOfTcpbs);
      }
      final Double _tmpCop;
      if (_cursor.isNull(_cursorIndexOfCop)) {
        _tmpCop = null;
      } else {
        _tmpCop = _cursor.getDouble(_cursorIndexOfCop);
      }
      final String _tmpBsrn;
      if (_cursor.isNull(_cursorIndexOfBsrn)) {
        _tmpBsrn = null;
      } else {
        _tmpBsrn = _cursor.getString(_cursorIndexOfBsrn);
      }
      final Double _tmpVop;
      if (_cursor.isNull(_cursorIndexOfVop)) {
        _tmpVop = null;
      } else {
        _tmpVop = _cursor.getDouble(_cursorIndexOfVop);
      }
      final Double _tmpNw;
      if (_cursor.isNull(_cursorIndexOfNw)) {
        _tmpNw = null;
      } else {
        _tmpNw = _cursor.getDouble(_cursorIndexOfNw);
      }
      final Double _tmpSsrv;
      if (_cursor.isNull(_cursorIndexOfSsrv)) {
        _tmpSsrv = null;
      } else {
        _tmpSsrv = _cursor.getDouble(_cursorIndexOfSsrv);
      }
      final Double _tmpSscv;
      if (_cursor.isNull(_cursorIndexOfSscv)) {
        _tmpSscv = null;
      } else {
        _tmpSscv = _cursor.getDouble(_cursorIndexOfSscv);
      }
      final Double _tmpCpr;
      if (_cursor.isNull(_cursorIndexOfCpr)) {
        _tmpCpr = null;
      } else {
        _tmpCpr = _cursor.getDouble(_cursorIndexOfCpr);
      }
      final Double _tmpCui;
      if (_cursor.isNull(_cursorIndexOfCui)) {
        _tmpCui = null;
      } else {
        _tmpCui = _cursor.getDouble(_cursorIndexOfCui);
      }
      final Double _tmpSovat;
      if (_cursor.isNull(_cursorIndexOfSovat)) {
        _tmpSovat = null;
      } else {
        _tmpSovat = _cursor.getDouble(_cursorIndexOfSovat);
      }
      final String _tmpDate;
      if (_cursor.isNull(_cursorIndexOfDate)) {
        _tmpDate = null;
      } else {
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
      }
      final String _tmpTaxableOrFree;
      if (_cursor.isNull(_cursorIndexOfTaxableOrFree)) {
        _tmpTaxableOrFree = null;
      } else {
        _tmpTaxableOrFree = _cursor.getString(_cursorIndexOfTaxableOrFree);
      }
      final String _tmpSpecialOrGeneral;
      if (_cursor.isNull(_cursorIndexOfSpecialOrGeneral)) {
        _tmpSpecialOrGeneral = null;
      } else {
        _tmpSpecialOrGeneral = _cursor.getString(_cursorIndexOfSpecialOrGeneral);
      }
      final Integer _tmpVat;
      if (_cursor.isNull(_cursorIndexOfVat)) {
        _tmpVat = null;
      } else {
        _tmpVat = _cursor.getInt(_cursorIndexOfVat);
      }
      final String _tmpType;
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfType);
      }
      final String _tmpExpirationDate;
      if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
      }
      final Integer _tmpVatCustomPurposes;
      if (_cursor.isNull(_cursorIndexOfVatCustomPurposes)) {
        _tmpVatCustomPurposes = null;
      } else {
        _tmpVatCustomPurposes = _cursor.getInt(_cursorIndexOfVatCustomPurposes);
      }
      final String _tmpRunDate;
      if (_cursor.isNull(_cursorIndexOfRunDate)) {
        _tmpRunDate = null;
      } else {
        _tmpRunDate = _cursor.getString(_cursorIndexOfRunDate);
      }
      final double _tmpAmMax;
      _tmpAmMax = _cursor.getDouble(_cursorIndexOfAmMax);
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfErrors)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfErrors);
      }
      final List<ErrorWarningItem> _tmpErrors;
      // The stored String goes to the converter as it is, null included when the column is NULL,
      // and the converter decides which list that becomes.
      _tmpErrors = __errorsItemListConverter.fromString(_tmp);
      final Integer _tmpFavoriteStuffId;
      if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
        _tmpFavoriteStuffId = null;
      } else {
        _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
      }
      // Arguments follow TspBodyItem's constructor order, which matches columns 11 to 56 in
      // __bind.
      _tmpRefStuff = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
    }
    // The outer entity is built with its no-argument constructor and filled by setters, and its
    // fav_ columns are read whether or not refStuff turned out null.
    _item = new FavoriteStuffEntity();
    final String _tmpFavSstt;
    if (_cursor.isNull(_cursorIndexOfFavSstt)) {
      _tmpFavSstt = null;
    } else {
      _tmpFavSstt = _cursor.getString(_cursorIndexOfFavSstt);
    }
    _item.setFavSstt(_tmpFavSstt);
    final String _tmpFavSstid;
    if (_cursor.isNull(_cursorIndexOfFavSstid)) {
      _tmpFavSstid = null;
    } else {
      _tmpFavSstid = _cursor.getString(_cursorIndexOfFavSstid);
    }
    _item.setFavSstid(_tmpFavSstid);
    final String _tmpRefSstid;
    if (_cursor.isNull(_cursorIndexOfRefSstid)) {
      _tmpRefSstid = null;
    } else {
      _tmpRefSstid = _cursor.getString(_cursorIndexOfRefSstid);
    }
    _item.setRefSstid(_tmpRefSstid);
    final Double _tmpFee_1;
    if (_cursor.isNull(_cursorIndexOfFee)) {
      _tmpFee_1 = null;
    } else {
      _tmpFee_1 = _cursor.getDouble(_cursorIndexOfFee);
    }
    _item.setFee(_tmpFee_1);
    final Double _tmpDis_1;
    if (_cursor.isNull(_cursorIndexOfDis)) {
      _tmpDis_1 = null;
    } else {
      _tmpDis_1 = _cursor.getDouble(_cursorIndexOfDis);
    }
    _item.setDis(_tmpDis_1);
    final String _tmpMu_1;
    if (_cursor.isNull(_cursorIndexOfMu)) {
      _tmpMu_1 = null;
    } else {
      _tmpMu_1 = _cursor.getString(_cursorIndexOfMu);
    }
    _item.setMu(_tmpMu_1);
    final Integer _tmpId_1;
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId_1 = null;
    } else {
      _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
    }
    // fav_id, read as a nullable Integer, becomes the entity's id, the same value that the update
    // and delete adapters match on.
    _item.setId(_tmpId_1);
    final String _tmpFavImage;
    if (_cursor.isNull(_cursorIndexOfFavImage)) {
      _tmpFavImage = null;
    } else {
      _tmpFavImage = _cursor.getString(_cursorIndexOfFavImage);
    }
    _item.setFavImage(_tmpFavImage);
    final Double _tmpVra_1;
    if (_cursor.isNull(_cursorIndexOfVra)) {
      _tmpVra_1 = null;
    } else {
      _tmpVra_1 = _cursor.getDouble(_cursorIndexOfVra);
    }
    _item.setVra(_tmpVra_1);
    final Integer _tmpStockId;
    if (_cursor.isNull(_cursorIndexOfStockId)) {
      _tmpStockId = null;
    } else {
      _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
    }
    _item.setStockId(_tmpStockId);
    // Set last; it is null when the all-NULL test above held.
    _item.setRefStuff(_tmpRefStuff);
    return _item;
  }

  // Returns an empty list, because the only converter used here, __errorsItemListConverter, is
  // created by this class and the database has none to supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
