/*
 * Defines the Room database class that owns the app's SQLite file, its fourteen tables and twelve
 * DAOs. createOpenHelper wraps a delegate in RoomOpenHelper at schema version 28. The delegate
 * creates or drops every table, turns on foreign keys and starts the invalidation tracker each
 * time the file opens, and checks the stored table shapes against the expected ones.
 * createInvalidationTracker registers the same fourteen table names for change notifications, and
 * clearAllTables empties them in one transaction. The rest supplies type-converter and
 * auto-migration metadata and lazily builds one DAO instance per type, shared by all callers.
 * Table names, column lists, indices and keys must agree across createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, or opening or clearing the
 * database fails.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.tordarex.data.local.db.dao.DraftedInvoiceRequestsDao;
import ir.tordarex.data.local.db.dao.DraftedInvoiceRequestsDao_Impl;
import ir.tordarex.data.local.db.dao.FavoriteBuyerDao;
import ir.tordarex.data.local.db.dao.FavoriteBuyerDao_Impl;
import ir.tordarex.data.local.db.dao.FavoriteStuffCategoryDao;
import ir.tordarex.data.local.db.dao.FavoriteStuffCategoryDao_Impl;
import ir.tordarex.data.local.db.dao.FavoriteStuffDao;
import ir.tordarex.data.local.db.dao.FavoriteStuffDao_Impl;
import ir.tordarex.data.local.db.dao.ForminatorCacheDao;
import ir.tordarex.data.local.db.dao.ForminatorCacheDao_Impl;
import ir.tordarex.data.local.db.dao.GS1ResponseDao;
import ir.tordarex.data.local.db.dao.GS1ResponseDao_Impl;
import ir.tordarex.data.local.db.dao.KeyValueDao;
import ir.tordarex.data.local.db.dao.KeyValueDao_Impl;
import ir.tordarex.data.local.db.dao.QueuedInvoiceRequestsDao;
import ir.tordarex.data.local.db.dao.QueuedInvoiceRequestsDao_Impl;
import ir.tordarex.data.local.db.dao.StockDao;
import ir.tordarex.data.local.db.dao.StockDao_Impl;
import ir.tordarex.data.local.db.dao.StuffItemDao;
import ir.tordarex.data.local.db.dao.StuffItemDao_Impl;
import ir.tordarex.data.local.db.dao.TaxPayerDao;
import ir.tordarex.data.local.db.dao.TaxPayerDao_Impl;
import ir.tordarex.data.local.db.dao.TemporaryInvoiceDao;
import ir.tordarex.data.local.db.dao.TemporaryInvoiceDao_Impl;
import ir.tordarex.data.local.db.migrations.DefaultAutoMigrationSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind the abstract Database type. Room instantiates it, calls
 * createOpenHelper and createInvalidationTracker while initialising, and after that callers reach
 * the tables through the DAO accessors at the end of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each DAO field stays null until its accessor first runs and then holds that one instance for
  // the life of the database. The fields are volatile so a thread that skips the lock in the
  // accessor still sees a fully built object.
  private volatile TemporaryInvoiceDao _temporaryInvoiceDao;

  private volatile StuffItemDao _stuffItemDao;

  private volatile FavoriteStuffDao _favoriteStuffDao;

  private volatile QueuedInvoiceRequestsDao _queuedInvoiceRequestsDao;

  private volatile DraftedInvoiceRequestsDao _draftedInvoiceRequestsDao;

  private volatile FavoriteBuyerDao _favoriteBuyerDao;

  private volatile TaxPayerDao _taxPayerDao;

  private volatile ForminatorCacheDao _forminatorCacheDao;

  private volatile FavoriteStuffCategoryDao _favoriteStuffCategoryDao;

  private volatile StockDao _stockDao;

  private volatile GS1ResponseDao _gS1ResponseDao;

  private volatile KeyValueDao _keyValueDao;

  // Builds the SQLite open helper. Its callback is a RoomOpenHelper around an anonymous delegate
  // that knows this schema, plus two hash strings. On open, RoomOpenHelper compares the hash
  // stored in room_master_table with the first string. It then decides between create, migrate and
  // validate, and calls the delegate methods below in that order.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 28 passed to the delegate is the schema version this code expects. A file at a lower
    // version is brought up through the migrations Room holds, including the eight auto-migrations
    // listed further down, before validation runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(28) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so a table that is already present is left as it is
      // rather than raising an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is a nullable INTEGER primary key, which SQLite treats as the rowid. Inserting a row
        // with a null id makes SQLite assign the next rowid instead of storing null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_invoices_cache` (`id` INTEGER, `pei` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT, PRIMARY KEY(`id`))");
        // key is TEXT NOT NULL and the sole primary key, so the table holds one row per key. A
        // second insert with the same key conflicts unless the DAO replaces or ignores it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_store` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // stuff_id is an AUTOINCREMENT rowid, so ids of deleted rows are not reused. Of the
        // remaining 45 columns only id, odr, olr and amMax are NOT NULL, and the validation map
        // for stuff_item must flag exactly those.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stuff_item` (`stuff_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, `vra` REAL, `vam` REAL, `tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, `mu` TEXT, `cfee` REAL, `cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER NOT NULL, `odam` REAL, `olt` TEXT, `olr` INTEGER NOT NULL, `olam` REAL, `consfee` REAL, `spro` REAL, `bros` REAL, `tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, `sscv` REAL, `cpr` REAL, `cui` REAL, `sovat` REAL, `date` TEXT, `taxableOrFree` TEXT, `specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, `vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL NOT NULL, `errors` TEXT, `favoriteStuffId` INTEGER)");
        // favorite_stuff repeats the stuff_item columns after its own fav_ prefixed ones, but here
        // odr, olr and amMax allow null. A value copied from this table into stuff_item therefore
        // needs those three filled in first, or the NOT NULL checks reject the insert. Deleting a
        // stock row sets stock_id to null here, as long as foreign keys are enabled on the
        // connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_stuff` (`favSstt` TEXT, `favSstid` TEXT, `refSstid` TEXT, `fav_fee` REAL, `fav_dis` REAL, `fav_mu` TEXT, `fav_id` INTEGER, `favImage` TEXT, `fav_vra` REAL, `stock_id` INTEGER, `stuff_id` INTEGER, `id` TEXT, `am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, `vra` REAL, `vam` REAL, `tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, `mu` TEXT, `cfee` REAL, `cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER, `odam` REAL, `olt` TEXT, `olr` INTEGER, `olam` REAL, `consfee` REAL, `spro` REAL, `bros` REAL, `tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, `sscv` REAL, `cpr` REAL, `cui` REAL, `sovat` REAL, `date` TEXT, `taxableOrFree` TEXT, `specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, `vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL, `errors` TEXT, `favoriteStuffId` INTEGER, PRIMARY KEY(`fav_id`), FOREIGN KEY(`stock_id`) REFERENCES `stock`(`stock_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Both favorite_stuff indices must exist with these exact names and uniqueness flags,
        // because onValidateSchema compares the index set and fails on any difference.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_stuff_fav_id` ON `favorite_stuff` (`fav_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_stuff_stock_id` ON `favorite_stuff` (`stock_id`)");
        // draftId is an AUTOINCREMENT primary key that is not declared NOT NULL, so inserting null
        // lets SQLite choose the id. abandonedStep, isPinned and dontAskAgain must always be
        // supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `drafted_submit_invoice_request_item` (`draftId` INTEGER PRIMARY KEY AUTOINCREMENT, `temporaryId` INTEGER, `invoiceCounter` INTEGER, `abandonedStep` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `dontAskAgain` INTEGER NOT NULL, `draftIdentifier` INTEGER, `encryptedPayload` TEXT, `intaStatus` TEXT, `id` TEXT, `status` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT, `pei` TEXT)");
        // Unlike submit_invoice_request below, the queued table keeps its own AUTOINCREMENT id and
        // carries invoiceId as a plain nullable column. Several queued rows may therefore share
        // one invoiceId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `queued_submit_invoice_request_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceId` INTEGER, `pei` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `submit_invoice_request` (`invoiceId` INTEGER PRIMARY KEY AUTOINCREMENT, `pei` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT)");
        // The buyer id is a nullable INTEGER primary key, which makes it a rowid alias, so a null
        // id receives a generated value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_buyer` (`id` INTEGER, `favName` TEXT, `favPhone` TEXT, `bpn` TEXT, `bbc` TEXT, `bpc` TEXT, `tob` INTEGER, `bid` TEXT, `tinb` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_config` (`id` INTEGER, `backendUserInty` INTEGER, `backendUserInp` INTEGER, `userFt` INTEGER, `userBillid` TEXT, `userCrn` TEXT, `showFavoriteStuffsInCart` INTEGER, `showCategorizedStuffsInCart` INTEGER, `inventoryManagementEnabled` INTEGER, `userBros` REAL, `userConsfee` REAL, `userSpro` REAL, `sendToIntaApproval` INTEGER, `printerDpi` INTEGER, `printerWidthMM` REAL, `printerIpAddr` TEXT, `printerPort` INTEGER, `printFromExternal` INTEGER, PRIMARY KEY(`id`))");
        // The primary key is the pair (inty, inp) and all three columns are NOT NULL. Storing a
        // second form for the same pair conflicts rather than adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `forminator_cache` (`inty` INTEGER NOT NULL, `inp` INTEGER NOT NULL, `form` TEXT NOT NULL, PRIMARY KEY(`inty`, `inp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT NOT NULL)");
        // The unique index on categoryName rejects a second category with the same name, so
        // inserts must handle that conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_categoryName` ON `category` (`categoryName`)");
        // Links favourites to categories many-to-many. stuff_id points at favorite_stuff.fav_id,
        // not at stuff_item. Both keys cascade on delete, so removing a category or a favourite
        // also removes its link rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_favorite_stuff_cross_ref` (`stuff_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, PRIMARY KEY(`stuff_id`, `category_id`), FOREIGN KEY(`category_id`) REFERENCES `category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stuff_id`) REFERENCES `favorite_stuff`(`fav_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_stuff_id` ON `category_favorite_stuff_cross_ref` (`stuff_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_category_id` ON `category_favorite_stuff_cross_ref` (`category_id`)");
        // stock has no foreign key of its own. The only declared link runs from
        // favorite_stuff.stock_id to stock.stock_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock` (`stock_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stock_count` INTEGER, `favorite_stuff_id` INTEGER)");
        // The unique index allows at most one stock row per non-null favorite_stuff_id. SQLite
        // lets any number of rows hold null in a unique column.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stock_favorite_stuff_id` ON `stock` (`favorite_stuff_id`)");
        // sstid is INTEGER here, while stuff_item and favorite_stuff declare sstid as TEXT. Values
        // moving between these tables change storage class accordingly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gs1_response` (`vra` REAL, `sstid` INTEGER, `sstt` TEXT, `remoteId` INTEGER, `stuffOrService` TEXT, `type` TEXT, `editDate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refBarcode` TEXT)");
        // room_master_table holds the schema identity hash in a single row with id 42.
        // RoomOpenHelper reads that row on open and compares it with the first hash string passed
        // to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row even when this runs again after a destructive rebuild.
        // The value written must equal the first hash given to RoomOpenHelper, or the next open
        // reports a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff734d25fa2ea640c7cab6f9b8ea034b')");
      }

      // Used when Room falls back to a destructive migration: every table is dropped, registered
      // callbacks are told, and Room then calls createAllTables to rebuild an empty schema. All
      // data in these fourteen tables is lost on this path.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `temporary_invoices_cache`");
        db.execSQL("DROP TABLE IF EXISTS `key_value_store`");
        db.execSQL("DROP TABLE IF EXISTS `stuff_item`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_stuff`");
        db.execSQL("DROP TABLE IF EXISTS `drafted_submit_invoice_request_item`");
        db.execSQL("DROP TABLE IF EXISTS `queued_submit_invoice_request_item`");
        db.execSQL("DROP TABLE IF EXISTS `submit_invoice_request`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_buyer`");
        db.execSQL("DROP TABLE IF EXISTS `user_config`");
        db.execSQL("DROP TABLE IF EXISTS `forminator_cache`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `category_favorite_stuff_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `stock`");
        db.execSQL("DROP TABLE IF EXISTS `gs1_response`");
        // mCallbacks is read once into a local so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only after createAllTables on a new file, so callbacks can seed data into empty
      // tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called on every open, after any create or migrate step has finished. The order matters:
      // the database reference must be stored before the tracker and the callbacks use it, and
      // foreign keys must be on before any DAO writes.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is the connection the base class hands to DAOs and the invalidation tracker.
        // It must be set before internalInitInvalidationTracker reads it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later writes to the fourteen
        // registered tables can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run last so they see a connection that already has foreign keys on and the
            // tracker ready.
            _callback.onOpen(db);
          }
        }
      }

      // Before migrations run, removes any FTS content-sync triggers Room may have created, so
      // schema changes are not blocked by them. No FTS tables are declared here.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is recreated after migration, because this schema has no FTS tables or views whose
      // triggers would need restoring.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the open file table by table. For each table it builds the expected TableInfo,
      // reads the real one with TableInfo.read, and returns a failed result naming the table and
      // entity with both descriptions at the first mismatch. For example, if a migration left
      // stuff_item.odr nullable, the notNull flag differs, equals returns false and the rest is
      // skipped. RoomOpenHelper treats a failed result as an error during open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map's capacity matches the number of columns put into it. Comparison is by the whole
        // map, so an extra or missing column in the file fails.
        final HashMap<String, TableInfo.Column> _columnsTemporaryInvoicesCache = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type affinity, notNull, primary-key position and default
        // value. Position 1 marks the first primary-key column and 0 marks a column outside the
        // key. A null default means the file must declare no default either.
        _columnsTemporaryInvoicesCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryInvoicesCache.put("pei", new TableInfo.Column("pei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryInvoicesCache.put("bei", new TableInfo.Column("bei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryInvoicesCache.put("eei", new TableInfo.Column("eei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryInvoicesCache.put("hei", new TableInfo.Column("hei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set still takes part in the comparison: a foreign key or index present in the
        // file but absent here makes equals return false.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryInvoicesCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryInvoicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryInvoicesCache = new TableInfo("temporary_invoices_cache", _columnsTemporaryInvoicesCache, _foreignKeysTemporaryInvoicesCache, _indicesTemporaryInvoicesCache);
        // Reads the live table definition from the file. A missing table yields an empty
        // description, which never equals the expected one, so validation fails with a Found
        // section that has no columns.
        final TableInfo _existingTemporaryInvoicesCache = TableInfo.read(db, "temporary_invoices_cache");
        if (!_infoTemporaryInvoicesCache.equals(_existingTemporaryInvoicesCache)) {
          return new RoomOpenHelper.ValidationResult(false, "temporary_invoices_cache(ir.tordarex.data.model.entity.TemporaryInvoiceEntity).\n"
                  + " Expected:\n" + _infoTemporaryInvoicesCache + "\n"
                  + " Found:\n" + _existingTemporaryInvoicesCache);
        }
        // The key column is flagged notNull and primary-key position 1, matching the TEXT NOT NULL
        // primary key in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsKeyValueStore = new HashMap<String, TableInfo.Column>(2);
        _columnsKeyValueStore.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueStore.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValueStore = new TableInfo("key_value_store", _columnsKeyValueStore, _foreignKeysKeyValueStore, _indicesKeyValueStore);
        final TableInfo _existingKeyValueStore = TableInfo.read(db, "key_value_store");
        if (!_infoKeyValueStore.equals(_existingKeyValueStore)) {
          return new RoomOpenHelper.ValidationResult(false, "key_value_store(ir.tordarex.data.model.entity.KeyValueEntity).\n"
                  + " Expected:\n" + _infoKeyValueStore + "\n"
                  + " Found:\n" + _existingKeyValueStore);
        }
        // Exactly four columns are flagged notNull here: stuff_id, id, odr and amMax are checked
        // together with olr further down. These flags must match the CREATE statement for
        // stuff_item exactly.
        final HashMap<String, TableInfo.Column> _columnsStuffItem = new HashMap<String, TableInfo.Column>(46);
        _columnsStuffItem.put("stuff_id", new TableInfo.Column("stuff_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("am", new TableInfo.Column("am", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("prdis", new TableInfo.Column("prdis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("dis", new TableInfo.Column("dis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("adis", new TableInfo.Column("adis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("vra", new TableInfo.Column("vra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("vam", new TableInfo.Column("vam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("tsstam", new TableInfo.Column("tsstam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("fee", new TableInfo.Column("fee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("sstid", new TableInfo.Column("sstid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("sstt", new TableInfo.Column("sstt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("mu", new TableInfo.Column("mu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("cfee", new TableInfo.Column("cfee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("cut", new TableInfo.Column("cut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("exr", new TableInfo.Column("exr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("odt", new TableInfo.Column("odt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // odr is the first of the three numeric columns with notNull true. An existing file in
        // which a migration left odr nullable fails here.
        _columnsStuffItem.put("odr", new TableInfo.Column("odr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("odam", new TableInfo.Column("odam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("olt", new TableInfo.Column("olt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("olr", new TableInfo.Column("olr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("olam", new TableInfo.Column("olam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("consfee", new TableInfo.Column("consfee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("spro", new TableInfo.Column("spro", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("bros", new TableInfo.Column("bros", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("tcpbs", new TableInfo.Column("tcpbs", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("cop", new TableInfo.Column("cop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("bsrn", new TableInfo.Column("bsrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("vop", new TableInfo.Column("vop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("nw", new TableInfo.Column("nw", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("ssrv", new TableInfo.Column("ssrv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("sscv", new TableInfo.Column("sscv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("cpr", new TableInfo.Column("cpr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("cui", new TableInfo.Column("cui", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("sovat", new TableInfo.Column("sovat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("taxableOrFree", new TableInfo.Column("taxableOrFree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("specialOrGeneral", new TableInfo.Column("specialOrGeneral", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("vat", new TableInfo.Column("vat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("vatCustomPurposes", new TableInfo.Column("vatCustomPurposes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("runDate", new TableInfo.Column("runDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // amMax carries notNull true here but false in favorite_stuff, mirroring the two CREATE
        // statements.
        _columnsStuffItem.put("amMax", new TableInfo.Column("amMax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("errors", new TableInfo.Column("errors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuffItem.put("favoriteStuffId", new TableInfo.Column("favoriteStuffId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stuff_item has no foreign keys or indices, so both sets stay empty, and any index added
        // to the file without being added here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStuffItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStuffItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStuffItem = new TableInfo("stuff_item", _columnsStuffItem, _foreignKeysStuffItem, _indicesStuffItem);
        final TableInfo _existingStuffItem = TableInfo.read(db, "stuff_item");
        if (!_infoStuffItem.equals(_existingStuffItem)) {
          return new RoomOpenHelper.ValidationResult(false, "stuff_item(ir.tordarex.data.model.entity.TspBodyItem).\n"
                  + " Expected:\n" + _infoStuffItem + "\n"
                  + " Found:\n" + _existingStuffItem);
        }
        // fav_id is the primary key at position 1 but flagged notNull false. That matches the
        // CREATE statement, where fav_id is declared only as INTEGER inside PRIMARY KEY(fav_id).
        final HashMap<String, TableInfo.Column> _columnsFavoriteStuff = new HashMap<String, TableInfo.Column>(56);
        _columnsFavoriteStuff.put("favSstt", new TableInfo.Column("favSstt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("favSstid", new TableInfo.Column("favSstid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("refSstid", new TableInfo.Column("refSstid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fav_fee", new TableInfo.Column("fav_fee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fav_dis", new TableInfo.Column("fav_dis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fav_mu", new TableInfo.Column("fav_mu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fav_id", new TableInfo.Column("fav_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("favImage", new TableInfo.Column("favImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fav_vra", new TableInfo.Column("fav_vra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("stock_id", new TableInfo.Column("stock_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("stuff_id", new TableInfo.Column("stuff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("am", new TableInfo.Column("am", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("prdis", new TableInfo.Column("prdis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("dis", new TableInfo.Column("dis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("adis", new TableInfo.Column("adis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("vra", new TableInfo.Column("vra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("vam", new TableInfo.Column("vam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("tsstam", new TableInfo.Column("tsstam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("fee", new TableInfo.Column("fee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("sstid", new TableInfo.Column("sstid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("sstt", new TableInfo.Column("sstt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("mu", new TableInfo.Column("mu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("cfee", new TableInfo.Column("cfee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("cut", new TableInfo.Column("cut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("exr", new TableInfo.Column("exr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("odt", new TableInfo.Column("odt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("odr", new TableInfo.Column("odr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("odam", new TableInfo.Column("odam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("olt", new TableInfo.Column("olt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("olr", new TableInfo.Column("olr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("olam", new TableInfo.Column("olam", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("consfee", new TableInfo.Column("consfee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("spro", new TableInfo.Column("spro", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("bros", new TableInfo.Column("bros", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("tcpbs", new TableInfo.Column("tcpbs", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("cop", new TableInfo.Column("cop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("bsrn", new TableInfo.Column("bsrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("vop", new TableInfo.Column("vop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("nw", new TableInfo.Column("nw", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("ssrv", new TableInfo.Column("ssrv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("sscv", new TableInfo.Column("sscv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("cpr", new TableInfo.Column("cpr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("cui", new TableInfo.Column("cui", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("sovat", new TableInfo.Column("sovat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("taxableOrFree", new TableInfo.Column("taxableOrFree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("specialOrGeneral", new TableInfo.Column("specialOrGeneral", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("vat", new TableInfo.Column("vat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("vatCustomPurposes", new TableInfo.Column("vatCustomPurposes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("runDate", new TableInfo.Column("runDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("amMax", new TableInfo.Column("amMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("errors", new TableInfo.Column("errors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteStuff.put("favoriteStuffId", new TableInfo.Column("favoriteStuffId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteStuff = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Here deleting from stock sets
        // favorite_stuff.stock_id to null, and updates take no action.
        _foreignKeysFavoriteStuff.add(new TableInfo.ForeignKey("stock", "SET NULL", "NO ACTION", Arrays.asList("stock_id"), Arrays.asList("stock_id")));
        final HashSet<TableInfo.Index> _indicesFavoriteStuff = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders. The fav_id index is
        // unique and the stock_id index is not, matching createAllTables.
        _indicesFavoriteStuff.add(new TableInfo.Index("index_favorite_stuff_fav_id", true, Arrays.asList("fav_id"), Arrays.asList("ASC")));
        _indicesFavoriteStuff.add(new TableInfo.Index("index_favorite_stuff_stock_id", false, Arrays.asList("stock_id"), Arrays.asList("ASC")));
        final TableInfo _infoFavoriteStuff = new TableInfo("favorite_stuff", _columnsFavoriteStuff, _foreignKeysFavoriteStuff, _indicesFavoriteStuff);
        final TableInfo _existingFavoriteStuff = TableInfo.read(db, "favorite_stuff");
        if (!_infoFavoriteStuff.equals(_existingFavoriteStuff)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_stuff(ir.tordarex.data.model.entity.FavoriteStuffEntity).\n"
                  + " Expected:\n" + _infoFavoriteStuff + "\n"
                  + " Found:\n" + _existingFavoriteStuff);
        }
        // Three columns here are notNull: abandonedStep, isPinned and dontAskAgain. draftId is the
        // primary key but nullable, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDraftedSubmitInvoiceRequestItem = new HashMap<String, TableInfo.Column>(15);
        _columnsDraftedSubmitInvoiceRequestItem.put("draftId", new TableInfo.Column("draftId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("temporaryId", new TableInfo.Column("temporaryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("invoiceCounter", new TableInfo.Column("invoiceCounter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("abandonedStep", new TableInfo.Column("abandonedStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("dontAskAgain", new TableInfo.Column("dontAskAgain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("draftIdentifier", new TableInfo.Column("draftIdentifier", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("encryptedPayload", new TableInfo.Column("encryptedPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("intaStatus", new TableInfo.Column("intaStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("bei", new TableInfo.Column("bei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("eei", new TableInfo.Column("eei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("hei", new TableInfo.Column("hei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftedSubmitInvoiceRequestItem.put("pei", new TableInfo.Column("pei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftedSubmitInvoiceRequestItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftedSubmitInvoiceRequestItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftedSubmitInvoiceRequestItem = new TableInfo("drafted_submit_invoice_request_item", _columnsDraftedSubmitInvoiceRequestItem, _foreignKeysDraftedSubmitInvoiceRequestItem, _indicesDraftedSubmitInvoiceRequestItem);
        final TableInfo _existingDraftedSubmitInvoiceRequestItem = TableInfo.read(db, "drafted_submit_invoice_request_item");
        if (!_infoDraftedSubmitInvoiceRequestItem.equals(_existingDraftedSubmitInvoiceRequestItem)) {
          return new RoomOpenHelper.ValidationResult(false, "drafted_submit_invoice_request_item(ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity).\n"
                  + " Expected:\n" + _infoDraftedSubmitInvoiceRequestItem + "\n"
                  + " Found:\n" + _existingDraftedSubmitInvoiceRequestItem);
        }
        // Unlike the other invoice tables, queued rows have a notNull primary key id, because the
        // CREATE statement declares it NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsQueuedSubmitInvoiceRequestItem = new HashMap<String, TableInfo.Column>(6);
        _columnsQueuedSubmitInvoiceRequestItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueuedSubmitInvoiceRequestItem.put("invoiceId", new TableInfo.Column("invoiceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueuedSubmitInvoiceRequestItem.put("pei", new TableInfo.Column("pei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueuedSubmitInvoiceRequestItem.put("bei", new TableInfo.Column("bei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueuedSubmitInvoiceRequestItem.put("eei", new TableInfo.Column("eei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueuedSubmitInvoiceRequestItem.put("hei", new TableInfo.Column("hei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueuedSubmitInvoiceRequestItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueuedSubmitInvoiceRequestItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueuedSubmitInvoiceRequestItem = new TableInfo("queued_submit_invoice_request_item", _columnsQueuedSubmitInvoiceRequestItem, _foreignKeysQueuedSubmitInvoiceRequestItem, _indicesQueuedSubmitInvoiceRequestItem);
        final TableInfo _existingQueuedSubmitInvoiceRequestItem = TableInfo.read(db, "queued_submit_invoice_request_item");
        if (!_infoQueuedSubmitInvoiceRequestItem.equals(_existingQueuedSubmitInvoiceRequestItem)) {
          return new RoomOpenHelper.ValidationResult(false, "queued_submit_invoice_request_item(ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity).\n"
                  + " Expected:\n" + _infoQueuedSubmitInvoiceRequestItem + "\n"
                  + " Found:\n" + _existingQueuedSubmitInvoiceRequestItem);
        }
        // invoiceId is the nullable AUTOINCREMENT primary key of submit_invoice_request.
        final HashMap<String, TableInfo.Column> _columnsSubmitInvoiceRequest = new HashMap<String, TableInfo.Column>(5);
        _columnsSubmitInvoiceRequest.put("invoiceId", new TableInfo.Column("invoiceId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmitInvoiceRequest.put("pei", new TableInfo.Column("pei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmitInvoiceRequest.put("bei", new TableInfo.Column("bei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmitInvoiceRequest.put("eei", new TableInfo.Column("eei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmitInvoiceRequest.put("hei", new TableInfo.Column("hei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubmitInvoiceRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubmitInvoiceRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubmitInvoiceRequest = new TableInfo("submit_invoice_request", _columnsSubmitInvoiceRequest, _foreignKeysSubmitInvoiceRequest, _indicesSubmitInvoiceRequest);
        final TableInfo _existingSubmitInvoiceRequest = TableInfo.read(db, "submit_invoice_request");
        if (!_infoSubmitInvoiceRequest.equals(_existingSubmitInvoiceRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "submit_invoice_request(ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity).\n"
                  + " Expected:\n" + _infoSubmitInvoiceRequest + "\n"
                  + " Found:\n" + _existingSubmitInvoiceRequest);
        }
        // Only id is part of the key, and every favorite_buyer column, including the key, is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsFavoriteBuyer = new HashMap<String, TableInfo.Column>(9);
        _columnsFavoriteBuyer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("favName", new TableInfo.Column("favName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("favPhone", new TableInfo.Column("favPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("bpn", new TableInfo.Column("bpn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("bbc", new TableInfo.Column("bbc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("bpc", new TableInfo.Column("bpc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("tob", new TableInfo.Column("tob", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("bid", new TableInfo.Column("bid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteBuyer.put("tinb", new TableInfo.Column("tinb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteBuyer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteBuyer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteBuyer = new TableInfo("favorite_buyer", _columnsFavoriteBuyer, _foreignKeysFavoriteBuyer, _indicesFavoriteBuyer);
        final TableInfo _existingFavoriteBuyer = TableInfo.read(db, "favorite_buyer");
        if (!_infoFavoriteBuyer.equals(_existingFavoriteBuyer)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_buyer(ir.tordarex.data.model.entity.FavoriteBuyerEntity).\n"
                  + " Expected:\n" + _infoFavoriteBuyer + "\n"
                  + " Found:\n" + _existingFavoriteBuyer);
        }
        // user_config has eighteen nullable columns with id as the primary key. An open fails if a
        // migration adds, renames or retypes any of them without matching this map.
        final HashMap<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(18);
        _columnsUserConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("backendUserInty", new TableInfo.Column("backendUserInty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("backendUserInp", new TableInfo.Column("backendUserInp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userFt", new TableInfo.Column("userFt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userBillid", new TableInfo.Column("userBillid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userCrn", new TableInfo.Column("userCrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("showFavoriteStuffsInCart", new TableInfo.Column("showFavoriteStuffsInCart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("showCategorizedStuffsInCart", new TableInfo.Column("showCategorizedStuffsInCart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("inventoryManagementEnabled", new TableInfo.Column("inventoryManagementEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userBros", new TableInfo.Column("userBros", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userConsfee", new TableInfo.Column("userConsfee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("userSpro", new TableInfo.Column("userSpro", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("sendToIntaApproval", new TableInfo.Column("sendToIntaApproval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("printerDpi", new TableInfo.Column("printerDpi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("printerWidthMM", new TableInfo.Column("printerWidthMM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("printerIpAddr", new TableInfo.Column("printerIpAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("printerPort", new TableInfo.Column("printerPort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("printFromExternal", new TableInfo.Column("printFromExternal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserConfig = new TableInfo("user_config", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
        final TableInfo _existingUserConfig = TableInfo.read(db, "user_config");
        if (!_infoUserConfig.equals(_existingUserConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "user_config(ir.tordarex.data.model.entity.UserConfigEntity).\n"
                  + " Expected:\n" + _infoUserConfig + "\n"
                  + " Found:\n" + _existingUserConfig);
        }
        // inty is primary-key position 1 and inp is position 2. Swapping the order in PRIMARY
        // KEY(inty, inp) would change the positions and fail validation even with the same
        // columns.
        final HashMap<String, TableInfo.Column> _columnsForminatorCache = new HashMap<String, TableInfo.Column>(3);
        _columnsForminatorCache.put("inty", new TableInfo.Column("inty", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForminatorCache.put("inp", new TableInfo.Column("inp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForminatorCache.put("form", new TableInfo.Column("form", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForminatorCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForminatorCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForminatorCache = new TableInfo("forminator_cache", _columnsForminatorCache, _foreignKeysForminatorCache, _indicesForminatorCache);
        final TableInfo _existingForminatorCache = TableInfo.read(db, "forminator_cache");
        if (!_infoForminatorCache.equals(_existingForminatorCache)) {
          return new RoomOpenHelper.ValidationResult(false, "forminator_cache(ir.tordarex.data.model.entity.ForminatorCacheEntity).\n"
                  + " Expected:\n" + _infoForminatorCache + "\n"
                  + " Found:\n" + _existingForminatorCache);
        }
        // category has one unique index on categoryName, and validation requires the file to carry
        // it under exactly this name.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        _indicesCategory.add(new TableInfo.Index("index_category_categoryName", true, Arrays.asList("categoryName"), Arrays.asList("ASC")));
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Both link columns are notNull and form the composite key stuff_id then category_id, in
        // that position order.
        final HashMap<String, TableInfo.Column> _columnsCategoryFavoriteStuffCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryFavoriteStuffCrossRef.put("stuff_id", new TableInfo.Column("stuff_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryFavoriteStuffCrossRef.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryFavoriteStuffCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        // Cascade on delete from category, with no action on update, matching the first FOREIGN
        // KEY clause in the CREATE statement.
        _foreignKeysCategoryFavoriteStuffCrossRef.add(new TableInfo.ForeignKey("category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        // The local column is stuff_id but the referenced column is fav_id, so renaming either
        // side must be reflected here.
        _foreignKeysCategoryFavoriteStuffCrossRef.add(new TableInfo.ForeignKey("favorite_stuff", "CASCADE", "NO ACTION", Arrays.asList("stuff_id"), Arrays.asList("fav_id")));
        final HashSet<TableInfo.Index> _indicesCategoryFavoriteStuffCrossRef = new HashSet<TableInfo.Index>(2);
        _indicesCategoryFavoriteStuffCrossRef.add(new TableInfo.Index("index_category_favorite_stuff_cross_ref_stuff_id", false, Arrays.asList("stuff_id"), Arrays.asList("ASC")));
        _indicesCategoryFavoriteStuffCrossRef.add(new TableInfo.Index("index_category_favorite_stuff_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategoryFavoriteStuffCrossRef = new TableInfo("category_favorite_stuff_cross_ref", _columnsCategoryFavoriteStuffCrossRef, _foreignKeysCategoryFavoriteStuffCrossRef, _indicesCategoryFavoriteStuffCrossRef);
        final TableInfo _existingCategoryFavoriteStuffCrossRef = TableInfo.read(db, "category_favorite_stuff_cross_ref");
        if (!_infoCategoryFavoriteStuffCrossRef.equals(_existingCategoryFavoriteStuffCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "category_favorite_stuff_cross_ref(ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef).\n"
                  + " Expected:\n" + _infoCategoryFavoriteStuffCrossRef + "\n"
                  + " Found:\n" + _existingCategoryFavoriteStuffCrossRef);
        }
        // stock_id is a notNull AUTOINCREMENT key. stock_count and favorite_stuff_id are nullable.
        final HashMap<String, TableInfo.Column> _columnsStock = new HashMap<String, TableInfo.Column>(3);
        _columnsStock.put("stock_id", new TableInfo.Column("stock_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStock.put("stock_count", new TableInfo.Column("stock_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStock.put("favorite_stuff_id", new TableInfo.Column("favorite_stuff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStock = new HashSet<TableInfo.Index>(1);
        // The unique index on favorite_stuff_id is the only constraint limiting how many stock
        // rows point at one favourite.
        _indicesStock.add(new TableInfo.Index("index_stock_favorite_stuff_id", true, Arrays.asList("favorite_stuff_id"), Arrays.asList("ASC")));
        final TableInfo _infoStock = new TableInfo("stock", _columnsStock, _foreignKeysStock, _indicesStock);
        final TableInfo _existingStock = TableInfo.read(db, "stock");
        if (!_infoStock.equals(_existingStock)) {
          return new RoomOpenHelper.ValidationResult(false, "stock(ir.tordarex.data.model.entity.StockEntity).\n"
                  + " Expected:\n" + _infoStock + "\n"
                  + " Found:\n" + _existingStock);
        }
        // In gs1_response the primary key is the notNull id column. vra, sstid and the other data
        // columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsGs1Response = new HashMap<String, TableInfo.Column>(9);
        _columnsGs1Response.put("vra", new TableInfo.Column("vra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("sstid", new TableInfo.Column("sstid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("sstt", new TableInfo.Column("sstt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("stuffOrService", new TableInfo.Column("stuffOrService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("editDate", new TableInfo.Column("editDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGs1Response.put("refBarcode", new TableInfo.Column("refBarcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGs1Response = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGs1Response = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGs1Response = new TableInfo("gs1_response", _columnsGs1Response, _foreignKeysGs1Response, _indicesGs1Response);
        final TableInfo _existingGs1Response = TableInfo.read(db, "gs1_response");
        if (!_infoGs1Response.equals(_existingGs1Response)) {
          return new RoomOpenHelper.ValidationResult(false, "gs1_response(ir.tordarex.data.model.entity.GS1ResponseEntity).\n"
                  + " Expected:\n" + _infoGs1Response + "\n"
                  + " Found:\n" + _existingGs1Response);
        }
        // Reached only when all fourteen tables matched; RoomOpenHelper then completes the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff734d25fa2ea640c7cab6f9b8ea034b", "26e04c22c7ba4b8c11dcd741d2fce389");
    // Passes the context, the file name from Room's configuration and the callback above to the
    // configured factory. With a null name the helper opens an in-memory database instead of a
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No FTS shadow tables or views exist, so both maps are empty. The varargs list names all
  // fourteen tables. A table added to createAllTables but left out here would not notify observers
  // when it changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "temporary_invoices_cache","key_value_store","stuff_item","favorite_stuff","drafted_submit_invoice_request_item","queued_submit_invoice_request_item","submit_invoice_request","favorite_buyer","user_config","forminator_cache","category","category_favorite_stuff_cross_ref","stock","gs1_response");
  }

  // Deletes every row of every table but keeps the schema. It must not run on the main thread;
  // assertNotMainThread throws there unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = true;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All fourteen deletes happen in one transaction, so a failure partway leaves every table as
      // it was.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `temporary_invoices_cache`");
      _db.execSQL("DELETE FROM `key_value_store`");
      _db.execSQL("DELETE FROM `stuff_item`");
      _db.execSQL("DELETE FROM `favorite_stuff`");
      _db.execSQL("DELETE FROM `drafted_submit_invoice_request_item`");
      _db.execSQL("DELETE FROM `queued_submit_invoice_request_item`");
      _db.execSQL("DELETE FROM `submit_invoice_request`");
      _db.execSQL("DELETE FROM `favorite_buyer`");
      _db.execSQL("DELETE FROM `user_config`");
      _db.execSQL("DELETE FROM `forminator_cache`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `category_favorite_stuff_cross_ref`");
      _db.execSQL("DELETE FROM `stock`");
      _db.execSQL("DELETE FROM `gs1_response`");
      // Marked successful only after the last delete. If any delete throws, endTransaction in the
      // finally block rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths, committing if setTransactionSuccessful ran and rolling
      // back otherwise.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies pages from the write-ahead log into the main file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped clearAllTables in its
      // own transaction, the file is not compacted and the freed pages stay allocated.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room uses
  // this map to check that matching converter instances were supplied to the builder before the
  // DAOs run.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemporaryInvoiceDao.class, TemporaryInvoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StuffItemDao.class, StuffItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteStuffDao.class, FavoriteStuffDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QueuedInvoiceRequestsDao.class, QueuedInvoiceRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftedInvoiceRequestsDao.class, DraftedInvoiceRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteBuyerDao.class, FavoriteBuyerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaxPayerDao.class, TaxPayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForminatorCacheDao.class, ForminatorCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteStuffCategoryDao.class, FavoriteStuffCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockDao.class, StockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GS1ResponseDao.class, GS1ResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, KeyValueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Adding the same class four times leaves the set with one entry. DefaultAutoMigrationSpec is
  // the only spec class this schema's auto-migrations use, and Room must have an instance of it
  // for the constructors below.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    _autoMigrationSpecsSet.add(DefaultAutoMigrationSpec.class);
    _autoMigrationSpecsSet.add(DefaultAutoMigrationSpec.class);
    _autoMigrationSpecsSet.add(DefaultAutoMigrationSpec.class);
    _autoMigrationSpecsSet.add(DefaultAutoMigrationSpec.class);
    return _autoMigrationSpecsSet;
  }

  // Lists the auto-migration steps from 20 to 28, one version per step with no gaps. A file at
  // version 22, for example, runs 22_23 through 27_28, which is six steps. The steps 20_21, 22_23,
  // 23_24 and 24_25 receive the DefaultAutoMigrationSpec instance from the map. The other four
  // take no spec.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // autoMigrationSpecs.get returns whatever instance Room placed under
    // DefaultAutoMigrationSpec.class. That same instance is shared by every step that takes a
    // spec.
    _autoMigrations.add(new Database_AutoMigration_20_21_Impl(autoMigrationSpecs.get(DefaultAutoMigrationSpec.class)));
    _autoMigrations.add(new Database_AutoMigration_21_22_Impl());
    _autoMigrations.add(new Database_AutoMigration_22_23_Impl(autoMigrationSpecs.get(DefaultAutoMigrationSpec.class)));
    _autoMigrations.add(new Database_AutoMigration_23_24_Impl(autoMigrationSpecs.get(DefaultAutoMigrationSpec.class)));
    _autoMigrations.add(new Database_AutoMigration_24_25_Impl(autoMigrationSpecs.get(DefaultAutoMigrationSpec.class)));
    _autoMigrations.add(new Database_AutoMigration_25_26_Impl());
    _autoMigrations.add(new Database_AutoMigration_26_27_Impl());
    _autoMigrations.add(new Database_AutoMigration_27_28_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unsynchronized read returns quickly once the DAO exists.
  // Threads that arrive first contend for the lock on this database, and only the one that still
  // finds null constructs the DAO, so every caller gets the same instance.
  @Override
  public TemporaryInvoiceDao temporaryInvoicesDao() {
    if (_temporaryInvoiceDao != null) {
      return _temporaryInvoiceDao;
    } else {
      // Every DAO accessor locks on the same database object, so first-time creation of different
      // DAOs is also serialized.
      synchronized(this) {
        // A second check inside the lock stops two threads that both saw null from building two
        // instances.
        if(_temporaryInvoiceDao == null) {
          _temporaryInvoiceDao = new TemporaryInvoiceDao_Impl(this);
        }
        return _temporaryInvoiceDao;
      }
    }
  }

  // Returns the StuffItemDao under the method name stuffDao, built with the same lock-and-recheck
  // steps as temporaryInvoicesDao.
  @Override
  public StuffItemDao stuffDao() {
    if (_stuffItemDao != null) {
      return _stuffItemDao;
    } else {
      synchronized(this) {
        if(_stuffItemDao == null) {
          _stuffItemDao = new StuffItemDao_Impl(this);
        }
        return _stuffItemDao;
      }
    }
  }

  // The favourite-stuff DAO is created on first call and then reused. Each DAO receives this
  // database, so all share one connection pool and one invalidation tracker.
  @Override
  public FavoriteStuffDao favoriteStuffDao() {
    if (_favoriteStuffDao != null) {
      return _favoriteStuffDao;
    } else {
      synchronized(this) {
        if(_favoriteStuffDao == null) {
          _favoriteStuffDao = new FavoriteStuffDao_Impl(this);
        }
        return _favoriteStuffDao;
      }
    }
  }

  // Lazily builds and caches the QueuedInvoiceRequestsDao. Once assigned, the field is never
  // reset, so the instance lives as long as the database object.
  @Override
  public QueuedInvoiceRequestsDao queuedInvoiceRequestsDao() {
    if (_queuedInvoiceRequestsDao != null) {
      return _queuedInvoiceRequestsDao;
    } else {
      synchronized(this) {
        if(_queuedInvoiceRequestsDao == null) {
          _queuedInvoiceRequestsDao = new QueuedInvoiceRequestsDao_Impl(this);
        }
        return _queuedInvoiceRequestsDao;
      }
    }
  }

  // The drafted-invoice DAO follows the same rule: the first caller constructs it inside the lock
  // and later callers read the volatile field without locking.
  @Override
  public DraftedInvoiceRequestsDao draftedInvoiceRequestsDao() {
    if (_draftedInvoiceRequestsDao != null) {
      return _draftedInvoiceRequestsDao;
    } else {
      synchronized(this) {
        if(_draftedInvoiceRequestsDao == null) {
          _draftedInvoiceRequestsDao = new DraftedInvoiceRequestsDao_Impl(this);
        }
        return _draftedInvoiceRequestsDao;
      }
    }
  }

  // Same lazy construction for FavoriteBuyerDao. Constructing it here does not touch the database
  // file, which opens only when a query first needs it.
  @Override
  public FavoriteBuyerDao favoriteBuyerDao() {
    if (_favoriteBuyerDao != null) {
      return _favoriteBuyerDao;
    } else {
      synchronized(this) {
        if(_favoriteBuyerDao == null) {
          _favoriteBuyerDao = new FavoriteBuyerDao_Impl(this);
        }
        return _favoriteBuyerDao;
      }
    }
  }

  // TaxPayerDao is built on first use like the others, and its converters are listed in
  // getRequiredTypeConverters under TaxPayerDao.class.
  @Override
  public TaxPayerDao taxPayerDao() {
    if (_taxPayerDao != null) {
      return _taxPayerDao;
    } else {
      synchronized(this) {
        if(_taxPayerDao == null) {
          _taxPayerDao = new TaxPayerDao_Impl(this);
        }
        return _taxPayerDao;
      }
    }
  }

  // Lazily builds the ForminatorCacheDao. The volatile write makes the fully constructed object
  // visible to threads that later skip the lock.
  @Override
  public ForminatorCacheDao forminatorCacheDao() {
    if (_forminatorCacheDao != null) {
      return _forminatorCacheDao;
    } else {
      synchronized(this) {
        if(_forminatorCacheDao == null) {
          _forminatorCacheDao = new ForminatorCacheDao_Impl(this);
        }
        return _forminatorCacheDao;
      }
    }
  }

  // Returns the FavoriteStuffCategoryDao under the method name categoryDao, created once under the
  // database lock.
  @Override
  public FavoriteStuffCategoryDao categoryDao() {
    if (_favoriteStuffCategoryDao != null) {
      return _favoriteStuffCategoryDao;
    } else {
      synchronized(this) {
        if(_favoriteStuffCategoryDao == null) {
          _favoriteStuffCategoryDao = new FavoriteStuffCategoryDao_Impl(this);
        }
        return _favoriteStuffCategoryDao;
      }
    }
  }

  // Lazily creates the StockDao. As with every accessor, a null field means it has not been
  // requested yet, not that it was released.
  @Override
  public StockDao stockDao() {
    if (_stockDao != null) {
      return _stockDao;
    } else {
      synchronized(this) {
        if(_stockDao == null) {
          _stockDao = new StockDao_Impl(this);
        }
        return _stockDao;
      }
    }
  }

  // Returns the GS1ResponseDao from gS1ResponseDao, building it once under the shared lock.
  @Override
  public GS1ResponseDao gS1ResponseDao() {
    if (_gS1ResponseDao != null) {
      return _gS1ResponseDao;
    } else {
      synchronized(this) {
        if(_gS1ResponseDao == null) {
          _gS1ResponseDao = new GS1ResponseDao_Impl(this);
        }
        return _gS1ResponseDao;
      }
    }
  }

  // The accessor is named KeyValueDao, the same as its return type, and it follows the same
  // double-checked creation as the other eleven accessors.
  @Override
  public KeyValueDao KeyValueDao() {
    if (_keyValueDao != null) {
      return _keyValueDao;
    } else {
      synchronized(this) {
        if(_keyValueDao == null) {
          _keyValueDao = new KeyValueDao_Impl(this);
        }
        return _keyValueDao;
      }
    }
  }
}
