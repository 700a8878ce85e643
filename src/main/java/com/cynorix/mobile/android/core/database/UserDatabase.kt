/*
 * Defines the Room database for the single User table and the chain of migrations that carries an
 * installed copy from version 1 up to ROOM_DB_VERSION. Every Migration rebuilds the table the same
 * way: create user_new with the next schema, copy each row across with INSERT ... SELECT, drop
 * User, then rename user_new to User. All SQL is joined at compile time from the shared
 * column-name constants in the companion object, so changing one constant changes every statement
 * that uses it. Room applies the steps as a chain, so a version 3 file passes through 3→4, 4→5 and
 * 5→6 in turn.
 */
package com.cynorix.mobile.android.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.android.core.database.dao.UserDao
import com.cynorix.mobile.android.core.database.models.UserEntity

/**
 * The version here must equal the end version of the newest Migration below; raising it without a
 * matching Migration leaves existing databases with no migration path.
 */
@Database(entities = [UserEntity::class], version = UserDatabase.ROOM_DB_VERSION)
abstract class UserDatabase : RoomDatabase(), ProguardJsonMappable {
    /**
     * Room generates the body of this accessor.
     */
    abstract fun userDao(): UserDao

    companion object {
        const val ROOM_DB_VERSION = 6
        const val LOGIN_DATABASE_NAME = "login.db"

        /**
         * Column names shared by the migration statements; SQLite matches them to the existing
         * User table by name, so CREATE and INSERT strings must use the same spelling.
         */
        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val BIOMETRIC_PASSWORD = "biometric_password"
        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val MEDALLION_STATUS = "medallion_status"
        private const val MILLION_MILER_TIER = "million_miler_tier"
        private const val SKY_PRIORITY = "sky_priority"
        private const val SKYMILES_BALANCE = "skymiles_balance"
        private const val SKYMILES_NUMBER = "skymiles_number"
        private const val KEEP_LOGGED_IN = "keep_logged_in"
        private const val IS_360_TIER = "is_360_tier"
        private const val PRIMARY_EMAIL = "primary_email"
        private const val EMAIL_HOLD = "email_hold"
        private const val ID = "id"
        private const val SELECT = "SELECT"
        /**
         * Tail of the 1→2 SELECT: the last four source columns plus the FROM clause, so it has to
         * be appended last.
         */
        private const val DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID_FROM_USER =
            "display_name, million_miler, " + KEEP_LOGGED_IN + ", " + ID + " FROM User"
        /**
         * Column definitions for the 1→2 table; it ends in a comma and space so the keep_logged_in
         * definition can be appended directly.
         */
        private const val SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER =
            SKY_PRIORITY + " TEXT, " + SKYMILES_BALANCE + " TEXT, " + SKYMILES_NUMBER + " TEXT, display_name TEXT, million_miler TEXT, "
        /**
         * Closing part of an INSERT column list; the trailing ") " ends the list so SELECT can
         * follow, and every INSERT here reuses it, so any extra column must be placed in front of
         * it.
         */
        private const val SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID =
            SKY_PRIORITY + ", " + SKYMILES_BALANCE + ", " + SKYMILES_NUMBER + ", display_name, million_miler, " + KEEP_LOGGED_IN + ", " + ID + ") "
        /**
         * Version 2 schema: twelve columns, where id is the only NOT NULL column and is an
         * autoincrement primary key.
         */
        private const val CREATE_TABLE_MIGRATION_1_2 =
            "CREATE TABLE user_new (" +
                    USERNAME + " TEXT, " + PASSWORD + " TEXT, " + FIRST_NAME + " TEXT, " + LAST_NAME + " TEXT, " + MEDALLION_STATUS + " TEXT, " + SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER + KEEP_LOGGED_IN + " INTEGER, " + ID + " INTEGER primary key autoincrement NOT NULL)"
        /**
         * Expands to INSERT INTO user_new (username, ..., id) SELECT username, ..., id FROM User;
         * both lists name the same twelve columns in the same order, so each value lands in its
         * matching column and existing ids are kept.
         */
        private const val INSERT_INTO_MIGRATION_1_2 =
            "INSERT INTO user_new (" + USERNAME + ", " + PASSWORD + ", " + FIRST_NAME + ", " + LAST_NAME + ", " + MEDALLION_STATUS + ", " + SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID + SELECT + " " + USERNAME + ", " + PASSWORD + ", " + FIRST_NAME + ", " + LAST_NAME + ", " + MEDALLION_STATUS + ", " + SKY_PRIORITY + ", " + SKYMILES_BALANCE + ", " + SKYMILES_NUMBER + ", " + DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID_FROM_USER
        /**
         * Runs only after the copy, since it deletes the source rows.
         */
        private const val DROP_TABLE_USER = "DROP TABLE User"
        /**
         * Restores the table name so later queries and the next migration find the rebuilt table
         * as User.
         */
        private const val ALTER_TABLE_USER_NEW = "ALTER TABLE user_new RENAME TO User"

        /**
         * Building blocks for the later statements; SPACE and COMMA_SPACE carry all separators, so
         * dropping one fuses two tokens and breaks the SQL.
         */
        private const val INTEGER = "INTEGER"
        private const val TEXT = "TEXT"
        private const val CREATE_TABLE = "CREATE TABLE"
        private const val INSERT_INTO = "INSERT INTO"
        private const val COMMA_SPACE = ", "
        private const val SPACE = " "
        private const val USER_NEW = "user_new"
        private const val PRIMARY_KEY_AUTOINCREMENT_NOT_NULL = "primary key autoincrement NOT NULL"

        /**
         * Version 3 schema: the version 2 columns plus biometric_password TEXT right after
         * password.
         */
        private const val CREATE_TABLE_MIGRATION_2_3 = CREATE_TABLE + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + SPACE + TEXT + COMMA_SPACE +
                PASSWORD + SPACE + TEXT + COMMA_SPACE +
                BIOMETRIC_PASSWORD + SPACE + TEXT + COMMA_SPACE +
                FIRST_NAME + SPACE + TEXT + COMMA_SPACE +
                LAST_NAME + SPACE + TEXT + COMMA_SPACE +
                MEDALLION_STATUS + SPACE + TEXT + COMMA_SPACE +
                "sky_priority" + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_BALANCE + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_NUMBER + SPACE + TEXT + COMMA_SPACE +
                "display_name" + SPACE + TEXT + COMMA_SPACE +
                "million_miler" + SPACE + TEXT + COMMA_SPACE +
                KEEP_LOGGED_IN + SPACE + INTEGER + COMMA_SPACE +
                ID + SPACE + INTEGER + SPACE + PRIMARY_KEY_AUTOINCREMENT_NOT_NULL + ")"

        /**
         * Copies the twelve old columns and fills the new biometric_password with the SQL literal
         * '' because a version 2 User table has no such column to select; a row ('a', ...,
         * keep_logged_in 1, id 7) arrives as ('a', ..., '', ..., 1, 7).
         */
        private const val INSERT_INTO_MIGRATION_2_3 = INSERT_INTO + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD +
                COMMA_SPACE + FIRST_NAME + COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE +
                SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID +
                SELECT + SPACE + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + "''" + COMMA_SPACE + FIRST_NAME +
                COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE + SKY_PRIORITY + COMMA_SPACE +
                SKYMILES_BALANCE + COMMA_SPACE + SKYMILES_NUMBER + COMMA_SPACE + "display_name" + COMMA_SPACE +
                "million_miler" + COMMA_SPACE + KEEP_LOGGED_IN + COMMA_SPACE + ID + SPACE + "FROM User"

        /**
         * Copies all thirteen version 3 columns by name; is_360_tier is not listed, so it is NULL
         * in every copied row.
         */
        private const val INSERT_INTO_MIGRATION_3_4 = INSERT_INTO + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD +
                COMMA_SPACE + FIRST_NAME + COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE +
                SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID +
                SELECT + SPACE + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD + COMMA_SPACE + FIRST_NAME +
                COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE + SKY_PRIORITY + COMMA_SPACE +
                SKYMILES_BALANCE + COMMA_SPACE + SKYMILES_NUMBER + COMMA_SPACE + "display_name" + COMMA_SPACE +
                "million_miler" + COMMA_SPACE + KEEP_LOGGED_IN + COMMA_SPACE + ID + SPACE + "FROM User"

        /**
         * Copies fourteen columns including is_360_tier; million_miler_tier is left out and so
         * starts as NULL.
         */
        private const val INSERT_INTO_MIGRATION_4_5 = INSERT_INTO + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD +
                COMMA_SPACE + FIRST_NAME + COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE + IS_360_TIER + COMMA_SPACE +
                SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID +
                SELECT + SPACE + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD + COMMA_SPACE + FIRST_NAME +
                COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE + IS_360_TIER + COMMA_SPACE + SKY_PRIORITY + COMMA_SPACE +
                SKYMILES_BALANCE + COMMA_SPACE + SKYMILES_NUMBER + COMMA_SPACE + "display_name" + COMMA_SPACE +
                "million_miler" + COMMA_SPACE + KEEP_LOGGED_IN + COMMA_SPACE + ID + SPACE + "FROM User"

        /**
         * The four statements must run in this order: user_new is filled while User still exists,
         * and User is dropped before the rename, since renaming onto an existing User table would
         * fail.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE_MIGRATION_1_2)
                db.execSQL(INSERT_INTO_MIGRATION_1_2)
                db.execSQL(DROP_TABLE_USER)
                db.execSQL(ALTER_TABLE_USER_NEW)
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE_MIGRATION_2_3)
                db.execSQL(INSERT_INTO_MIGRATION_2_3)
                db.execSQL(DROP_TABLE_USER)
                db.execSQL(ALTER_TABLE_USER_NEW)
            }
        }

        /**
         * Version 4 schema: adds is_360_tier INTEGER just before id.
         */
        private const val CREATE_TABLE_MIGRATION_3_4 = CREATE_TABLE + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + SPACE + TEXT + COMMA_SPACE +
                PASSWORD + SPACE + TEXT + COMMA_SPACE +
                BIOMETRIC_PASSWORD + SPACE + TEXT + COMMA_SPACE +
                FIRST_NAME + SPACE + TEXT + COMMA_SPACE +
                LAST_NAME + SPACE + TEXT + COMMA_SPACE +
                MEDALLION_STATUS + SPACE + TEXT + COMMA_SPACE +
                "sky_priority" + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_BALANCE + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_NUMBER + SPACE + TEXT + COMMA_SPACE +
                "display_name" + SPACE + TEXT + COMMA_SPACE +
                "million_miler" + SPACE + TEXT + COMMA_SPACE +
                KEEP_LOGGED_IN + SPACE + INTEGER + COMMA_SPACE +
                IS_360_TIER + SPACE + INTEGER + COMMA_SPACE +
                ID + SPACE + INTEGER + SPACE + PRIMARY_KEY_AUTOINCREMENT_NOT_NULL + ")"

        /**
         * Same rebuild with the version 4 table; execSQL throws on a SQL error, so a malformed
         * string stops the upgrade at that statement.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE_MIGRATION_3_4)
                db.execSQL(INSERT_INTO_MIGRATION_3_4)
                db.execSQL(DROP_TABLE_USER)
                db.execSQL(ALTER_TABLE_USER_NEW)
            }
        }

        /**
         * Version 5 schema: adds million_miler_tier TEXT after million_miler; column position does
         * not affect the copy, which matches columns by name.
         */
        private const val CREATE_TABLE_MIGRATION_4_5 = CREATE_TABLE + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + SPACE + TEXT + COMMA_SPACE +
                PASSWORD + SPACE + TEXT + COMMA_SPACE +
                BIOMETRIC_PASSWORD + SPACE + TEXT + COMMA_SPACE +
                FIRST_NAME + SPACE + TEXT + COMMA_SPACE +
                LAST_NAME + SPACE + TEXT + COMMA_SPACE +
                MEDALLION_STATUS + SPACE + TEXT + COMMA_SPACE +
                "sky_priority" + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_BALANCE + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_NUMBER + SPACE + TEXT + COMMA_SPACE +
                "display_name" + SPACE + TEXT + COMMA_SPACE +
                "million_miler" + SPACE + TEXT + COMMA_SPACE +
                MILLION_MILER_TIER + SPACE + TEXT + COMMA_SPACE +
                KEEP_LOGGED_IN + SPACE + INTEGER + COMMA_SPACE +
                IS_360_TIER + SPACE + INTEGER + COMMA_SPACE +
                ID + SPACE + INTEGER + SPACE + PRIMARY_KEY_AUTOINCREMENT_NOT_NULL + ")"

        /**
         * A version 4 file keeps its is_360_tier values here because INSERT_INTO_MIGRATION_4_5
         * selects that column.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE_MIGRATION_4_5)
                db.execSQL(INSERT_INTO_MIGRATION_4_5)
                db.execSQL(DROP_TABLE_USER)
                db.execSQL(ALTER_TABLE_USER_NEW)
            }
        }

        /**
         * Version 6 schema: adds primary_email TEXT and email_hold INTEGER before id; Room checks
         * the migrated table against the schema it expects for UserEntity, so these definitions
         * have to match that entity.
         */
        private const val CREATE_TABLE_MIGRATION_5_6 = CREATE_TABLE + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + SPACE + TEXT + COMMA_SPACE +
                PASSWORD + SPACE + TEXT + COMMA_SPACE +
                BIOMETRIC_PASSWORD + SPACE + TEXT + COMMA_SPACE +
                FIRST_NAME + SPACE + TEXT + COMMA_SPACE +
                LAST_NAME + SPACE + TEXT + COMMA_SPACE +
                MEDALLION_STATUS + SPACE + TEXT + COMMA_SPACE +
                SKY_PRIORITY + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_BALANCE + SPACE + TEXT + COMMA_SPACE +
                SKYMILES_NUMBER + SPACE + TEXT + COMMA_SPACE +
                "display_name" + SPACE + TEXT + COMMA_SPACE +
                "million_miler" + SPACE + TEXT + COMMA_SPACE +
                MILLION_MILER_TIER + SPACE + TEXT + COMMA_SPACE +
                KEEP_LOGGED_IN + SPACE + INTEGER + COMMA_SPACE +
                IS_360_TIER + SPACE + INTEGER + COMMA_SPACE +
                PRIMARY_EMAIL + SPACE + TEXT + COMMA_SPACE +
                EMAIL_HOLD + SPACE + INTEGER + COMMA_SPACE +
                ID + SPACE + INTEGER + SPACE + PRIMARY_KEY_AUTOINCREMENT_NOT_NULL + ")"

        /**
         * Names columns in a different order from the CREATE above, which works because the INSERT
         * list and the SELECT list line up with each other; primary_email and email_hold are not
         * copied and start as NULL.
         */
        private const val INSERT_INTO_MIGRATION_5_6 = INSERT_INTO + SPACE + USER_NEW + SPACE +
                "(" + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD +
                COMMA_SPACE + FIRST_NAME + COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE +
                MILLION_MILER_TIER + COMMA_SPACE + IS_360_TIER + COMMA_SPACE + SKY_MILES_PRIORITY_BALANCE_NUMBER_DISPLAY_NAME_MILLION_MILER_KEEP_LOGGED_IN_ID +
                SELECT + SPACE + USERNAME + COMMA_SPACE + PASSWORD + COMMA_SPACE + BIOMETRIC_PASSWORD + COMMA_SPACE +
                FIRST_NAME + COMMA_SPACE + LAST_NAME + COMMA_SPACE + MEDALLION_STATUS + COMMA_SPACE + MILLION_MILER_TIER +
                COMMA_SPACE + IS_360_TIER + COMMA_SPACE + SKY_PRIORITY + COMMA_SPACE + SKYMILES_BALANCE + COMMA_SPACE + SKYMILES_NUMBER +
                COMMA_SPACE + "display_name" + COMMA_SPACE + "million_miler" + COMMA_SPACE + KEEP_LOGGED_IN +
                COMMA_SPACE + ID + SPACE + "FROM User"

        /**
         * Last step of the chain; a version 7 needs a new Migration(6, 7) and ROOM_DB_VERSION
         * raised to 7.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE_MIGRATION_5_6)
                db.execSQL(INSERT_INTO_MIGRATION_5_6)
                db.execSQL(DROP_TABLE_USER)
                db.execSQL(ALTER_TABLE_USER_NEW)
            }
        }
    }
}
