/*
 * Keeps item categories and the links between categories and favourite items in a SQLite database
 * through Room, and reads them back as entity objects. Write methods run their adapter or shared
 * statement inside a transaction through CoroutinesRoom.execute, so Kotlin callers see them as
 * suspend functions. Read methods bind arguments into a RoomSQLiteQuery and map each cursor row to
 * entities by column name; getAllCategories instead returns a Flow that runs its query again
 * whenever the category table changes. getFavoriteStuff loads one favorite_stuff row and then its
 * categories, through the cross-reference table, and its stock row, by way of two private fetch
 * helpers that fill id-keyed maps before the result is built. All methods share one database
 * handle, adapters and statements built once in the constructor, and one errors-list converter.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.tordarex.data.local.db.ErrorsItemListConverter;
import ir.tordarex.data.model.domain.ErrorWarningItem;
import ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef;
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity;
import ir.tordarex.data.model.entity.FavoriteStuffEntity;
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta;
import ir.tordarex.data.model.entity.StockEntity;
import ir.tordarex.data.model.entity.TspBodyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so any code added here will
 * not raise those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteStuffCategoryDao_Impl implements FavoriteStuffCategoryDao {
  // Every method and every adapter below runs its transactions and queries through this handle, so
  // all reads and writes see one database.
  private final RoomDatabase __db;

  // Built once and reused by insertFavoriteStuffCategory and insertCategories, so both write the
  // same columns with the same conflict rule.
  private final EntityInsertionAdapter<FavoriteStuffCategoryEntity> __insertionAdapterOfFavoriteStuffCategoryEntity;

  // Shared by both insertCategoryFavoriteStuffCrossRef overloads, the single-link one and the list
  // one.
  private final EntityInsertionAdapter<CategoryFavoriteStuffCrossRef> __insertionAdapterOfCategoryFavoriteStuffCrossRef;

  // Matches rows by category_id alone, so the entity's name plays no part in what gets deleted.
  private final EntityDeletionOrUpdateAdapter<FavoriteStuffCategoryEntity> __deletionAdapterOfFavoriteStuffCategoryEntity;

  // Deletes a link only when both its stuff id and its category id match the given
  // cross-reference.
  private final EntityDeletionOrUpdateAdapter<CategoryFavoriteStuffCrossRef> __deletionAdapterOfCategoryFavoriteStuffCrossRef;

  // Rewrites a category row chosen by its id; the bind code below shows why the id itself cannot
  // change.
  private final EntityDeletionOrUpdateAdapter<FavoriteStuffCategoryEntity> __updateAdapterOfFavoriteStuffCategoryEntity;

  // The four shared statements below hold fixed SQL that takes only plain ids or no arguments. A
  // method acquires one, binds it, runs it and releases it, so the compiled statement can be
  // reused on later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteStuffCategoryById;

  // Used by deleteCategoryFavoriteStuffCrossRefById; its parameters are bound in
  // category-then-stuff order, the reverse of the cross-reference adapters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryFavoriteStuffCrossRefById;

  // Used by deleteAllCrossRefsByStuffId to unlink one item from all of its categories in a single
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRefsByStuffId;

  // Used by clearCategories; its SQL takes no arguments, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfClearCategories;

  // One converter instance serves both item-reading methods. It turns the text in the errors
  // column into a List of ErrorWarningItem for each row that has an embedded TspBodyItem.
  private final ErrorsItemListConverter __errorsItemListConverter = new ErrorsItemListConverter();

  // Runs no SQL. Each object built here only supplies SQL text and, for the adapters, the code
  // that binds an entity's fields to that text. The adapters use them when a DAO method runs.
  public FavoriteStuffCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteStuffCategoryEntity = new EntityInsertionAdapter<FavoriteStuffCategoryEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored. A new entity made with id 0
        // is written with a NULL key instead of key 0, while id 7 is written as 7. OR REPLACE
        // means a row that conflicts on a unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `category` (`category_id`,`categoryName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteStuffCategoryEntity entity) {
        // Bind indexes are 1-based and follow the column list above: id at 1, name at 2. The name
        // goes through bindString without a null check, so a category entity is expected to carry
        // a non-null name.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
      }
    };
    this.__insertionAdapterOfCategoryFavoriteStuffCrossRef = new EntityInsertionAdapter<CategoryFavoriteStuffCrossRef>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // The column order here is stuff_id then category_id, which the bind method below follows.
        // OR REPLACE turns a conflicting insert into a replacement instead of an error.
        return "INSERT OR REPLACE INTO `category_favorite_stuff_cross_ref` (`stuff_id`,`category_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CategoryFavoriteStuffCrossRef entity) {
        // Swapping these two binds would store the wrong link without any error. Stuff 4 in
        // category 9 would be saved as stuff 9 in category 4.
        statement.bindLong(1, entity.getStuffId());
        statement.bindLong(2, entity.getCategoryId());
      }
    };
    this.__deletionAdapterOfFavoriteStuffCategoryEntity = new EntityDeletionOrUpdateAdapter<FavoriteStuffCategoryEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Only the category row is removed. This statement does not touch any cross-reference rows
        // that point at it.
        return "DELETE FROM `category` WHERE `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteStuffCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfCategoryFavoriteStuffCrossRef = new EntityDeletionOrUpdateAdapter<CategoryFavoriteStuffCrossRef>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Both conditions must hold, so one item's links to other categories, and other items'
        // links to this category, stay in place.
        return "DELETE FROM `category_favorite_stuff_cross_ref` WHERE `stuff_id` = ? AND `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CategoryFavoriteStuffCrossRef entity) {
        // Stuff id goes to index 1 and category id to index 2, matching the WHERE clause above and
        // not the ById statement further down.
        statement.bindLong(1, entity.getStuffId());
        statement.bindLong(2, entity.getCategoryId());
      }
    };
    this.__updateAdapterOfFavoriteStuffCategoryEntity = new EntityDeletionOrUpdateAdapter<FavoriteStuffCategoryEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. The calling
        // method then skips setTransactionSuccessful, so the transaction is rolled back.
        return "UPDATE OR ABORT `category` SET `category_id` = ?,`categoryName` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteStuffCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // The same id fills the SET value and the WHERE key. An update can rename a category but
        // never move it to another key, and an entity whose id matches no row changes nothing.
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteFavoriteStuffCategoryById = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes the category row by id without touching its cross-reference rows, the same as
        // deleting it by entity.
        final String _query = "DELETE FROM category WHERE category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategoryFavoriteStuffCrossRefById = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Placeholder 1 is category_id and placeholder 2 is stuff_id.
        // deleteCategoryFavoriteStuffCrossRefById binds its arguments in that order.
        final String _query = "DELETE FROM category_favorite_stuff_cross_ref WHERE category_id = ? AND stuff_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCrossRefsByStuffId = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes every link held by one item in one statement. For example, stuff 12 linked to
        // categories 1, 2 and 5 loses all three rows.
        final String _query = "DELETE FROM category_favorite_stuff_cross_ref WHERE stuff_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCategories = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every category row is deleted; the newlines and spaces
        // around the statement make no difference to SQLite. The statement targets only the
        // category table.
        final String _query = "\n"
                + "        DELETE FROM category\n"
                + "        ";
        return _query;
      }
    };
  }

  // Suspends until the row is written, then resumes with the rowid SQLite gives the inserted row.
  // An entity passed with id 0 comes back with the key the database chose.
  @Override
  public Object insertFavoriteStuffCategory(
      @NonNull final FavoriteStuffCategoryEntity category, Continuation<? super Long> $completion) {
    // The true flag runs the Callable in Room's transaction context off the caller's thread. The
    // coroutine waits for it through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The begin, mark-successful, end pattern makes the write all or nothing. If the insert
        // throws, setTransactionSuccessful is skipped and endTransaction in the finally block
        // rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId yields a boxed Long, which becomes the coroutine's result.
          final Long _result = __insertionAdapterOfFavoriteStuffCategoryEntity.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list is written in one transaction. If any row throws, none of the rows stay, and an
  // empty list commits nothing at all.
  @Override
  public Object insertCategories(final List<FavoriteStuffCategoryEntity> categories,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each category passes through the same nullif and OR REPLACE rule as the single insert,
          // one row after another, in list order.
          __insertionAdapterOfFavoriteStuffCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Links one item to one category. Inserting the same pair again goes through OR REPLACE, so it
  // does not raise a conflict error.
  @Override
  public Object insertCategoryFavoriteStuffCrossRef(
      @NonNull final CategoryFavoriteStuffCrossRef crossRef, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryFavoriteStuffCrossRef.insert(crossRef);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes all links in one transaction, so a failure on any link leaves none of the list stored.
  @Override
  public Object insertCategoryFavoriteStuffCrossRef(
      @NonNull final List<CategoryFavoriteStuffCrossRef> crossRefs,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryFavoriteStuffCrossRef.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by the entity's id only. A category that is not stored changes nothing, and the row
  // count that handle returns is discarded.
  @Override
  public Object deleteFavoriteStuffCategory(
      @NonNull final FavoriteStuffCategoryEntity category, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id and runs the delete inside the transaction opened above.
          __deletionAdapterOfFavoriteStuffCategoryEntity.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the link whose stuff id and category id both match the given cross-reference; a
  // missing pair changes nothing.
  @Override
  public Object deleteCategoryFavoriteStuffCrossRef(
      @NonNull final CategoryFavoriteStuffCrossRef crossRef, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCategoryFavoriteStuffCrossRef.handle(crossRef);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A missing row is not an error here; the update just matches nothing. A constraint conflict
  // throws and rolls back the transaction.
  @Override
  public Object updateFavoriteStuffCategory(
      @NonNull final FavoriteStuffCategoryEntity category, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteStuffCategoryEntity.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Does the same work as deleteFavoriteStuffCategory but needs only the id, not a whole entity.
  @Override
  public Object deleteFavoriteStuffCategoryById(final int id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction begins. It is released in the outer
        // finally block, so it goes back for reuse even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteStuffCategoryById.acquire();
        // The id goes to the single placeholder. The int widens to the long that bindLong takes,
        // so 42 is bound as 42L.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows were removed. That count is dropped, so a
            // caller cannot tell whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFavoriteStuffCategoryById.release(_stmt);
        }
      }
    }, $completion);
  }

  // The first parameter is the category and the second is the item, the order of the shared
  // statement's placeholders. Code that passes them the other way deletes a different link.
  @Override
  public Object deleteCategoryFavoriteStuffCrossRefById(final int categoryId,
      final int favoriteStuffId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryFavoriteStuffCrossRefById.acquire();
        int _argIndex = 1;
        // Placeholder 1 takes categoryId and placeholder 2 takes favoriteStuffId, matching the
        // WHERE clause of the shared statement.
        _stmt.bindLong(_argIndex, categoryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, favoriteStuffId);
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
          __preparedStmtOfDeleteCategoryFavoriteStuffCrossRefById.release(_stmt);
        }
      }
    }, $completion);
  }

  // After this call the item belongs to no category, though its favorite_stuff row and the
  // category rows remain.
  @Override
  public Object deleteAllCrossRefsByStuffId(final int stuffId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCrossRefsByStuffId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stuffId);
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
          __preparedStmtOfDeleteAllCrossRefsByStuffId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the category table in one transaction. Cross-reference rows are not targeted by this
  // statement.
  @Override
  public Object clearCategories(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing is bound because the SQL has no placeholders; the statement is still acquired
        // and released so that it can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCategories.acquire();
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
          __preparedStmtOfClearCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full category list when collected, and again after each change
  // Room reports for the category table.
  @Override
  public Flow<List<FavoriteStuffCategoryEntity>> getAllCategories() {
    final String _sql = "SELECT * FROM category";
    // The query object is acquired once, outside the Callable, because the Flow may run the
    // Callable many times. It is released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only "category" is observed. Changes to the cross-reference table alone do not cause a new
    // emission. The false flag means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"category"}, new Callable<List<FavoriteStuffCategoryEntity>>() {
      @Override
      public List<FavoriteStuffCategoryEntity> call() throws Exception {
        // The cursor is closed after each run, but the query object stays bound and is reused on
        // the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so a change to the order of columns in the
          // table does not break the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<FavoriteStuffCategoryEntity> _result = new ArrayList<FavoriteStuffCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteStuffCategoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new FavoriteStuffCategoryEntity(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when the Callable is garbage-collected,
      // after the Flow is no longer in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Resumes with the matching category, or with null when no row has that id.
  @Override
  public Object findFavoriteStuffCategoryById(final int id,
      Continuation<? super FavoriteStuffCategoryEntity> $completion) {
    final String _sql = "SELECT * FROM category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal is handed to CoroutinesRoom.execute, which can use it to cancel the
    // query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteStuffCategoryEntity>() {
      @Override
      public FavoriteStuffCategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final FavoriteStuffCategoryEntity _result;
          // moveToFirst is false on an empty result, which leads to the null result below. If more
          // than one row matched, only the first would be used.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new FavoriteStuffCategoryEntity(_tmpId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object runs once here, so it is released together with the cursor when the
          // read finishes, even if the read throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Names are matched with SQL equality and LIMIT 1. If two categories share a name, one of them
  // is returned and the other is never seen; if none match, null is returned.
  @Override
  public Object findFavoriteStuffCategoryByName(final String name,
      Continuation<? super FavoriteStuffCategoryEntity> $completion) {
    final String _sql = "SELECT * FROM category WHERE categoryName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The name is bound with bindString. It is a bound parameter, so quotes inside the name do not
    // change the query.
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteStuffCategoryEntity>() {
      @Override
      public FavoriteStuffCategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final FavoriteStuffCategoryEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new FavoriteStuffCategoryEntity(_tmpId,_tmpName);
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

  // Resumes with the link between the given category and item, or with null when they are not
  // linked. This allows a check before inserting or deleting a link.
  @Override
  public Object findCategoryFavoriteStuffCrossRef(final int categoryId, final int favoriteStuffId,
      Continuation<? super CategoryFavoriteStuffCrossRef> $completion) {
    final String _sql = "SELECT * FROM category_favorite_stuff_cross_ref WHERE category_id = ? AND stuff_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is categoryId and placeholder 2 is favoriteStuffId, in the order of the WHERE
    // clause.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, favoriteStuffId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategoryFavoriteStuffCrossRef>() {
      @Override
      public CategoryFavoriteStuffCrossRef call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final CategoryFavoriteStuffCrossRef _result;
          if (_cursor.moveToFirst()) {
            final int _tmpStuffId;
            _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            // The constructor takes the stuff id first and the category id second, whatever order
            // the columns are read in.
            _result = new CategoryFavoriteStuffCrossRef(_tmpStuffId,_tmpCategoryId);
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

  // Resumes with the favourite items linked to one category, each with its embedded TspBodyItem
  // when present. A category without links gives an empty list.
  @Override
  public Object getFavoriteStuffByCategoryId(final int categoryId,
      Continuation<? super List<FavoriteStuffEntity>> $completion) {
    // Only favorite_stuff.* is selected, so columns from the junction table, such as its own
    // stuff_id and category_id, never reach the cursor. Every name looked up below then refers to
    // a favorite_stuff column.
    final String _sql = "\n"
            + "            SELECT favorite_stuff.*\n"
            + "            FROM favorite_stuff\n"
            + "            JOIN category_favorite_stuff_cross_ref\n"
            + "            ON category_favorite_stuff_cross_ref.stuff_id = favorite_stuff.fav_id\n"
            + "            WHERE category_favorite_stuff_cross_ref.category_id = ?\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteStuffEntity>>() {
      @Override
      public List<FavoriteStuffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Two groups of columns share base names. The fav_-prefixed ones (fav_fee, fav_dis,
          // fav_mu, fav_id, fav_vra) fill FavoriteStuffEntity, and the bare ones (fee, dis, mu,
          // id, vra) fill the embedded TspBodyItem. The _1 suffix on an index name marks the
          // second of such a pair.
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
          // The list is presized to the cursor's row count; a category with no linked items gives
          // an empty list.
          final List<FavoriteStuffEntity> _result = new ArrayList<FavoriteStuffEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteStuffEntity _item;
            final TspBodyItem _tmpRefStuff;
            // The embedded object is left null only when every one of its columns is NULL in this
            // row. If even one of them, say am, holds a value, a TspBodyItem is built and the NULL
            // columns become null fields.
            if (_cursor.isNull(_cursorIndexOfStuffId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfAm) && _cursor.isNull(_cursorIndexOfPrdis) && _cursor.isNull(_cursorIndexOfDis_1) && _cursor.isNull(_cursorIndexOfAdis) && _cursor.isNull(_cursorIndexOfVra_1) && _cursor.isNull(_cursorIndexOfVam) && _cursor.isNull(_cursorIndexOfTsstam) && _cursor.isNull(_cursorIndexOfFee_1) && _cursor.isNull(_cursorIndexOfSstid) && _cursor.isNull(_cursorIndexOfSstt) && _cursor.isNull(_cursorIndexOfMu_1) && _cursor.isNull(_cursorIndexOfCfee) && _cursor.isNull(_cursorIndexOfCut) && _cursor.isNull(_cursorIndexOfExr) && _cursor.isNull(_cursorIndexOfOdt) && _cursor.isNull(_cursorIndexOfOdr) && _cursor.isNull(_cursorIndexOfOdam) && _cursor.isNull(_cursorIndexOfOlt) && _cursor.isNull(_cursorIndexOfOlr) && _cursor.isNull(_cursorIndexOfOlam) && _cursor.isNull(_cursorIndexOfConsfee) && _cursor.isNull(_cursorIndexOfSpro) && _cursor.isNull(_cursorIndexOfBros) && _cursor.isNull(_cursorIndexOfTcpbs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfBsrn) && _cursor.isNull(_cursorIndexOfVop) && _cursor.isNull(_cursorIndexOfNw) && _cursor.isNull(_cursorIndexOfSsrv) && _cursor.isNull(_cursorIndexOfSscv) && _cursor.isNull(_cursorIndexOfCpr) && _cursor.isNull(_cursorIndexOfCui) && _cursor.isNull(_cursorIndexOfSovat) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTaxableOrFree) && _cursor.isNull(_cursorIndexOfSpecialOrGeneral) && _cursor.isNull(_cursorIndexOfVat) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfVatCustomPurposes) && _cursor.isNull(_cursorIndexOfRunDate) && _cursor.isNull(_cursorIndexOfAmMax) && _cursor.isNull(_cursorIndexOfErrors) && _cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
              _tmpRefStuff = null;
            } else {
              final int _tmpStuffId;
              // stuff_id is read with a primitive getter and no isNull check, unlike most columns
              // that follow. The constructor gets a plain int for it, as it does for odr, olr and
              // amMax.
              _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
              final String _tmpId;
              // id is read as a String without an isNull check; the other nullable columns get
              // one.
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
              // odr and olr are plain ints in TspBodyItem, so unlike their neighbours they get no
              // null branch.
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
              // amMax is a primitive double in TspBodyItem and, like odr and olr, is read without
              // a null check.
              _tmpAmMax = _cursor.getDouble(_cursorIndexOfAmMax);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfErrors)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfErrors);
              }
              final List<ErrorWarningItem> _tmpErrors;
              // The raw text, null included, goes straight to the converter. What an empty or null
              // errors column turns into depends on ErrorsItemListConverter.fromString.
              _tmpErrors = __errorsItemListConverter.fromString(_tmp);
              final Integer _tmpFavoriteStuffId;
              if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
                _tmpFavoriteStuffId = null;
              } else {
                _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
              }
              // The arguments are positional and must follow the TspBodyItem constructor's
              // parameter order exactly. Moving one column's value breaks the mapping, or breaks
              // compilation if the types differ.
              _tmpRefStuff = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
            }
            // FavoriteStuffEntity is built with its no-argument constructor and then filled
            // through setters, unlike the constructor-built embedded item above.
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
            // fav_id maps to the entity's id through a nullable Integer. A NULL fav_id gives a
            // null id instead of 0.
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
            // The embedded item built above is attached last, as null when all its columns were
            // NULL.
            _item.setRefStuff(_tmpRefStuff);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with every category linked to the given item. An item with no links, or an unknown
  // item id, gives an empty list.
  @Override
  public Object getCategoriesByStuffId(final int stuffId,
      Continuation<? super List<FavoriteStuffCategoryEntity>> $completion) {
    // The inner join keeps only categories that have a link row for this stuff id. If the same
    // pair is linked twice, that category appears twice.
    final String _sql = "\n"
            + "        SELECT category.* \n"
            + "        FROM category \n"
            + "        INNER JOIN category_favorite_stuff_cross_ref \n"
            + "        ON category.category_id = category_favorite_stuff_cross_ref.category_id \n"
            + "        WHERE category_favorite_stuff_cross_ref.stuff_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The item id fills the single placeholder on the junction table's stuff_id.
    _statement.bindLong(_argIndex, stuffId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteStuffCategoryEntity>>() {
      @Override
      public List<FavoriteStuffCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final List<FavoriteStuffCategoryEntity> _result = new ArrayList<FavoriteStuffCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteStuffCategoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new FavoriteStuffCategoryEntity(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the item whose fav_id matches, together with its categories and its stock row, or
  // with null when no item has that id.
  @Override
  public Object getFavoriteStuff(final int favoriteStuffId,
      Continuation<? super FavoriteStuffWithMeta> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM favorite_stuff\n"
            + "        WHERE fav_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favoriteStuffId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag and the transaction below make the main query and the two relation queries
    // read from the same state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<FavoriteStuffWithMeta>() {
      @Override
      public FavoriteStuffWithMeta call() throws Exception {
        // This transaction only reads; it is marked successful just before returning, so that
        // endTransaction commits instead of rolling back.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            // Two maps gather the related rows. Categories are keyed by the item's fav_id, each
            // key with a list to fill, and stock by the item's stock_id, each key with a slot that
            // starts empty.
            final LongSparseArray<ArrayList<FavoriteStuffCategoryEntity>> _collectionCategories = new LongSparseArray<ArrayList<FavoriteStuffCategoryEntity>>();
            final LongSparseArray<StockEntity> _collectionStockEntity = new LongSparseArray<StockEntity>();
            while (_cursor.moveToNext()) {
              // First pass: only keys are collected. A NULL fav_id or stock_id adds no key, so no
              // relation query is made for that row.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // containsKey stops a repeated fav_id from replacing a list with a new empty one,
                // so each key keeps one list.
                if (!_collectionCategories.containsKey(_tmpKey)) {
                  _collectionCategories.put(_tmpKey, new ArrayList<FavoriteStuffCategoryEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfStockId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfStockId);
                // A null placeholder marks that this stock id is wanted. The stock fetch later
                // swaps it for the loaded StockEntity when the row exists.
                _collectionStockEntity.put(_tmpKey_1, null);
              }
            }
            // Moves back to before the first row, so the second pass below can start at the top
            // after the relation queries have run.
            _cursor.moveToPosition(-1);
            // Fills each list in _collectionCategories. With fav_id 5 and junction rows linking
            // stuff 5 to categories 2 and 3, key 5 ends up holding those two categories.
            __fetchRelationshipcategoryAsirTordarexDataModelEntityFavoriteStuffCategoryEntity(_collectionCategories);
            // Replaces each null placeholder with its stock row. A stock_id with no matching row
            // keeps null.
            __fetchRelationshipstockAsirTordarexDataModelEntityStockEntity(_collectionStockEntity);
            final FavoriteStuffWithMeta _result;
            // Only the first row becomes the result. With no row, the result is null and no
            // relation data is used.
            if (_cursor.moveToFirst()) {
              final TspBodyItem _tmpRefStuff;
              // The same all-NULL rule as in getFavoriteStuffByCategoryId decides whether the
              // embedded TspBodyItem exists.
              if (_cursor.isNull(_cursorIndexOfStuffId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfAm) && _cursor.isNull(_cursorIndexOfPrdis) && _cursor.isNull(_cursorIndexOfDis_1) && _cursor.isNull(_cursorIndexOfAdis) && _cursor.isNull(_cursorIndexOfVra_1) && _cursor.isNull(_cursorIndexOfVam) && _cursor.isNull(_cursorIndexOfTsstam) && _cursor.isNull(_cursorIndexOfFee_1) && _cursor.isNull(_cursorIndexOfSstid) && _cursor.isNull(_cursorIndexOfSstt) && _cursor.isNull(_cursorIndexOfMu_1) && _cursor.isNull(_cursorIndexOfCfee) && _cursor.isNull(_cursorIndexOfCut) && _cursor.isNull(_cursorIndexOfExr) && _cursor.isNull(_cursorIndexOfOdt) && _cursor.isNull(_cursorIndexOfOdr) && _cursor.isNull(_cursorIndexOfOdam) && _cursor.isNull(_cursorIndexOfOlt) && _cursor.isNull(_cursorIndexOfOlr) && _cursor.isNull(_cursorIndexOfOlam) && _cursor.isNull(_cursorIndexOfConsfee) && _cursor.isNull(_cursorIndexOfSpro) && _cursor.isNull(_cursorIndexOfBros) && _cursor.isNull(_cursorIndexOfTcpbs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfBsrn) && _cursor.isNull(_cursorIndexOfVop) && _cursor.isNull(_cursorIndexOfNw) && _cursor.isNull(_cursorIndexOfSsrv) && _cursor.isNull(_cursorIndexOfSscv) && _cursor.isNull(_cursorIndexOfCpr) && _cursor.isNull(_cursorIndexOfCui) && _cursor.isNull(_cursorIndexOfSovat) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTaxableOrFree) && _cursor.isNull(_cursorIndexOfSpecialOrGeneral) && _cursor.isNull(_cursorIndexOfVat) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfVatCustomPurposes) && _cursor.isNull(_cursorIndexOfRunDate) && _cursor.isNull(_cursorIndexOfAmMax) && _cursor.isNull(_cursorIndexOfErrors) && _cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
                _tmpRefStuff = null;
              } else {
                final int _tmpStuffId;
                _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
                final String _tmpId;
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
                _tmpErrors = __errorsItemListConverter.fromString(_tmp);
                final Integer _tmpFavoriteStuffId;
                if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
                  _tmpFavoriteStuffId = null;
                } else {
                  _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
                }
                _tmpRefStuff = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
              }
              // The item entity is filled through setters from the fav_-prefixed columns, and its
              // embedded TspBodyItem is attached after the stock id.
              final FavoriteStuffEntity _tmpFavoriteStuffEntity;
              _tmpFavoriteStuffEntity = new FavoriteStuffEntity();
              final String _tmpFavSstt;
              if (_cursor.isNull(_cursorIndexOfFavSstt)) {
                _tmpFavSstt = null;
              } else {
                _tmpFavSstt = _cursor.getString(_cursorIndexOfFavSstt);
              }
              _tmpFavoriteStuffEntity.setFavSstt(_tmpFavSstt);
              final String _tmpFavSstid;
              if (_cursor.isNull(_cursorIndexOfFavSstid)) {
                _tmpFavSstid = null;
              } else {
                _tmpFavSstid = _cursor.getString(_cursorIndexOfFavSstid);
              }
              _tmpFavoriteStuffEntity.setFavSstid(_tmpFavSstid);
              final String _tmpRefSstid;
              if (_cursor.isNull(_cursorIndexOfRefSstid)) {
                _tmpRefSstid = null;
              } else {
                _tmpRefSstid = _cursor.getString(_cursorIndexOfRefSstid);
              }
              _tmpFavoriteStuffEntity.setRefSstid(_tmpRefSstid);
              final Double _tmpFee_1;
              if (_cursor.isNull(_cursorIndexOfFee)) {
                _tmpFee_1 = null;
              } else {
                _tmpFee_1 = _cursor.getDouble(_cursorIndexOfFee);
              }
              _tmpFavoriteStuffEntity.setFee(_tmpFee_1);
              final Double _tmpDis_1;
              if (_cursor.isNull(_cursorIndexOfDis)) {
                _tmpDis_1 = null;
              } else {
                _tmpDis_1 = _cursor.getDouble(_cursorIndexOfDis);
              }
              _tmpFavoriteStuffEntity.setDis(_tmpDis_1);
              final String _tmpMu_1;
              if (_cursor.isNull(_cursorIndexOfMu)) {
                _tmpMu_1 = null;
              } else {
                _tmpMu_1 = _cursor.getString(_cursorIndexOfMu);
              }
              _tmpFavoriteStuffEntity.setMu(_tmpMu_1);
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFavoriteStuffEntity.setId(_tmpId_1);
              final String _tmpFavImage;
              if (_cursor.isNull(_cursorIndexOfFavImage)) {
                _tmpFavImage = null;
              } else {
                _tmpFavImage = _cursor.getString(_cursorIndexOfFavImage);
              }
              _tmpFavoriteStuffEntity.setFavImage(_tmpFavImage);
              final Double _tmpVra_1;
              if (_cursor.isNull(_cursorIndexOfVra)) {
                _tmpVra_1 = null;
              } else {
                _tmpVra_1 = _cursor.getDouble(_cursorIndexOfVra);
              }
              _tmpFavoriteStuffEntity.setVra(_tmpVra_1);
              final Integer _tmpStockId;
              if (_cursor.isNull(_cursorIndexOfStockId)) {
                _tmpStockId = null;
              } else {
                _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
              }
              _tmpFavoriteStuffEntity.setStockId(_tmpStockId);
              _tmpFavoriteStuffEntity.setRefStuff(_tmpRefStuff);
              final ArrayList<FavoriteStuffCategoryEntity> _tmpCategoriesCollection;
              final Long _tmpKey_2;
              // The categories list is looked up by the same fav_id key the first pass used. A
              // NULL fav_id gets a new empty list, so the result never carries a null list from
              // this branch.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              }
              if (_tmpKey_2 == null) {
                _tmpCategoriesCollection = new ArrayList<FavoriteStuffCategoryEntity>();
              } else {
                // The key was put in the map during the first pass, so this returns the list the
                // fetch helper filled, possibly still empty.
                _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_2);
              }
              final Long _tmpKey_3;
              // The stock lookup uses the same stock_id key as the first pass.
              if (!_cursor.isNull(_cursorIndexOfStockId)) {
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfStockId);
              } else {
                _tmpKey_3 = null;
              }
              final StockEntity _tmpStockEntity;
              // A null stock_id, or one with no stored stock row, leaves the stock part of the
              // result null.
              if (_tmpKey_3 != null) {
                _tmpStockEntity = _collectionStockEntity.get(_tmpKey_3);
              } else {
                _tmpStockEntity = null;
              }
              // Combines the item entity, its category list and its stock entity, or null, into
              // the returned object.
              _result = new FavoriteStuffWithMeta(_tmpFavoriteStuffEntity,_tmpCategoriesCollection,_tmpStockEntity);
            } else {
              _result = null;
            }
            // Marking success after the result is built means a failure in any query or mapping
            // step skips the commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the errors converter is created directly in a field, not
  // supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with the categories linked to each key. Keys are item ids matched
  // against the junction table's stuff_id. It is called from inside getFavoriteStuff's
  // transaction.
  private void __fetchRelationshipcategoryAsirTordarexDataModelEntityFavoriteStuffCategoryEntity(
      @NonNull final LongSparseArray<ArrayList<FavoriteStuffCategoryEntity>> _map) {
    // An empty map means no item row had a fav_id, so no query is made.
    if (_map.isEmpty()) {
      return;
    }
    // With more keys than SQLite accepts as bind parameters, the helper splits the keys into
    // smaller batches and runs this method on each; true tells it the values are lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcategoryAsirTordarexDataModelEntityFavoriteStuffCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction table is joined to category, and the junction's stuff_id is selected as the
    // third column. Each result row can then be matched back to the key it belongs to.
    _stringBuilder.append("SELECT `category`.`category_id` AS `category_id`,`category`.`categoryName` AS `categoryName`,_junction.`stuff_id` FROM `category_favorite_stuff_cross_ref` AS _junction INNER JOIN `category` ON (_junction.`category_id` = `category`.`category_id`) WHERE _junction.`stuff_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so two keys give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys; no other arguments precede them.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, from index 1 up, so keys 5 and 8 fill placeholders 1
    // and 2.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.stuff_id
      final int _itemKeyIndex = 2;
      // Positions are fixed by the SELECT list above: category_id first, categoryName second, and
      // the junction key third.
      final int _cursorIndexOfCategoryId = 0;
      final int _cursorIndexOfCategoryName = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is routed to the list of its stuff_id. Two links for the same item append two
        // categories to the same list.
        final ArrayList<FavoriteStuffCategoryEntity> _tmpRelation = _map.get(_tmpKey);
        // A stuff_id that is not a key in the map is skipped.
        if (_tmpRelation != null) {
          final FavoriteStuffCategoryEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfCategoryId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfCategoryName);
          _item_1 = new FavoriteStuffCategoryEntity(_tmpId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces the null placeholder for each stock id in _map with the matching stock row. It runs
  // in the same transaction as getFavoriteStuff.
  private void __fetchRelationshipstockAsirTordarexDataModelEntityStockEntity(
      @NonNull final LongSparseArray<StockEntity> _map) {
    // No stock_id was collected, so no query is needed and the caller will find null for stock.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches and this method runs on each; false tells the helper
    // that each key maps to one entity, not a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipstockAsirTordarexDataModelEntityStockEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the three stock columns that StockEntity needs are selected, filtered to the collected
    // ids.
    _stringBuilder.append("SELECT `stock_id`,`stock_count`,`favorite_stuff_id` FROM `stock` WHERE `stock_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each key fills one placeholder in the map's key order, for example stock ids 9 and 14 fill
    // placeholders 1 and 2.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If the cursor does not have it, the method returns at
      // once and every placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stock_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above: stock_id, stock_count,
      // favorite_stuff_id.
      final int _cursorIndexOfStockId = 0;
      final int _cursorIndexOfStockCount = 1;
      final int _cursorIndexOfFavoriteStuffId = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for keys that were not asked for are ignored.
        if (_map.containsKey(_tmpKey)) {
          final StockEntity _item_1;
          final int _tmpStockId;
          _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
          final Integer _tmpStockCount;
          // stock_count and favorite_stuff_id stay null when their columns are NULL, matching
          // StockEntity's Integer fields.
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
          _item_1 = new StockEntity(_tmpStockId,_tmpStockCount,_tmpFavoriteStuffId);
          // put overwrites the null placeholder. If two rows had the same stock_id, the later one
          // would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
