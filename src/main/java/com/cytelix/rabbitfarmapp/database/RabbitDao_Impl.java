/*
 * Stores and reads rabbit records in a Room-managed SQLite table named rabbit. Two statement
 * adapters are built once in the constructor, one for insert-or-replace and one for update by id,
 * and both map the same 19 Rabbit getters onto bind indexes in column order. Writes run inside
 * explicit transactions: either a suspending call through CoroutinesRoom or blocking calls on the
 * caller's thread. Reads either return a Flow that Room re-queries whenever the rabbit table
 * changes, or return a single row synchronously. Both read paths build each Rabbit from the cursor
 * with the same column-by-column null handling.
 */
package com.cytelix.rabbitfarmapp.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytelix.rabbitfarmapp.models.Rabbit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements RabbitDao on top of one RoomDatabase, and every query and write in the class goes
 * through that shared instance. Apart from the database and the two adapters, it keeps no state of
 * its own, so a single instance can serve all callers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RabbitDao_Impl implements RabbitDao {
  // Shared by every method for transactions and queries, and also passed to both adapters so they
  // compile their statements against the same database.
  private final RoomDatabase db;

  // Holds the INSERT OR REPLACE statement and its binding logic, used by both insertRabbit and
  // insertRabbitBlocking.
  private final EntityInsertionAdapter<Rabbit> __insertionAdapterOfRabbit;

  // Holds the update-by-id statement. It is used only by updateRabbit, which passes a single
  // entity.
  private final EntityDeletionOrUpdateAdapter<Rabbit> __updateAdapterOfRabbit;

  // Builds both adapters eagerly, so their SQL text and bind order are fixed for the life of this
  // object.
  public RabbitDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfRabbit = new EntityInsertionAdapter<Rabbit>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 19 placeholders must stay in the same order as the bind indexes
        // below. OR REPLACE means that when an inserted row conflicts on a unique key such as id,
        // SQLite deletes the old row and writes the new one, so re-inserting a known rabbit
        // overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `rabbit` (`id`,`unit`,`hutch`,`gender`,`date_aquired`,`age_aquired`,`source`,`sire`,`dam`,`breed_id`,`name`,`remarks`,`picture`,`status`,`farm_id`,`added_by_user`,`current_datetime`,`removed_datetime`,`offline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Rabbit to indexes 1 to 18 as strings, in column-list order, and binds offline to
      // index 19. Each getter is checked first so that a null field is stored as SQL NULL through
      // bindNull instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Rabbit value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnit());
        }
        if (value.getHutch() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHutch());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getDate_aquired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate_aquired());
        }
        if (value.getAge_aquired() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAge_aquired());
        }
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getSire() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSire());
        }
        if (value.getDam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDam());
        }
        if (value.getBreed_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBreed_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPicture());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getFarm_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFarm_id());
        }
        if (value.getAdded_by_user() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAdded_by_user());
        }
        if (value.getCurrent_datetime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCurrent_datetime());
        }
        if (value.getRemoved_datetime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemoved_datetime());
        }
        // SQLite has no boolean type, so the nullable offline flag becomes an integer: true binds
        // 1, false binds 0, and null binds NULL. The read paths reverse this mapping.
        final Integer _tmp;
        if (value.getOffline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOffline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
      }
    };
    // Builds the update statement. Its SET list repeats all 19 columns, and a 20th placeholder in
    // the WHERE clause selects the row to change.
    this.__updateAdapterOfRabbit = new EntityDeletionOrUpdateAdapter<Rabbit>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes if a constraint is violated.
        // If the WHERE clause matches no row, nothing is written and no error is raised.
        return "UPDATE OR ABORT `rabbit` SET `id` = ?,`unit` = ?,`hutch` = ?,`gender` = ?,`date_aquired` = ?,`age_aquired` = ?,`source` = ?,`sire` = ?,`dam` = ?,`breed_id` = ?,`name` = ?,`remarks` = ?,`picture` = ?,`status` = ?,`farm_id` = ?,`added_by_user` = ?,`current_datetime` = ?,`removed_datetime` = ?,`offline` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rabbit value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnit());
        }
        if (value.getHutch() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHutch());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getDate_aquired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate_aquired());
        }
        if (value.getAge_aquired() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAge_aquired());
        }
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getSire() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSire());
        }
        if (value.getDam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDam());
        }
        if (value.getBreed_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBreed_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPicture());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getFarm_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFarm_id());
        }
        if (value.getAdded_by_user() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAdded_by_user());
        }
        if (value.getCurrent_datetime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCurrent_datetime());
        }
        if (value.getRemoved_datetime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemoved_datetime());
        }
        // Uses the same true→1, false→0, null→NULL mapping as the insert binding, so updated rows
        // read back exactly as inserted ones do.
        final Integer _tmp;
        if (value.getOffline() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOffline() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp);
        }
        // Index 20 feeds WHERE id = ?. It comes from the same getId as index 1, so an update
        // rewrites a row's id to its own value and can never move a record to a new key. A null id
        // binds NULL here, and because id = NULL matches no row, such an update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
  }

  // Suspending bulk insert. The true argument tells CoroutinesRoom to run the callable as a
  // transaction on Room's own dispatcher, and the continuation lets the Kotlin caller suspend
  // until call returns Unit.
  @Override
  public Object insertRabbit(final List<Rabbit> rabbits, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wraps the whole list in one transaction, so the insert is all or nothing. If any row
        // throws, setTransactionSuccessful is skipped and endTransaction in the finally block
        // rolls back the rows already inserted. An empty list commits an empty transaction.
        db.beginTransaction();
        try {
          __insertionAdapterOfRabbit.insert(rabbits);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking form of insertRabbit that runs on the calling thread. It uses the same adapter and
  // has the same all-or-nothing transaction behaviour.
  @Override
  public void insertRabbitBlocking(final List<Rabbit> rabbits) {
    // Room throws here if this blocking call is made from within a suspending transaction's
    // context. The check runs before a transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfRabbit.insert(rabbits);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Blocking single-row update with the same thread rule as insertRabbitBlocking.
  @Override
  public void updateRabbit(final Rabbit rabbit) {
    // This check must come before beginTransaction, for the same reason as in
    // insertRabbitBlocking.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of changed rows, but that count is discarded here. Callers
      // cannot tell an update that hit nothing, such as an unknown or null id, from one that
      // succeeded.
      __updateAdapterOfRabbit.handle(rabbit);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns a cold Flow. When it is collected, Room runs call once and then runs it again each
  // time the rabbit table is invalidated by a write, emitting a fresh full list every time. The
  // false argument means the query is not wrapped in a transaction.
  @Override
  public Flow<List<Rabbit>> getAllRabbits() {
    // There is no ORDER BY, so the emitted list follows whatever order SQLite returns the rows in,
    // and callers must not rely on any particular ordering.
    final String _sql = "SELECT * FROM rabbit";
    // Acquired once when the Flow is created and reused by every re-run of call, so it is not
    // released inside call. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"rabbit"}, new Callable<List<Rabbit>>() {
      @Override
      public List<Rabbit> call() throws Exception {
        // The false argument means the cursor is used directly rather than copied. It must
        // therefore be fully read before the finally block closes it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, not once per row.
          // getColumnIndexOrThrow fails if the table is missing any expected column, so a schema
          // that drifts from these names fails early instead of returning wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfHutch = CursorUtil.getColumnIndexOrThrow(_cursor, "hutch");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDateAquired = CursorUtil.getColumnIndexOrThrow(_cursor, "date_aquired");
          final int _cursorIndexOfAgeAquired = CursorUtil.getColumnIndexOrThrow(_cursor, "age_aquired");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfSire = CursorUtil.getColumnIndexOrThrow(_cursor, "sire");
          final int _cursorIndexOfDam = CursorUtil.getColumnIndexOrThrow(_cursor, "dam");
          final int _cursorIndexOfBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "breed_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farm_id");
          final int _cursorIndexOfAddedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "added_by_user");
          final int _cursorIndexOfCurrentDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_datetime");
          final int _cursorIndexOfRemovedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_datetime");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          // Presizes the list to the row count. An empty table yields an empty list, never null.
          final List<Rabbit> _result = new ArrayList<Rabbit>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once.
          while (_cursor.moveToNext()) {
            final Rabbit _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpHutch;
            if (_cursor.isNull(_cursorIndexOfHutch)) {
              _tmpHutch = null;
            } else {
              _tmpHutch = _cursor.getString(_cursorIndexOfHutch);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpDate_aquired;
            if (_cursor.isNull(_cursorIndexOfDateAquired)) {
              _tmpDate_aquired = null;
            } else {
              _tmpDate_aquired = _cursor.getString(_cursorIndexOfDateAquired);
            }
            final String _tmpAge_aquired;
            if (_cursor.isNull(_cursorIndexOfAgeAquired)) {
              _tmpAge_aquired = null;
            } else {
              _tmpAge_aquired = _cursor.getString(_cursorIndexOfAgeAquired);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpSire;
            if (_cursor.isNull(_cursorIndexOfSire)) {
              _tmpSire = null;
            } else {
              _tmpSire = _cursor.getString(_cursorIndexOfSire);
            }
            final String _tmpDam;
            if (_cursor.isNull(_cursorIndexOfDam)) {
              _tmpDam = null;
            } else {
              _tmpDam = _cursor.getString(_cursorIndexOfDam);
            }
            final String _tmpBreed_id;
            if (_cursor.isNull(_cursorIndexOfBreedId)) {
              _tmpBreed_id = null;
            } else {
              _tmpBreed_id = _cursor.getString(_cursorIndexOfBreedId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFarm_id;
            if (_cursor.isNull(_cursorIndexOfFarmId)) {
              _tmpFarm_id = null;
            } else {
              _tmpFarm_id = _cursor.getString(_cursorIndexOfFarmId);
            }
            final String _tmpAdded_by_user;
            if (_cursor.isNull(_cursorIndexOfAddedByUser)) {
              _tmpAdded_by_user = null;
            } else {
              _tmpAdded_by_user = _cursor.getString(_cursorIndexOfAddedByUser);
            }
            final String _tmpCurrent_datetime;
            if (_cursor.isNull(_cursorIndexOfCurrentDatetime)) {
              _tmpCurrent_datetime = null;
            } else {
              _tmpCurrent_datetime = _cursor.getString(_cursorIndexOfCurrentDatetime);
            }
            final String _tmpRemoved_datetime;
            if (_cursor.isNull(_cursorIndexOfRemovedDatetime)) {
              _tmpRemoved_datetime = null;
            } else {
              _tmpRemoved_datetime = _cursor.getString(_cursorIndexOfRemovedDatetime);
            }
            final Boolean _tmpOffline;
            final Integer _tmp;
            // Reads offline back as an integer and then maps it to a Boolean. NULL gives null, 0
            // gives false, and any other value gives true; for example, 1 and 2 both read as true.
            // This mirrors the 1/0/NULL binding used on write.
            if (_cursor.isNull(_cursorIndexOfOffline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOffline);
            }
            if (_tmp == null) {
              _tmpOffline = null;
            } else {
              _tmpOffline = _tmp != 0;
            }
            // Arguments are positional and must match the Rabbit constructor's parameter order.
            // Swapping two string fields would compile but would silently put values into the
            // wrong properties.
            _item = new Rabbit(_tmpId,_tmpUnit,_tmpHutch,_tmpGender,_tmpDate_aquired,_tmpAge_aquired,_tmpSource,_tmpSire,_tmpDam,_tmpBreed_id,_tmpName,_tmpRemarks,_tmpPicture,_tmpStatus,_tmpFarm_id,_tmpAdded_by_user,_tmpCurrent_datetime,_tmpRemoved_datetime,_tmpOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // Releases the shared statement back to Room's pool only when the callable itself is garbage
      // collected, because every Flow re-run needs the statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous single-row lookup on the caller's thread. It returns the matching Rabbit, or null
  // when no row has that id.
  @Override
  public Rabbit getRabbitById(final String id) {
    // LIMIT 1 stops the scan at the first match. If id were not unique, an arbitrary matching row
    // would be returned.
    final String _sql = "SELECT * FROM rabbit where id = ? LIMIT 1 ";
    // The second argument is the number of bind arguments and must equal the count of ?
    // placeholders, which is one here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because `id = NULL` matches nothing, a null id always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same blocking-call guard as the write methods. It runs after binding but before the query
    // executes.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfHutch = CursorUtil.getColumnIndexOrThrow(_cursor, "hutch");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateAquired = CursorUtil.getColumnIndexOrThrow(_cursor, "date_aquired");
      final int _cursorIndexOfAgeAquired = CursorUtil.getColumnIndexOrThrow(_cursor, "age_aquired");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSire = CursorUtil.getColumnIndexOrThrow(_cursor, "sire");
      final int _cursorIndexOfDam = CursorUtil.getColumnIndexOrThrow(_cursor, "dam");
      final int _cursorIndexOfBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "breed_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farm_id");
      final int _cursorIndexOfAddedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "added_by_user");
      final int _cursorIndexOfCurrentDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_datetime");
      final int _cursorIndexOfRemovedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_datetime");
      final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
      final Rabbit _result;
      // moveToFirst returns false on an empty result, which drives the null branch below. Field
      // mapping and the offline conversion are the same as in getAllRabbits.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpHutch;
        if (_cursor.isNull(_cursorIndexOfHutch)) {
          _tmpHutch = null;
        } else {
          _tmpHutch = _cursor.getString(_cursorIndexOfHutch);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpDate_aquired;
        if (_cursor.isNull(_cursorIndexOfDateAquired)) {
          _tmpDate_aquired = null;
        } else {
          _tmpDate_aquired = _cursor.getString(_cursorIndexOfDateAquired);
        }
        final String _tmpAge_aquired;
        if (_cursor.isNull(_cursorIndexOfAgeAquired)) {
          _tmpAge_aquired = null;
        } else {
          _tmpAge_aquired = _cursor.getString(_cursorIndexOfAgeAquired);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpSire;
        if (_cursor.isNull(_cursorIndexOfSire)) {
          _tmpSire = null;
        } else {
          _tmpSire = _cursor.getString(_cursorIndexOfSire);
        }
        final String _tmpDam;
        if (_cursor.isNull(_cursorIndexOfDam)) {
          _tmpDam = null;
        } else {
          _tmpDam = _cursor.getString(_cursorIndexOfDam);
        }
        final String _tmpBreed_id;
        if (_cursor.isNull(_cursorIndexOfBreedId)) {
          _tmpBreed_id = null;
        } else {
          _tmpBreed_id = _cursor.getString(_cursorIndexOfBreedId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpFarm_id;
        if (_cursor.isNull(_cursorIndexOfFarmId)) {
          _tmpFarm_id = null;
        } else {
          _tmpFarm_id = _cursor.getString(_cursorIndexOfFarmId);
        }
        final String _tmpAdded_by_user;
        if (_cursor.isNull(_cursorIndexOfAddedByUser)) {
          _tmpAdded_by_user = null;
        } else {
          _tmpAdded_by_user = _cursor.getString(_cursorIndexOfAddedByUser);
        }
        final String _tmpCurrent_datetime;
        if (_cursor.isNull(_cursorIndexOfCurrentDatetime)) {
          _tmpCurrent_datetime = null;
        } else {
          _tmpCurrent_datetime = _cursor.getString(_cursorIndexOfCurrentDatetime);
        }
        final String _tmpRemoved_datetime;
        if (_cursor.isNull(_cursorIndexOfRemovedDatetime)) {
          _tmpRemoved_datetime = null;
        } else {
          _tmpRemoved_datetime = _cursor.getString(_cursorIndexOfRemovedDatetime);
        }
        final Boolean _tmpOffline;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOffline)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOffline);
        }
        if (_tmp == null) {
          _tmpOffline = null;
        } else {
          _tmpOffline = _tmp != 0;
        }
        _result = new Rabbit(_tmpId,_tmpUnit,_tmpHutch,_tmpGender,_tmpDate_aquired,_tmpAge_aquired,_tmpSource,_tmpSire,_tmpDam,_tmpBreed_id,_tmpName,_tmpRemarks,_tmpPicture,_tmpStatus,_tmpFarm_id,_tmpAdded_by_user,_tmpCurrent_datetime,_tmpRemoved_datetime,_tmpOffline);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO registers no TypeConverter classes. The only non-string
  // field, offline, is converted inline to and from an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
