/*
 * Stores and reads HistoryModelRoom rows in the person table through a RoomDatabase, binding each
 * SQL argument by hand. The constructor builds three entity adapters (insert, delete by id and
 * full update by id) and three shared statements that are compiled once and reused. Each write
 * method runs its statement inside a transaction and returns any borrowed statement in a finally
 * block. Read methods borrow a pooled RoomSQLiteQuery, bind its arguments, walk the Cursor and
 * copy columns into new HistoryModelRoom objects or a single value, then close the cursor and
 * release the query. The nickname update and the three number lookups match rows on
 * completePhoneNumber; delete, updatePerson, updateUserMessageForShowingList and loadPersonById
 * match on id.
 */
package com.renbevio.message_to_unknownnumber.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllQueriesDatabase_Impl implements AllQueriesDatabase {
  // Every adapter, statement and query here runs against this one database, so all methods share
  // its connection and transaction state.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a whole HistoryModelRoom; the two adapters below follow the
  // same pattern for a DELETE and an UPDATE keyed on id.
  private final EntityInsertionAdapter __insertionAdapterOfHistoryModelRoom;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryModelRoom;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistoryModelRoom;

  // Each shared statement compiles its SQL once and lends it out through acquire, so every acquire
  // below is matched by a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserMessageForShowingList;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNicknameShowingList;

  public AllQueriesDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryModelRoom = new EntityInsertionAdapter<HistoryModelRoom>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new HistoryModelRoom with the default id
        // gets a key assigned by the database. Any other id is inserted as given, and OR ABORT
        // makes a clash with an existing id throw instead of replacing the row.
        return "INSERT OR ABORT INTO `person`(`id`,`phoneNumber`,`currentTime`,`isAd`,`currentTimeInMili`,`nickName`,`spoilerTitle`,`userMessage`,`msgFrequency`,`countryCode`,`completePhoneNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModelRoom value) {
        // Placeholders 1 to 11 follow the column list above in order, so adding or moving a column
        // means changing the SQL and these indices together.
        stmt.bindLong(1, value.id);
        // Each nullable text field is bound as NULL explicitly, since bindString does not accept a
        // null value.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.currentTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.currentTime);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any nonzero value back into
        // true.
        _tmp = value.isAd() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCurrentTimeInMili());
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        if (value.getSpoilerTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpoilerTitle());
        }
        if (value.getUserMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserMessage());
        }
        stmt.bindLong(9, value.getMsgFrequency());
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getCompletePhoneNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompletePhoneNumber());
        }
      }
    };
    this.__deletionAdapterOfHistoryModelRoom = new EntityDeletionOrUpdateAdapter<HistoryModelRoom>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match, so the other fields of the passed object may differ from
        // the stored row; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `person` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModelRoom value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfHistoryModelRoom = new EntityDeletionOrUpdateAdapter<HistoryModelRoom>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten from the object, so any field left null on it becomes NULL
        // in the row.
        return "UPDATE OR ABORT `person` SET `id` = ?,`phoneNumber` = ?,`currentTime` = ?,`isAd` = ?,`currentTimeInMili` = ?,`nickName` = ?,`spoilerTitle` = ?,`userMessage` = ?,`msgFrequency` = ?,`countryCode` = ?,`completePhoneNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModelRoom value) {
        stmt.bindLong(1, value.id);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.currentTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.currentTime);
        }
        final int _tmp;
        _tmp = value.isAd() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCurrentTimeInMili());
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        if (value.getSpoilerTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpoilerTitle());
        }
        if (value.getUserMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserMessage());
        }
        stmt.bindLong(9, value.getMsgFrequency());
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getCompletePhoneNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompletePhoneNumber());
        }
        // Placeholder 12 feeds the WHERE clause with the same id as placeholder 1, so the key
        // never changes; if no row has this id, nothing is updated.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows while keeping the table itself.
        final String _query = "DELETE FROM PERSON";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserMessageForShowingList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only these six columns of the row with the given id; nickName, phoneNumber,
        // countryCode and isAd keep their stored values.
        final String _query = "UPDATE PERSON SET completePhoneNumber =?, currentTime = ?, currentTimeInMili = ?, spoilerTitle = ?, userMessage = ?, msgFrequency =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserNicknameShowingList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames every row whose completePhoneNumber equals the argument, not just one.
        final String _query = "UPDATE PERSON SET nickName =? WHERE completePhoneNumber = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPerson(HistoryModelRoom person) {
    // The order matters: begin, then the work, then setTransactionSuccessful, then endTransaction.
    // If insert throws, the success mark is skipped and endTransaction in finally rolls the change
    // back.
    __db.beginTransaction();
    try {
      // Throws on a primary key clash because of OR ABORT; the exception leaves this method after
      // the rollback.
      __insertionAdapterOfHistoryModelRoom.insert(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HistoryModelRoom person) {
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and discards the affected-row count.
      __deletionAdapterOfHistoryModelRoom.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePerson(HistoryModelRoom person) {
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as insertPerson; a missing id updates zero rows
      // without failing.
      __updateAdapterOfHistoryModelRoom.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction starts and released after it ends, inside
    // finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void updateUserMessageForShowingList(String completePhoneNumber, String messageDisplayTime,
      Long id, Long msgTimeMili, String spoilerTitle, String userMessage, int msgFreq) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserMessageForShowingList.acquire();
    __db.beginTransaction();
    try {
      // Parameter order differs from placeholder order: id, the third argument, is bound last at
      // placeholder 7 for the WHERE clause, and msgTimeMili goes to placeholder 3.
      int _argIndex = 1;
      if (completePhoneNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, completePhoneNumber);
      }
      _argIndex = 2;
      if (messageDisplayTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageDisplayTime);
      }
      _argIndex = 3;
      // A null msgTimeMili stores NULL in currentTimeInMili rather than 0.
      if (msgTimeMili == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, msgTimeMili);
      }
      _argIndex = 4;
      if (spoilerTitle == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, spoilerTitle);
      }
      _argIndex = 5;
      if (userMessage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userMessage);
      }
      _argIndex = 6;
      _stmt.bindLong(_argIndex, msgFreq);
      _argIndex = 7;
      // A null id compares as id = NULL, which matches no row in SQL, so the call then changes
      // nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      // The number of changed rows is ignored; zero is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserMessageForShowingList.release(_stmt);
    }
  }

  @Override
  public void updateUserNicknameShowingList(String nickName, String completePhoneNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserNicknameShowingList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (nickName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickName);
      }
      _argIndex = 2;
      // A null number matches no row, so nothing is renamed.
      if (completePhoneNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, completePhoneNumber);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserNicknameShowingList.release(_stmt);
    }
  }

  @Override
  public List<HistoryModelRoom> loadAllPersons() {
    // Sorts newest first by the millisecond time; rows with equal times come back in no fixed
    // order.
    final String _sql = "SELECT * FROM PERSON  ORDER BY currentTimeInMili DESC";
    // The second argument is the placeholder count, zero here. The query object comes from a
    // shared pool and is handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfCurrentTime = _cursor.getColumnIndexOrThrow("currentTime");
      final int _cursorIndexOfIsAd = _cursor.getColumnIndexOrThrow("isAd");
      final int _cursorIndexOfCurrentTimeInMili = _cursor.getColumnIndexOrThrow("currentTimeInMili");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfSpoilerTitle = _cursor.getColumnIndexOrThrow("spoilerTitle");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("userMessage");
      final int _cursorIndexOfMsgFrequency = _cursor.getColumnIndexOrThrow("msgFrequency");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCompletePhoneNumber = _cursor.getColumnIndexOrThrow("completePhoneNumber");
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<HistoryModelRoom> _result = new ArrayList<HistoryModelRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryModelRoom _item;
        _item = new HistoryModelRoom();
        // id is read with getInt and assigned directly, like currentTime below, while the other
        // columns go through setters.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCurrentTime;
        _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
        _item.currentTime = _tmpCurrentTime;
        final boolean _tmpIsAd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAd);
        _tmpIsAd = _tmp != 0;
        _item.setAd(_tmpIsAd);
        final long _tmpCurrentTimeInMili;
        _tmpCurrentTimeInMili = _cursor.getLong(_cursorIndexOfCurrentTimeInMili);
        _item.setCurrentTimeInMili(_tmpCurrentTimeInMili);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpSpoilerTitle;
        _tmpSpoilerTitle = _cursor.getString(_cursorIndexOfSpoilerTitle);
        _item.setSpoilerTitle(_tmpSpoilerTitle);
        final String _tmpUserMessage;
        _tmpUserMessage = _cursor.getString(_cursorIndexOfUserMessage);
        _item.setUserMessage(_tmpUserMessage);
        final int _tmpMsgFrequency;
        _tmpMsgFrequency = _cursor.getInt(_cursorIndexOfMsgFrequency);
        _item.setMsgFrequency(_tmpMsgFrequency);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpCompletePhoneNumber;
        _tmpCompletePhoneNumber = _cursor.getString(_cursorIndexOfCompletePhoneNumber);
        _item.setCompletePhoneNumber(_tmpCompletePhoneNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query sit in finally, so both happen even when a
      // column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HistoryModelRoom loadPersonById(int id) {
    final String _sql = "SELECT * FROM PERSON WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfCurrentTime = _cursor.getColumnIndexOrThrow("currentTime");
      final int _cursorIndexOfIsAd = _cursor.getColumnIndexOrThrow("isAd");
      final int _cursorIndexOfCurrentTimeInMili = _cursor.getColumnIndexOrThrow("currentTimeInMili");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfSpoilerTitle = _cursor.getColumnIndexOrThrow("spoilerTitle");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("userMessage");
      final int _cursorIndexOfMsgFrequency = _cursor.getColumnIndexOrThrow("msgFrequency");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCompletePhoneNumber = _cursor.getColumnIndexOrThrow("completePhoneNumber");
      final HistoryModelRoom _result;
      // moveToFirst is false when no row has this id, and the method then returns null; since id
      // is the primary key, at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new HistoryModelRoom();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCurrentTime;
        _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
        _result.currentTime = _tmpCurrentTime;
        final boolean _tmpIsAd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAd);
        _tmpIsAd = _tmp != 0;
        _result.setAd(_tmpIsAd);
        final long _tmpCurrentTimeInMili;
        _tmpCurrentTimeInMili = _cursor.getLong(_cursorIndexOfCurrentTimeInMili);
        _result.setCurrentTimeInMili(_tmpCurrentTimeInMili);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpSpoilerTitle;
        _tmpSpoilerTitle = _cursor.getString(_cursorIndexOfSpoilerTitle);
        _result.setSpoilerTitle(_tmpSpoilerTitle);
        final String _tmpUserMessage;
        _tmpUserMessage = _cursor.getString(_cursorIndexOfUserMessage);
        _result.setUserMessage(_tmpUserMessage);
        final int _tmpMsgFrequency;
        _tmpMsgFrequency = _cursor.getInt(_cursorIndexOfMsgFrequency);
        _result.setMsgFrequency(_tmpMsgFrequency);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCompletePhoneNumber;
        _tmpCompletePhoneNumber = _cursor.getString(_cursorIndexOfCompletePhoneNumber);
        _result.setCompletePhoneNumber(_tmpCompletePhoneNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isPhoneNumberExist(String userphoneNumber) {
    // Selects whole rows, but the code below reads only the first column.
    final String _sql = "SELECT * FROM PERSON WHERE completePhoneNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userphoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userphoneNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Returns the first column of the first matching row as an int, or 0 when no row has this
        // number; with several matches only the first row returned is read.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getUserIDFromNumber(String completePhoneNumber) {
    // There is no ORDER BY, so when several rows share the number, which row's id comes back is
    // not fixed.
    final String _sql = "SELECT id FROM PERSON WHERE completePhoneNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (completePhoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, completePhoneNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Checking isNull first lets a NULL id come back as null instead of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        // No matching row also yields null, so callers must check the result before unboxing it to
        // long.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUserMsgFrequency(String completePhoneNumber) {
    final String _sql = "SELECT msgFrequency FROM PERSON WHERE completePhoneNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (completePhoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, completePhoneNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // With no matching row this returns 0, the same as a row whose msgFrequency is 0, so the
        // result alone cannot tell the two apart.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
