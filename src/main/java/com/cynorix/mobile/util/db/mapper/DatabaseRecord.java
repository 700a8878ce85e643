/*
 * Maps a record class to a SQLite table by reflection. The subclass carries @Table for the table
 * name and @Column on public getters, and allColumns rebuilds the column list from those getters
 * on each call. That list drives table creation, column upgrades, the ContentValues written by
 * save and update, and the key selections used by find and delete. Instance methods that touch the
 * database need usingDatabase called first to attach a DatabaseHelper. The static helpers create a
 * throwaway instance through the no-arg constructor. Most failures are logged with Logger2 and
 * swallowed, leaving an empty string, false, null or no write.
 */
package com.cynorix.mobile.util.db.mapper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import app.trips.cache.DatabaseHelper;

import logging.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class DatabaseRecord<T> {

    protected static final String SQLITE_TRUE_VALUE = "1";
    protected static final String SQLITE_FALSE_VALUE = "0";

    private static final String TAG = "l";

    /**
     * Null until usingDatabase runs; save, find, delete and the query helpers all dereference it.
     */
    private DatabaseHelper database;

    public DatabaseRecord() {
    }

    /**
     * retrieveByCriteria builds its results through a public constructor taking a Map of column
     * values, so subclasses need one. This base version ignores the map.
     */
    public DatabaseRecord(Map<String, Object> databaseRecord) {
    }

    private void addColumn(SQLiteDatabase database, DatabaseColumn newColumn) {
        // For a VARCHAR column note on table t this runs ALTER TABLE t ADD COLUMN note VARCHAR.
        String script = String.format("ALTER TABLE %s ADD COLUMN %s", tableName(), newColumn.columnDefinition());
        database.execSQL(script);
    }

    /**
     *  database SQLite specific method
     * */
    private void addColumnToContentValues(ContentValues contentValues, DatabaseColumn column) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
         // Autoincrement columns are left out so SQLite assigns the key on insert.
         if (column.isAutoIncrement())
            return;

        // Reads the value through the public no-argument getter that carried the @Column
        // annotation.
        Method getDatabaseMethod = getClass().getMethod(column.getAccessorName());
        Object value = getDatabaseMethod.invoke(this);

        String columnName = column.getName();
        switch (column.getType()) {
            case DOUBLE:
                contentValues.put(columnName, (Double) value);
                break;
            case INTEGER:
                // INTEGER columns are cast to Long, so their getters must return a Long value at
                // runtime.
                contentValues.put(columnName, (Long) value);
                break;
            case VARCHAR:
                contentValues.put(columnName, (String) value);
                break;
            case DATE:
                // Dates are stored as ISO date-time text produced by DateFormatter.
                contentValues.put(columnName, DateFormatter.formatIsoDateTime((Date) value));
                break;
            case BOOLEAN:
                // Unboxing requires a non-null value. The helper's database value for the flag is
                // stored as an Integer.
                boolean isTrue= (boolean) value;
                contentValues.put(columnName, Integer.valueOf(this.database.getDbValueForBoolean(isTrue)));
                break;
            default:
                break;
        }
    }

    private List<DatabaseColumn> allColumns() {

        // getMethods includes inherited public methods in no fixed order, so sorting by method
        // name makes the column order repeatable. primaryKey, primaryKeySelection and
        // primaryKeyValues rely on that order.
        List<Method> methods = Arrays.asList(getClass().getMethods());

        Collections.sort(methods, (m1, m2) ->
                m1.getName().compareTo(m2.getName()));

        List<Method> filteredMethods = CollectionUtils2.filterList(method -> method.isAnnotationPresent(Column.class), methods);

        return CollectionUtils2.mapList(method -> {
            Column annotation = method.getAnnotation(Column.class);
            // The column type comes from the getter's return class, and the accessor is the
            // getter's own name.
            return new DatabaseColumn(annotation.value(), method.getReturnType(), annotation.isPrimaryKey(),
                    annotation.isAutoIncrement(), method.getName());
        }, filteredMethods);
    }

    private List<String> columnDefinition(List<DatabaseColumn> columns) {
        return CollectionUtils2.mapList(DatabaseColumn::columnDefinition, columns);
    }

    private ContentValues contentValues(List<DatabaseColumn> columns) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        ContentValues contentValues = new ContentValues();
        for (DatabaseColumn column : columns) {
            addColumnToContentValues(contentValues, column);
        }
        return contentValues;
    }

    /**
     *  database SQLite specific method
     * */
    public static <S, T extends DatabaseRecord<S>> String createQuery(Class<T> type) {

        try {
            // Needs a public no-argument constructor. The instance only supplies annotations and
            // is never attached to a database.
            final DatabaseRecord<S> instance = type.newInstance();
            List<DatabaseColumn> allColumns = instance.allColumns();
            List<String> attributeDefinitions = instance.columnDefinition(allColumns);
            String primaryKeyClause;
            List<String> primaryKeyColumnNames = instance.primaryKeyColumnNames();

            // An autoincrement key already declares PRIMARY KEY inline, so the table-level clause
            // is skipped. Keys a and b without autoincrement give ", PRIMARY KEY(a,b)".
            if (primaryKeyColumnNames.isEmpty() || instance.hasAutoIncrementPrimaryKey())
                primaryKeyClause = "";
            else
                primaryKeyClause = String.format(", PRIMARY KEY(%s)", CollectionUtils2.joinList(",", primaryKeyColumnNames));
            // Example result: CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY AUTOINCREMENT,
            // name VARCHAR).
            return String.format("CREATE TABLE IF NOT EXISTS %s (%s%s)",
                    instance.tableName(),
                    CollectionUtils2.joinList(", ", attributeDefinitions),
                    primaryKeyClause);
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
        // An empty string is returned whenever building the statement fails.
        return "";
    }

    /**
     *  database SQLite specific method
     * */
    public static <T extends DatabaseRecord<T>> void deleteAll(Class<T> type, Context context) {

        try {
            final T instance = type.newInstance();
            // The always-true selection 1=1 makes delete remove every row of the table.
            instance.usingDatabase(new DatabaseHelper(context)).deleteByQuery("1=1", null);
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
    }

    private boolean hasAutoIncrementPrimaryKey() {
        return CollectionUtils2.anyMatch(DatabaseColumn::isAutoIncrement, primaryKeyColumns());
    }

    private String primaryKey() {
        // Takes the first key column in getter-name order, and throws if no getter is marked as a
        // primary key.
        return primaryKeyColumns().get(0).getName();
    }

    /**
     *  database SQLite specific method
     * */
    private List<String> primaryKeyColumnNames() {
        return CollectionUtils2.mapList(DatabaseColumn::getName, primaryKeyColumns());
    }

    /**
     *  database SQLite specific method
     * */
    private List<DatabaseColumn> primaryKeyColumns() {
        return CollectionUtils2.filterList(DatabaseColumn::isPrimaryKey, allColumns());
    }

    /**
     *  database SQLite specific method
     * */
    private String primaryKeySelection() {
        List<String> primaryKeyColumnNames = primaryKeyColumnNames();
        // Keys a and b give "a is ? AND b is ?". SQLite's IS also matches NULL, unlike =.
        return CollectionUtils2.joinList(" AND ",
                CollectionUtils2.mapList(column -> String.format("%s is ?", column), primaryKeyColumnNames));
    }

    public void delete() {
        // The arguments come from primaryKeyValues, in the same getter-name order as the
        // placeholders.
        database.delete(tableName(), primaryKeySelection(), primaryKeyValues());
    }

    /**
     *  database SQLite specific method
     * */
    public void deleteByQuery(String selection, String[] selectionArgs){
        database.delete(tableName(), selection, selectionArgs);

    }

    /**
     *  database SQLite specific method
     * */
    public void deleteOldEntry(String removableItems, String columnName){

        // removableItems is inserted as written, so the caller supplies a ready comma-separated
        // list such as 1,2,3. The empty callback means any returned rows are ignored.
        String deleteRawQuery = String.format("DELETE FROM %s WHERE %s in (%s)", tableName(), columnName, removableItems);
        database.rawQuery(deleteRawQuery, (Cursor cursor) -> {
        });
    }

    /**
     *  database SQLite specific method
     * */
    protected void executeRawQuery(String rawQuery){

        database.rawQuery(rawQuery, (Cursor cursor) -> {
        });
    }

    /**
     *  SQLite specific method
     * */
    public boolean find(String primaryKeyValue, Action2<Map<String, Object>> onRecordFound) {
        List<DatabaseColumn> allColumns = allColumns();
        // Matches only the first primary key column, so composite keys need the varargs find.
        String selection = String.format("%s is ?", primaryKey());
        ArrayList<Map<String, Object>> records = database.query(tableName(), allColumns, selection, new String[]{primaryKeyValue}, null, null, null);
        if (onRecordFound != null) {
            // The callback gets the first matching row, or null when nothing matched.
            onRecordFound.apply(!records.isEmpty() ? records.get(0) : null);
        }
        return !records.isEmpty();
    }

    /**
     *  database SQLite specific method
     * */
    public long getNumOfEntries(String selection, String[] selectionArgs){
        return  database.queryNumOfEntries(tableName(), selection, selectionArgs);
    }

    /**
     *  database SQLite specific method
     * */
   public boolean isRecordExists(String selection, String[] selectionArgs){
       try {
        // Any exception, including a missing database helper, is logged and reported as false.
        return database.isRecordExists(tableName(), allColumns(), selection, selectionArgs);
       } catch (Exception e) {
            Logger2.log(TAG, e, 6);
            return false;
        }
   }

    /**
     *  database SQLite specific method
     * */
    public String[] primaryKeyValues() {
        List<DatabaseColumn> primaryKeyColumns = primaryKeyColumns();
        int entries = primaryKeyColumns.size();
        String[] values = new String[entries];
        for (int i = 0; i < entries; i++) {
            try {
                // Values follow the getter-name key order that primaryKeySelection also uses.
                Method getValueMethod = getClass().getMethod(primaryKeyColumns.get(i).getAccessorName());
                Object fieldValue = getValueMethod.invoke(this);
                // A null key value throws here, and any failure makes the whole result null rather
                // than a partial array.
                values[i] = fieldValue.toString();
            } catch (Exception e) {
                Logger2.log(TAG, e, 6);
                return null;
            }
        }

        return values;
    }

    /**
     *  database SQLite specific method
     * */
    public <M extends DatabaseRecord> List<M> retrieveByCriteria(Class<M> ofType, String selection, String[] selectionArgs, String groupBy, String orderBy) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        List<M> matchingObjects = new ArrayList<>();
        List<DatabaseColumn> allColumns = allColumns();

        // Rows come from this record's table, and ofType only decides which class each row
        // becomes. The having argument is always null.
        List<Map<String, Object>> records = database.query(tableName(), allColumns, selection, selectionArgs, groupBy, null, orderBy);
        for (Map<String, Object> record : records) {

            // ofType needs a public constructor taking a Map, and each row map is passed to it.
            Constructor<M> constructor = ofType.getConstructor(Map.class);
            M object = constructor.newInstance(record);

            matchingObjects.add(object);
        }

        return matchingObjects;
    }

    public void save() {
        List<DatabaseColumn> allColumns = allColumns();
        try {
            ContentValues contentValues = contentValues(allColumns);
            // Exceptions from reading getters or inserting are logged, and the row is simply not
            // written.
            database.insert(tableName(), null, contentValues);
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
    }

    public String tableName() {
        // The concrete class must carry @Table. Without it the annotation is null and this line
        // throws.
        Table annotation = getClass().getAnnotation(Table.class);
        return annotation.value();
    }

    /**
     *  database SQLite specific method
     * */
    public void update(String selection, String[] selectionArgs) {
        List<DatabaseColumn> columns = allColumns();
        try {
            ContentValues contentValues = contentValues(columns);
            // Every non-autoincrement column is written to each row that matches the selection.
            database.update(tableName(), contentValues, selection, selectionArgs);
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
    }

    public static void upgrade(Class<? extends DatabaseRecord> recordClass, SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // A fresh instance runs the upgrade, using the SQLiteDatabase passed in rather than a
            // DatabaseHelper.
            final DatabaseRecord instance = recordClass.newInstance();
            instance.upgrade(database, oldVersion, newVersion);
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
    }

    /**
     *  database SQLite specific method
     * */
    protected void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Columns are compared by name only, so existing columns are never changed or removed, and
        // the version numbers play no part here.
        List<DatabaseColumn> allColumns = allColumns();
        CollectionUtils2.forEachInList(column -> {
            String columnName = column.getName();
            if (!DatabaseHelper.columnExists(database, tableName(), columnName))
                addColumn(database, column);
        }, allColumns);
    }

    /**
     *  SQLite specific method
     * */
    public boolean find(Action2<Map<String, Object>> onRecordFound, Object... columnValues) {
        String[] valuesForSQLQuery = new String[columnValues.length];
        for (int i = 0; i < columnValues.length; i++) {
            // Values are converted with toString, so a null value throws. Their order must match
            // the key columns in getter-name order.
            valuesForSQLQuery[i] = columnValues[i].toString();
        }

        int variableCount = valuesForSQLQuery.length;
        // With no values there is no query and the result is false. Otherwise each value binds to
        // one "?" of primaryKeySelection.
        if (variableCount == 0) return false;
        List<DatabaseColumn> allColumns = allColumns();
        ArrayList<Map<String, Object>> records = database.query(tableName(), allColumns, primaryKeySelection(), valuesForSQLQuery, null, null, null);
        if (onRecordFound != null) {
            onRecordFound.apply(!records.isEmpty() ? records.get(0) : null);
        }
        return !records.isEmpty();
    }

    public T usingDatabase(DatabaseHelper dbHelper) {
        this.database = dbHelper;
        // Unchecked cast: T is expected to be the subclass itself, which lets calls chain as
        // deleteAll does.
        return (T) this;
    }

}
