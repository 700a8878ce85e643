package com.cynorix.mobile.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Copies the bundled airports database from the raw resources when it is created or upgraded.
 */
public class AirportDatabaseCopyOpenHelper extends SQLiteOpenHelper
{
    private final Context context;
    private static final String AIRPORTS_TAG = AirportDatabaseCopyOpenHelper.class.getSimpleName();

    @DatabaseResults
    static final String RESULT_EXISTS_NO_ACTION = "Database exists, no action taken";
    @DatabaseResults
    static final String RESULT_CREATED = "Airport Database Created";
    @DatabaseResults
    static final String RESULT_UPGRADED = "New version of Airport database copied over";
    @DatabaseResults
    static final String RESULT_CREATE_HANDLED_EXCEPTION = "Exception occurred while creating, please check logs for further details. Database will not work.";
    @DatabaseResults
    static final String RESULT_UPGRADE_HANDLED_EXCEPTION = "Exception occurred while upgrading, please check logs for further details. Database will fallback to previous version.";
    @DatabaseResults
    static final String RESULT_NO_ACTION_DATA_PROBLEM = "Nothing happened, this is likely due to a data issue introduced";

    /**
     * Starts as STATE_EXISTS, so handleDatabase does nothing when neither onCreate nor onUpgrade
     * ran. The state is never reset, so a second handleDatabase call repeats the last create or
     * upgrade.
     */
    @DatabaseState
    public int databaseState = STATE_EXISTS;

    @DatabaseState
    static final int STATE_EXISTS = 1;

    @DatabaseState
    static final int STATE_CREATE = 0;

    @DatabaseState
    static final int STATE_UPGRADE = 2;

    public AirportDatabaseCopyOpenHelper(Context context)
    {
        // Raising 23 makes SQLiteOpenHelper call onUpgrade on existing installs, which leads to a
        // fresh copy of the raw airports file.
        super(context, "airports.db", null, 23);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // This only records the state. The file is copied later, in handleDatabase, after the
        // helper has finished opening the database.
        databaseState = STATE_CREATE;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        DLog.log(AIRPORTS_TAG, "Database upgrade detected", Log.DEBUG);
        // As in onCreate, this only records the state, and the copy waits for handleDatabase.
        databaseState = STATE_UPGRADE;
    }

    /**
     * Determines if the database was already created or needs to be upgraded based on
     * the database state if it needs to be run, method will be executed after Android's SQLiteOpenHelper goes through its
     * motions so a database connection needs to be passed in
     *
     * Returns a {@link DatabaseResults} String describing what took place
     */
    public String handleDatabase(SQLiteDatabase db)
    {
        // Connections are closed before the switch, so the raw file is not written over a file
        // SQLite holds open. The copy afterwards only reads the path from db.
        closeConnections(db);

        switch (databaseState)
        {
            case STATE_CREATE:
                return handleDatabaseCreation(db);
            case STATE_UPGRADE:
                return handleDatabaseUpgrade(db);
            case STATE_EXISTS:
                return RESULT_EXISTS_NO_ACTION;
            default:
            // This is reached only when databaseState holds a value outside the three declared
            // states.
            return RESULT_NO_ACTION_DATA_PROBLEM;
        }
    }

    void closeConnections(SQLiteDatabase db)
    {
        // Closes the helper's own cached database. The isOpen check skips db when it was that same
        // connection and is already closed.
        close();
        if(db.isOpen())
        {
            db.close();
        }
    }

    /**
     * Packages the copyAirportDatabase method so it can handle catching of potential exceptions
     */
    String handleDatabaseCreation(SQLiteDatabase db)
    {
        try
        {
            copyAirportDatabase(db);
            return RESULT_CREATED;
        }
        catch(IOException e)
        {
            CrashTracker.trackStackTrace(AIRPORTS_TAG, e);
            return RESULT_CREATE_HANDLED_EXCEPTION;
        }
    }

    /**
     * Packages the copyAirportDatabase method so it can handle catching of potential exceptions, will first delete the database,
     * before copying over the database's raw file
     */
    String handleDatabaseUpgrade(SQLiteDatabase db)
    {
        // Moves the old file aside and removes its companion journal files before the copy writes
        // a new file at the same path. The old file is restored if the copy fails.
        File databaseFile = new File(db.getPath());
        File backupFile = new File(db.getPath() + ".old");
        boolean backedUp = databaseFile.renameTo(backupFile);
        context.deleteDatabase("airports.db");
        try
        {
            copyAirportDatabase(db);
            backupFile.delete();
            return RESULT_UPGRADED;
        }
        catch(IOException e)
        {
            CrashTracker.trackStackTrace(AIRPORTS_TAG, e);
            if (backedUp)
            {
                context.deleteDatabase("airports.db");
                backupFile.renameTo(databaseFile);
            }
            return RESULT_UPGRADE_HANDLED_EXCEPTION;
        }
    }

    void copyAirportDatabase(SQLiteDatabase db) throws IOException
    {
        // The copy targets the path SQLite opened, so the raw resource replaces the file the
        // helper created.
        String databasePath = db.getPath();

        // Try-with-resources closes both streams even when read or write throws. The IOException
        // still reaches the caller.
        try (final InputStream inputStream = context.getResources().openRawResource(R.raw.airports);
             final OutputStream outputStream = new FileOutputStream(databasePath))
        {
            byte[] buffer = new byte[1024];
            int length;
            // The copy goes in 1024-byte chunks, and only length bytes of each chunk are written.
            // A 2500-byte file is written as 1024 + 1024 + 452. Reading stops at -1, end of
            // stream.
            while((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }
        }
    }

    @StringDef(value = { RESULT_EXISTS_NO_ACTION, RESULT_CREATED, RESULT_UPGRADED, RESULT_CREATE_HANDLED_EXCEPTION,
            RESULT_UPGRADE_HANDLED_EXCEPTION, RESULT_NO_ACTION_DATA_PROBLEM})
    @Retention(RetentionPolicy.SOURCE)
    @interface DatabaseResults
    {

    }

    @IntDef({STATE_CREATE, STATE_EXISTS, STATE_UPGRADE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface DatabaseState
    {

    }
}
