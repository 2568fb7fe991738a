/*
 * Stores and reads TspBodyItem rows in the stuff_item table of a Room database. Each item is
 * spread over 46 columns on write and rebuilt from those columns on read. Writes go through two
 * entity adapters and two shared delete statements. Each write runs in its own transaction and is
 * exposed to Kotlin as a suspend call that completes with Unit. Reads come in two forms: three
 * Flow queries that Room re-runs whenever stuff_item changes, and one suspend lookup that yields a
 * single item or null. The errors list is the one field that is not a plain column value; it
 * passes through ErrorsItemListConverter in both directions.
 */
package ir.tordarex.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.tordarex.data.local.db.ErrorsItemListConverter;
import ir.tordarex.data.model.domain.ErrorWarningItem;
import ir.tordarex.data.model.entity.TspBodyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StuffItemDao_Impl implements StuffItemDao {
  // The database that every adapter, statement and query is tied to. It also supplies the
  // beginTransaction/endTransaction pair around each write and the invalidation tracking that
  // drives the Flow readers.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and rebinds it for each entity. Both insertStuffItem
  // overloads share it, so the single and list forms write rows identically.
  private final EntityInsertionAdapter<TspBodyItem> __insertionAdapterOfTspBodyItem;

  // One converter instance shared by both bind methods and all four readers. It turns the errors
  // list into a single text column and back again. It is built here rather than supplied from
  // outside, which matches the empty list returned by getRequiredConverters.
  private final ErrorsItemListConverter __errorsItemListConverter = new ErrorsItemListConverter();

  // Holds the compiled UPDATE OR REPLACE keyed on stuff_id; only updateStuffItem uses it.
  private final EntityDeletionOrUpdateAdapter<TspBodyItem> __updateAdapterOfTspBodyItem;

  // Reusable DELETE by the id column, used by deleteStuffItem; acquired and released around each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStuffItem;

  // Reusable DELETE with no WHERE clause, used by clearTable to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Builds every adapter and statement against the same database. Each anonymous subclass only
  // supplies its SQL text and, for the entity adapters, its binding, while the Room base classes
  // handle compiling and reusing the statement. Nothing touches the database during construction.
  public StuffItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the SQL below with a bind method. Room calls bind for each entity
    // before executing the statement, so the SQL placeholders and the bind indexes must agree one
    // for one.
    this.__insertionAdapterOfTspBodyItem = new EntityInsertionAdapter<TspBodyItem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing primary or unique key deletes
        // the old row and takes its place, so inserting the same key twice overwrites it instead
        // of failing. nullif(?, 0) sends NULL instead of 0 for stuff_id: an entity with stuffId 0
        // does not claim key 0, while stuffId 7 is written as 7. All other placeholders map one to
        // one onto the column list in order.
        return "INSERT OR REPLACE INTO `stuff_item` (`stuff_id`,`id`,`am`,`prdis`,`dis`,`adis`,`vra`,`vam`,`tsstam`,`fee`,`sstid`,`sstt`,`mu`,`cfee`,`cut`,`exr`,`odt`,`odr`,`odam`,`olt`,`olr`,`olam`,`consfee`,`spro`,`bros`,`tcpbs`,`cop`,`bsrn`,`vop`,`nw`,`ssrv`,`sscv`,`cpr`,`cui`,`sovat`,`date`,`taxableOrFree`,`specialOrGeneral`,`vat`,`type`,`expirationDate`,`vatCustomPurposes`,`runDate`,`amMax`,`errors`,`favoriteStuffId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TspBodyItem value) {
        // stuffId goes to placeholder 1, where the nullif in the SQL turns a 0 into NULL; every
        // other value passes straight through.
        stmt.bindLong(1, value.getStuffId());
        // id is bound with no null check, so each entity handed to insert must carry an id. The
        // readers likewise take it straight from getString without an isNull test.
        stmt.bindString(2, value.getId());
        // Pattern used for every nullable numeric field below: test the boxed getter, then bind
        // NULL or the unboxed value at that column's fixed index.
        if (value.getAm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAm());
        }
        if (value.getPrdis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrdis());
        }
        if (value.getDis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDis());
        }
        if (value.getAdis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAdis());
        }
        if (value.getVra() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getVra());
        }
        if (value.getVam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getVam());
        }
        if (value.getTsstam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTsstam());
        }
        if (value.getFee() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFee());
        }
        // String fields follow the same null test but use bindString, so an empty string is stored
        // as text and only a null getter produces SQL NULL.
        if (value.getSstid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSstid());
        }
        if (value.getSstt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSstt());
        }
        if (value.getMu() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMu());
        }
        if (value.getCfee() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getCfee());
        }
        if (value.getCut() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCut());
        }
        if (value.getExr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getExr());
        }
        if (value.getOdt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOdt());
        }
        // odr (placeholder 18) and olr (placeholder 21) have no null branch, unlike their
        // neighbours odt/odam and olt/olam, because the readers rebuild them as int primitives.
        stmt.bindLong(18, value.getOdr());
        if (value.getOdam() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getOdam());
        }
        if (value.getOlt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOlt());
        }
        stmt.bindLong(21, value.getOlr());
        if (value.getOlam() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getOlam());
        }
        if (value.getConsfee() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getConsfee());
        }
        if (value.getSpro() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getSpro());
        }
        if (value.getBros() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getBros());
        }
        if (value.getTcpbs() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getTcpbs());
        }
        if (value.getCop() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCop());
        }
        if (value.getBsrn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBsrn());
        }
        if (value.getVop() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getVop());
        }
        if (value.getNw() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getNw());
        }
        if (value.getSsrv() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getSsrv());
        }
        if (value.getSscv() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getSscv());
        }
        if (value.getCpr() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getCpr());
        }
        if (value.getCui() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getCui());
        }
        if (value.getSovat() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getSovat());
        }
        if (value.getDate() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDate());
        }
        if (value.getTaxableOrFree() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTaxableOrFree());
        }
        if (value.getSpecialOrGeneral() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSpecialOrGeneral());
        }
        // vat is an Integer unboxed and widened to long for binding. The readers narrow it back
        // with getInt, so only values within int range round-trip unchanged.
        if (value.getVat() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getVat());
        }
        if (value.getType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getType());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getExpirationDate());
        }
        // vatCustomPurposes follows the same Integer-to-long binding as vat and is read back with
        // getInt.
        if (value.getVatCustomPurposes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getVatCustomPurposes());
        }
        if (value.getRunDate() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRunDate());
        }
        // amMax is bound unconditionally as a double at placeholder 44. It has no NULL form,
        // matching the double primitive the readers pass to the constructor.
        stmt.bindDouble(44, value.getAmMax());
        // The errors list is serialised to one string before binding. A null result from fromType
        // becomes SQL NULL at placeholder 45, and on read that NULL is handed back to fromString
        // as null.
        final String _tmp = __errorsItemListConverter.fromType(value.getErrors());
        if (_tmp == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp);
        }
        // favoriteStuffId is the last column, at placeholder 46. An absent value is stored as
        // NULL, and the readers keep it as a null Integer.
        if (value.getFavoriteStuffId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getFavoriteStuffId());
        }
      }
    };
    // The update adapter reuses the same field-by-field binding as the insert adapter and appends
    // one more placeholder for the WHERE key.
    this.__updateAdapterOfTspBodyItem = new EntityDeletionOrUpdateAdapter<TspBodyItem>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites all 46 columns of the row whose stuff_id equals the entity's. There is no
        // nullif here, so stuffId 0 is compared as key 0; if no row has that key, the statement
        // changes nothing. OR REPLACE resolves a clash with another row's unique constraint by
        // deleting that other row.
        return "UPDATE OR REPLACE `stuff_item` SET `stuff_id` = ?,`id` = ?,`am` = ?,`prdis` = ?,`dis` = ?,`adis` = ?,`vra` = ?,`vam` = ?,`tsstam` = ?,`fee` = ?,`sstid` = ?,`sstt` = ?,`mu` = ?,`cfee` = ?,`cut` = ?,`exr` = ?,`odt` = ?,`odr` = ?,`odam` = ?,`olt` = ?,`olr` = ?,`olam` = ?,`consfee` = ?,`spro` = ?,`bros` = ?,`tcpbs` = ?,`cop` = ?,`bsrn` = ?,`vop` = ?,`nw` = ?,`ssrv` = ?,`sscv` = ?,`cpr` = ?,`cui` = ?,`sovat` = ?,`date` = ?,`taxableOrFree` = ?,`specialOrGeneral` = ?,`vat` = ?,`type` = ?,`expirationDate` = ?,`vatCustomPurposes` = ?,`runDate` = ?,`amMax` = ?,`errors` = ?,`favoriteStuffId` = ? WHERE `stuff_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TspBodyItem value) {
        // Placeholder 1 sets stuff_id to the entity's own key, so the matched row keeps the key it
        // was found by.
        stmt.bindLong(1, value.getStuffId());
        stmt.bindString(2, value.getId());
        if (value.getAm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAm());
        }
        if (value.getPrdis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrdis());
        }
        if (value.getDis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDis());
        }
        if (value.getAdis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAdis());
        }
        if (value.getVra() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getVra());
        }
        if (value.getVam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getVam());
        }
        if (value.getTsstam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTsstam());
        }
        if (value.getFee() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFee());
        }
        if (value.getSstid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSstid());
        }
        if (value.getSstt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSstt());
        }
        if (value.getMu() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMu());
        }
        if (value.getCfee() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getCfee());
        }
        if (value.getCut() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCut());
        }
        if (value.getExr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getExr());
        }
        if (value.getOdt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOdt());
        }
        // As in the insert binding, odr and olr are bound as primitives without a null branch.
        stmt.bindLong(18, value.getOdr());
        if (value.getOdam() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getOdam());
        }
        if (value.getOlt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOlt());
        }
        stmt.bindLong(21, value.getOlr());
        if (value.getOlam() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getOlam());
        }
        if (value.getConsfee() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getConsfee());
        }
        if (value.getSpro() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getSpro());
        }
        if (value.getBros() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getBros());
        }
        if (value.getTcpbs() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getTcpbs());
        }
        if (value.getCop() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCop());
        }
        if (value.getBsrn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBsrn());
        }
        if (value.getVop() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getVop());
        }
        if (value.getNw() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getNw());
        }
        if (value.getSsrv() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getSsrv());
        }
        if (value.getSscv() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getSscv());
        }
        if (value.getCpr() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getCpr());
        }
        if (value.getCui() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getCui());
        }
        if (value.getSovat() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getSovat());
        }
        if (value.getDate() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDate());
        }
        if (value.getTaxableOrFree() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTaxableOrFree());
        }
        if (value.getSpecialOrGeneral() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSpecialOrGeneral());
        }
        if (value.getVat() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getVat());
        }
        if (value.getType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getType());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getExpirationDate());
        }
        if (value.getVatCustomPurposes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getVatCustomPurposes());
        }
        if (value.getRunDate() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRunDate());
        }
        stmt.bindDouble(44, value.getAmMax());
        // Each call to bind runs the converter afresh, so the errors text always reflects the list
        // on the entity at the moment of the update.
        final String _tmp = __errorsItemListConverter.fromType(value.getErrors());
        if (_tmp == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp);
        }
        if (value.getFavoriteStuffId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getFavoriteStuffId());
        }
        // Placeholder 47 feeds WHERE stuff_id = ? with the same stuffId bound at placeholder 1.
        // For an entity with stuffId 12, only the row with key 12 is rewritten.
        stmt.bindLong(47, value.getStuffId());
      }
    };
    // Shared statement for deleteStuffItem. It has no entity binding; the caller binds the single
    // argument after acquiring it.
    this.__preparedStmtOfDeleteStuffItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the id column rather than stuff_id. Every row carrying that id is removed, so
        // several rows with the same id all go in one call.
        final String _query = "DELETE FROM stuff_item WHERE id = ?";
        return _query;
      }
    };
    // Shared statement for clearTable; it has no placeholders, so nothing is bound before
    // execution.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: a single execution removes every row of stuff_item.
        final String _query = "DELETE FROM stuff_item";
        return _query;
      }
    };
  }

  // Suspends until the row is written. The true flag makes CoroutinesRoom run the block as a
  // transactional write. The explicit begin, mark-successful and end steps make the insert atomic:
  // if insert throws, the success mark is skipped and endTransaction rolls back.
  @Override
  public Object insertStuffItem(final TspBodyItem stuffItem,
      final Continuation<? super Unit> $completion) {
    // The Callable runs off the caller's thread. Its Unit result resumes the suspended Kotlin
    // caller through $completion, and any exception thrown inside is delivered to that caller
    // instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must be paired with the endTransaction in finally. That pairing is what
        // guarantees the transaction is closed on both the normal and the exceptional path.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTspBodyItem.insert(stuffItem);
          // Marks the work for commit. It must come after the last write and before
          // endTransaction; without it, the endTransaction in finally would roll the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits if the transaction was marked successful, otherwise rolls back, and always
          // runs even when insert throws.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction: either every item is written or, if any bind or
  // insert throws, none are. An empty list just opens and commits an empty transaction. Because
  // each item goes through INSERT OR REPLACE, a later item with the same key overwrites an earlier
  // one in the same list.
  @Override
  public Object insertStuffItem(final List<TspBodyItem> stuffs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter iterates the list and rebinds its single compiled statement for each
          // element, so a large list does not compile the SQL repeatedly.
          __insertionAdapterOfTspBodyItem.insert(stuffs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the row keyed by the entity's stuffId inside a transaction. The row count that handle
  // returns is not passed on. A call whose stuffId matches no row completes normally, and the
  // caller cannot tell it apart from a real update.
  @Override
  public Object updateStuffItem(final TspBodyItem stuffItem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind method and executes the
          // UPDATE once for this single item.
          __updateAdapterOfTspBodyItem.handle(stuffItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row whose id column matches the argument, inside a transaction. The shared
  // statement is acquired and bound before the try blocks. It is released in the outer finally
  // whether the delete commits or throws, so the next caller can reuse it.
  @Override
  public Object deleteStuffItem(final int stuffId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement when it is free. If another caller
        // already holds it, a separate statement is created, so this binding cannot interfere with
        // a concurrent delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStuffItem.acquire();
        int _argIndex = 1;
        // The int argument is bound to the only placeholder, which is index 1; SQLite placeholders
        // are numbered from 1.
        _stmt.bindLong(_argIndex, stuffId);
        try {
          __db.beginTransaction();
          try {
            // Returns how many rows were removed. Zero, when no row matched, is not treated as an
            // error and the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Hands the statement back for reuse. Skipping this would make every later call compile
          // a new statement, because the shared one would stay marked as in use.
          __preparedStmtOfDeleteStuffItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties stuff_item in one transaction. Because all three Flow readers watch this table, each
  // of them re-emits afterwards, with an empty list.
  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No argument is bound because the clear statement has no placeholders; the
        // acquire/release pairing is the same as in deleteStuffItem.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes all rows in one statement rather than one call per item, so observers see a
            // single change once the transaction commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the statement returns to the shared slot even if the
          // transaction fails.
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the query when collected, then again each time Room's invalidation
  // tracker reports a committed change to stuff_item. That table is the only one in its watch
  // list. The false flag means the query is not wrapped in a transaction. Every emission is a
  // freshly built list, in whatever order SQLite returns the rows.
  @Override
  public Flow<List<TspBodyItem>> getAllStuffItems() {
    // Selects every column with *, so the readers below find their columns by name, not by
    // position in the table.
    final String _sql = "SELECT * FROM stuff_item";
    // Takes a pooled query object with room for 0 arguments. It stays attached to this Flow for
    // all its re-runs and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what ties re-emission to writes. Changes to other tables do not
    // re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"stuff_item"}, new Callable<List<TspBodyItem>>() {
      @Override
      public List<TspBodyItem> call() throws Exception {
        // Runs the query without copying the cursor into memory (false) and without a cancellation
        // signal (null). The cursor is closed in the finally after every emission, including when
        // building a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, not per row. getColumnIndexOrThrow
          // throws IllegalArgumentException when a name is missing from the result, so a renamed
          // column fails at once instead of reading the wrong slot.
          final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAm = CursorUtil.getColumnIndexOrThrow(_cursor, "am");
          final int _cursorIndexOfPrdis = CursorUtil.getColumnIndexOrThrow(_cursor, "prdis");
          final int _cursorIndexOfDis = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
          final int _cursorIndexOfAdis = CursorUtil.getColumnIndexOrThrow(_cursor, "adis");
          final int _cursorIndexOfVra = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
          final int _cursorIndexOfVam = CursorUtil.getColumnIndexOrThrow(_cursor, "vam");
          final int _cursorIndexOfTsstam = CursorUtil.getColumnIndexOrThrow(_cursor, "tsstam");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
          final int _cursorIndexOfSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
          final int _cursorIndexOfMu = CursorUtil.getColumnIndexOrThrow(_cursor, "mu");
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
          // The list is presized to the row count, so adding items never grows the backing array.
          // With no rows the Flow emits an empty list, never null.
          final List<TspBodyItem> _result = new ArrayList<TspBodyItem>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop body runs exactly once per result
          // row and not at all for an empty result.
          while(_cursor.moveToNext()) {
            final TspBodyItem _item;
            final int _tmpStuffId;
            // stuff_id, id, odr, olr and amMax are read without an isNull test, because their
            // TspBodyItem parameters are non-boxed (or, for id, taken as is) and have no null case
            // to preserve.
            _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAm;
            // Every nullable numeric column is checked with isNull first, because getDouble
            // returns a primitive and cannot express NULL. The check keeps an absent value as null
            // in the entity instead of turning it into a number.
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
            if (_cursor.isNull(_cursorIndexOfDis)) {
              _tmpDis = null;
            } else {
              _tmpDis = _cursor.getDouble(_cursorIndexOfDis);
            }
            final Double _tmpAdis;
            if (_cursor.isNull(_cursorIndexOfAdis)) {
              _tmpAdis = null;
            } else {
              _tmpAdis = _cursor.getDouble(_cursorIndexOfAdis);
            }
            final Double _tmpVra;
            if (_cursor.isNull(_cursorIndexOfVra)) {
              _tmpVra = null;
            } else {
              _tmpVra = _cursor.getDouble(_cursorIndexOfVra);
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
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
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
            if (_cursor.isNull(_cursorIndexOfMu)) {
              _tmpMu = null;
            } else {
              _tmpMu = _cursor.getString(_cursorIndexOfMu);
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
            // odr is read with getInt into an int, matching the bindLong used on write for the
            // same column; olr below follows the same rule.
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
            // vat and vatCustomPurposes are rebuilt as Integer through getInt, so a stored long
            // outside int range does not come back intact.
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
            // amMax comes back as a primitive double, mirroring the unconditional bindDouble at
            // placeholder 44 on write.
            _tmpAmMax = _cursor.getDouble(_cursorIndexOfAmMax);
            final List<ErrorWarningItem> _tmpErrors;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfErrors);
            }
            // The raw errors text, or null when the column is NULL, is handed to fromString. The
            // converter alone decides what an absent errors value becomes in the entity.
            _tmpErrors = __errorsItemListConverter.fromString(_tmp);
            final Integer _tmpFavoriteStuffId;
            if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
              _tmpFavoriteStuffId = null;
            } else {
              _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
            }
            // Constructor arguments are positional and follow the insert's column order. Swapping
            // two same-typed arguments, such as am and prdis, would still compile but would
            // exchange their values in every item read.
            _item = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
            _result.add(_item);
          }
          // Returns the list for this emission; the next invalidation builds a new list rather
          // than mutating this one.
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup or the constructor
          // throws partway through the rows.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the garbage collector finalizes this Callable. The
      // Flow may re-run the query any number of times and needs its bound arguments until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend lookup of a row by its id column, returning the first match or null when none
  // exists. It runs once on Room's query executor (false: no transaction), so it does not re-run
  // on later writes. Its pooled query is released right after that single run.
  @Override
  public Object getStuffItemById(final int stuffId,
      final Continuation<? super TspBodyItem> $completion) {
    // Filters on id, not stuff_id; the int argument is bound to this placeholder.
    final String _sql = "SELECT * FROM stuff_item WHERE id = ?";
    // Reserves a pooled query with room for one argument; it is released in this method's own
    // finally, not through finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stuffId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable result, an item or null, becomes the value the suspended caller resumes with.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TspBodyItem>() {
      @Override
      public TspBodyItem call() throws Exception {
        // Same cursor options as the Flow readers: no in-memory copy and no cancellation signal
        // passed to the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAm = CursorUtil.getColumnIndexOrThrow(_cursor, "am");
          final int _cursorIndexOfPrdis = CursorUtil.getColumnIndexOrThrow(_cursor, "prdis");
          final int _cursorIndexOfDis = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
          final int _cursorIndexOfAdis = CursorUtil.getColumnIndexOrThrow(_cursor, "adis");
          final int _cursorIndexOfVra = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
          final int _cursorIndexOfVam = CursorUtil.getColumnIndexOrThrow(_cursor, "vam");
          final int _cursorIndexOfTsstam = CursorUtil.getColumnIndexOrThrow(_cursor, "tsstam");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
          final int _cursorIndexOfSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
          final int _cursorIndexOfMu = CursorUtil.getColumnIndexOrThrow(_cursor, "mu");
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
          final TspBodyItem _result;
          // Only the first matching row is read. Further rows with the same id are ignored, and an
          // empty result leaves _result null.
          if(_cursor.moveToFirst()) {
            final int _tmpStuffId;
            // From here to the constructor call, each column is read exactly as in the list
            // readers, but only once, for the single row under the cursor.
            _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            if (_cursor.isNull(_cursorIndexOfDis)) {
              _tmpDis = null;
            } else {
              _tmpDis = _cursor.getDouble(_cursorIndexOfDis);
            }
            final Double _tmpAdis;
            if (_cursor.isNull(_cursorIndexOfAdis)) {
              _tmpAdis = null;
            } else {
              _tmpAdis = _cursor.getDouble(_cursorIndexOfAdis);
            }
            final Double _tmpVra;
            if (_cursor.isNull(_cursorIndexOfVra)) {
              _tmpVra = null;
            } else {
              _tmpVra = _cursor.getDouble(_cursorIndexOfVra);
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
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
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
            if (_cursor.isNull(_cursorIndexOfMu)) {
              _tmpMu = null;
            } else {
              _tmpMu = _cursor.getString(_cursorIndexOfMu);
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
            final List<ErrorWarningItem> _tmpErrors;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfErrors);
            }
            // The errors text is decoded here only when a row was found; with no match the
            // converter is never called.
            _tmpErrors = __errorsItemListConverter.fromString(_tmp);
            final Integer _tmpFavoriteStuffId;
            if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
              _tmpFavoriteStuffId = null;
            } else {
              _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
            }
            // Built with the same positional constructor call as the list readers, so a change to
            // TspBodyItem's parameter order must be applied in all four places.
            _result = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
          } else {
            // A missing id is reported as null rather than as an exception, so callers of this
            // suspend method must handle the null case.
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released in finally because this query runs
          // exactly once. The Flow readers keep their query alive until finalize instead.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Watches one page of stuff_item. LIMIT takes itemsPerPage, and OFFSET is itemsPerPage *
  // (pageNumber - 1), so pages are numbered from 1. With itemsPerPage 20 and pageNumber 3, the
  // offset is 20 * 2 = 40, and the page holds result rows 41 to 60, or fewer near the end. Page 1
  // gives offset 0. The arguments are fixed when the Flow is built, so reading another page means
  // calling this method again.
  @Override
  public Flow<List<TspBodyItem>> getPagedItems(final int pageNumber, final int itemsPerPage) {
    // The first two placeholders both receive itemsPerPage: one as the LIMIT, one as the
    // multiplier inside OFFSET. The third is the page number.
    final String _sql = "SELECT * FROM stuff_item LIMIT ? OFFSET ? * (? - 1)";
    // Three slots are reserved to match the three placeholders; a mismatch would leave an argument
    // unbound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the order of the ? marks in the SQL, not the method's parameter order, which
    // is why itemsPerPage is bound twice before pageNumber.
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemsPerPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNumber);
    // Any committed change to stuff_item, even one outside the current page, re-runs this query
    // and re-emits the page.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"stuff_item"}, new Callable<List<TspBodyItem>>() {
      @Override
      public List<TspBodyItem> call() throws Exception {
        // Each re-run executes the same bound query, so the page boundaries stay fixed while the
        // rows inside them may shift as rows are added or removed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAm = CursorUtil.getColumnIndexOrThrow(_cursor, "am");
          final int _cursorIndexOfPrdis = CursorUtil.getColumnIndexOrThrow(_cursor, "prdis");
          final int _cursorIndexOfDis = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
          final int _cursorIndexOfAdis = CursorUtil.getColumnIndexOrThrow(_cursor, "adis");
          final int _cursorIndexOfVra = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
          final int _cursorIndexOfVam = CursorUtil.getColumnIndexOrThrow(_cursor, "vam");
          final int _cursorIndexOfTsstam = CursorUtil.getColumnIndexOrThrow(_cursor, "tsstam");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
          final int _cursorIndexOfSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
          final int _cursorIndexOfMu = CursorUtil.getColumnIndexOrThrow(_cursor, "mu");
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
          // A page past the last row produces an empty list, not an error.
          final List<TspBodyItem> _result = new ArrayList<TspBodyItem>(_cursor.getCount());
          // The loop never reads more than itemsPerPage rows, because LIMIT already caps the
          // cursor.
          while(_cursor.moveToNext()) {
            final TspBodyItem _item;
            final int _tmpStuffId;
            _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            if (_cursor.isNull(_cursorIndexOfDis)) {
              _tmpDis = null;
            } else {
              _tmpDis = _cursor.getDouble(_cursorIndexOfDis);
            }
            final Double _tmpAdis;
            if (_cursor.isNull(_cursorIndexOfAdis)) {
              _tmpAdis = null;
            } else {
              _tmpAdis = _cursor.getDouble(_cursorIndexOfAdis);
            }
            final Double _tmpVra;
            if (_cursor.isNull(_cursorIndexOfVra)) {
              _tmpVra = null;
            } else {
              _tmpVra = _cursor.getDouble(_cursorIndexOfVra);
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
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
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
            if (_cursor.isNull(_cursorIndexOfMu)) {
              _tmpMu = null;
            } else {
              _tmpMu = _cursor.getString(_cursorIndexOfMu);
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
            final List<ErrorWarningItem> _tmpErrors;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfErrors);
            }
            // Errors are decoded per row, so a page of 20 items makes 20 calls to fromString on
            // each emission.
            _tmpErrors = __errorsItemListConverter.fromString(_tmp);
            final Integer _tmpFavoriteStuffId;
            if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
              _tmpFavoriteStuffId = null;
            } else {
              _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
            }
            // Rows are rebuilt exactly as in getAllStuffItems; only the SQL window differs between
            // the two readers.
            _item = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays bound for the next re-run until
          // finalize releases it.
          _cursor.close();
        }
      }

      // Same lifetime rule as in getAllStuffItems: the bound page arguments must outlive every
      // re-run of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches rows whose sstt column contains keyword anywhere; for example, keyword "ab" matches
  // sstt "xAbc". SQLite's LIKE ignores case for ASCII letters by default. A % or _ inside keyword
  // acts as a wildcard because it is not escaped. An empty keyword turns the pattern into %, which
  // matches every row whose sstt is not NULL. Rows with a NULL sstt never match.
  @Override
  public Flow<List<TspBodyItem>> getStuffByKeyword(final String keyword) {
    // The || operators build the pattern inside SQL, so the keyword is passed as a bound value and
    // never spliced into the SQL text.
    final String _sql = "SELECT * FROM stuff_item WHERE sstt LIKE '%' || ? ||  '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The keyword is bound once, when the Flow is built. A new search term needs a new call and a
    // new Flow.
    _statement.bindString(_argIndex, keyword);
    // Like the other readers, this query re-runs on every change to stuff_item, so edits to
    // matching or non-matching rows both trigger a fresh search.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"stuff_item"}, new Callable<List<TspBodyItem>>() {
      @Override
      public List<TspBodyItem> call() throws Exception {
        // The whole filtered result is read into memory on each emission; there is no paging in
        // this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStuffId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuff_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAm = CursorUtil.getColumnIndexOrThrow(_cursor, "am");
          final int _cursorIndexOfPrdis = CursorUtil.getColumnIndexOrThrow(_cursor, "prdis");
          final int _cursorIndexOfDis = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
          final int _cursorIndexOfAdis = CursorUtil.getColumnIndexOrThrow(_cursor, "adis");
          final int _cursorIndexOfVra = CursorUtil.getColumnIndexOrThrow(_cursor, "vra");
          final int _cursorIndexOfVam = CursorUtil.getColumnIndexOrThrow(_cursor, "vam");
          final int _cursorIndexOfTsstam = CursorUtil.getColumnIndexOrThrow(_cursor, "tsstam");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfSstid = CursorUtil.getColumnIndexOrThrow(_cursor, "sstid");
          final int _cursorIndexOfSstt = CursorUtil.getColumnIndexOrThrow(_cursor, "sstt");
          final int _cursorIndexOfMu = CursorUtil.getColumnIndexOrThrow(_cursor, "mu");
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
          // No matches produces an empty list, so an observer can tell "no results" apart from
          // "not yet emitted".
          final List<TspBodyItem> _result = new ArrayList<TspBodyItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TspBodyItem _item;
            final int _tmpStuffId;
            _tmpStuffId = _cursor.getInt(_cursorIndexOfStuffId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            if (_cursor.isNull(_cursorIndexOfDis)) {
              _tmpDis = null;
            } else {
              _tmpDis = _cursor.getDouble(_cursorIndexOfDis);
            }
            final Double _tmpAdis;
            if (_cursor.isNull(_cursorIndexOfAdis)) {
              _tmpAdis = null;
            } else {
              _tmpAdis = _cursor.getDouble(_cursorIndexOfAdis);
            }
            final Double _tmpVra;
            if (_cursor.isNull(_cursorIndexOfVra)) {
              _tmpVra = null;
            } else {
              _tmpVra = _cursor.getDouble(_cursorIndexOfVra);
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
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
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
              // sstt is the column the WHERE clause filters on, so in every emitted item it is
              // either non-null and contains the keyword, or the row would not have been returned.
              _tmpSstt = _cursor.getString(_cursorIndexOfSstt);
            }
            final String _tmpMu;
            if (_cursor.isNull(_cursorIndexOfMu)) {
              _tmpMu = null;
            } else {
              _tmpMu = _cursor.getString(_cursorIndexOfMu);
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
            final List<ErrorWarningItem> _tmpErrors;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfErrors);
            }
            // Decoding errors follows the same null pass-through as the other readers, so a NULL
            // column reaches fromString unchanged.
            _tmpErrors = __errorsItemListConverter.fromString(_tmp);
            final Integer _tmpFavoriteStuffId;
            if (_cursor.isNull(_cursorIndexOfFavoriteStuffId)) {
              _tmpFavoriteStuffId = null;
            } else {
              _tmpFavoriteStuffId = _cursor.getInt(_cursorIndexOfFavoriteStuffId);
            }
            // Same positional constructor call as the other readers; all four calls and both bind
            // methods share one column order.
            _item = new TspBodyItem(_tmpStuffId,_tmpId,_tmpAm,_tmpPrdis,_tmpDis,_tmpAdis,_tmpVra,_tmpVam,_tmpTsstam,_tmpFee,_tmpSstid,_tmpSstt,_tmpMu,_tmpCfee,_tmpCut,_tmpExr,_tmpOdt,_tmpOdr,_tmpOdam,_tmpOlt,_tmpOlr,_tmpOlam,_tmpConsfee,_tmpSpro,_tmpBros,_tmpTcpbs,_tmpCop,_tmpBsrn,_tmpVop,_tmpNw,_tmpSsrv,_tmpSscv,_tmpCpr,_tmpCui,_tmpSovat,_tmpDate,_tmpTaxableOrFree,_tmpSpecialOrGeneral,_tmpVat,_tmpType,_tmpExpirationDate,_tmpVatCustomPurposes,_tmpRunDate,_tmpAmMax,_tmpErrors,_tmpFavoriteStuffId);
            _result.add(_item);
          }
          // Each search emission returns a new list object, so observers can compare successive
          // emissions by reference.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query holding the bound keyword once this Flow's Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converters that must be supplied to the database from outside. It is empty
  // because ErrorsItemListConverter is created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
