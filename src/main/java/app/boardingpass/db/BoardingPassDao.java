/*
 * Stores boarding passes in a local SQLite table and deletes their saved image files along with
 * the rows. Each public method opens its own DatabaseHelper and closes it before returning. Reads
 * go through queryBoardingPassesOrdered, which logs failures and returns an empty list. Deletes
 * keyed by confirmation number first load the matching passes so their images can be removed
 * before the rows go. Age-based purges run raw SQL deletes that compare stored date-times with the
 * current time.
 */
package app.boardingpass.db;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.util.FileUtils;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import app.trips.cache.DatabaseHelper;

public class BoardingPassDao
{
    private static final String LOG_TAG = "a";

    private final Context context;
    /**
     * Matches one pass by confirmation number, customer id, origin and destination, in that order.
     * buildCriteriaArgs must supply its values in the same order.
     */
    private final String whereClause;

    public BoardingPassDao(Context context)
    {
        this.context = context;

        whereClause = String.format("%1$s = ? AND %2$s = ? AND %3$s = ? AND %4$s = ?",
                "CONFIRMATION_NUMBER",
                "customer_id",
                "ORIGIN",
                "DESTINATION");
    }

    /**
     * Groups confirmation number, origin and destination; it carries no customer id.
     */
    public static class RecordKey
    {
        String confirmationNumber;
        String origin;
        String destination;

        public RecordKey(String confirmationNumber, String origin, String destination)
        {
            this.confirmationNumber = confirmationNumber;
            this.origin = origin;
            this.destination = destination;
        }

        public String getConfirmationNumber()
        {
            return confirmationNumber;
        }

        public String getDestination()
        {
            return destination;
        }

        public String getOrigin()
        {
            return origin;
        }
    }

    private boolean deleteBoardingPassImage(BoardingPass boardingPass) {
        // The file is looked up by the pass's image id inside the app's private files directory.
        // Callers ignore the returned result.
        return FileUtils.deleteFile(context.getFilesDir(), boardingPass.getBoardingPassImageUniqueId());
    }

    private String[] buildCriteriaArgs(String confirmationNumber, String customerId, String origin, String destination)
    {
        return new String[]{confirmationNumber, customerId, origin, destination};
    }

    private List<BoardingPass> queryBoardingPasses(String selection, String[] args)
    {
        return queryBoardingPassesOrdered(selection, args, null);
    }

    /**
     * A null orderBy leaves row order to the database. Any exception is logged and the empty list
     * made above is returned, so callers get an empty list rather than an error. The helper is
     * closed after the try block in both cases.
     */
    private List<BoardingPass> queryBoardingPassesOrdered(String selection, String[] args, String orderBy)
    {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        List<BoardingPass> boardingPasses = new ArrayList<>();
        DatabaseRecord<BoardingPass> databaseRecord = new BoardingPass();

        try
        {
            boardingPasses = databaseRecord.usingDatabase(databaseHelper).retrieveByCriteria(BoardingPass.class, selection, args, orderBy, null);
        }
        catch (Exception exception)
        {
            Logger2.log(LOG_TAG, exception, 6);
        }

        databaseHelper.close();

        return boardingPasses;
    }

    /**
     * Builds one "?" per bound value, joined by commas. For example, 3 gives "?,?,?". Zero or a
     * negative count still yields a single "?".
     */
    private String buildPlaceholders(int argCount)
    {
        StringBuilder params = new StringBuilder();
        for (int ii = 0; ii < argCount - 1; ++ii)
        {
            params.append("?,");
        }
        params.append("?");
        return String.valueOf(params);
    }

    // The confirmation number is bound first, followed by the customer ids
    private String[] buildConfirmationArgs(String confirmationNumber, List<String> ids)
    {
        List<String> args = new ArrayList<>();
        // String.valueOf turns a null confirmation number into the text "null".
        args.add(String.valueOf(confirmationNumber));
        args.addAll(ids);
        return args.toArray(new String[args.size()]);
    }

    private List<BoardingPass> findByConfirmationAndIds(List<String> ids, String confirmationNumber)
    {
        String[] args = buildConfirmationArgs(confirmationNumber, ids);
        // Confirmation number first, then an IN list with one placeholder per id, matching the
        // order of the args array.
        String selection = String.format("%1$s = ? and %2$s in(%3$s)",
                "CONFIRMATION_NUMBER",
                "customer_id", buildPlaceholders(ids.size()));
        return queryBoardingPasses(selection, args);
    }

    public void deleteByConfirmationNumber(String confirmationNumber)
    {
        // Passes are loaded first so their image files can be deleted before the rows are removed.
        // With no matching rows, nothing is deleted.
        List<BoardingPass> boardingPasses = findByConfirmationNumber(confirmationNumber);
        if (ListUtils.isEmpty(boardingPasses))
        {
            return;
        }
        for (BoardingPass boardingPass : boardingPasses) {
            deleteBoardingPassImage(boardingPass);
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        String selection = String.format("%s = ?", "CONFIRMATION_NUMBER");
        String[] args = { confirmationNumber };

        DatabaseRecord<BoardingPass> databaseRecord = new BoardingPass();
        databaseRecord.usingDatabase(databaseHelper).deleteByQuery(selection, args);
        databaseHelper.close();
    }

    public void deleteByIdsAndConfirmation(List<String> ids, String confirmationNumber)
    {
        // A null or empty list returns at once. Without this, the IN clause would still contain
        // one "?" with no value bound to it.
        if ((ids == null) || ids.isEmpty())
        {
            return;
        }

        List<BoardingPass> boardingPasses = findByConfirmationAndIds(ids, confirmationNumber);
        if (ListUtils.isEmpty(boardingPasses))
        {
            return;
        }
        for (BoardingPass boardingPass : boardingPasses) {
            deleteBoardingPassImage(boardingPass);
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        // The selection and args are rebuilt exactly as in findByConfirmationAndIds, so the delete
        // covers the same rows that were loaded.
        String[] args = buildConfirmationArgs(confirmationNumber, ids);
        String selection = String.format("%1$s = ? and %2$s in(%3$s)",
                "CONFIRMATION_NUMBER",
                "customer_id", buildPlaceholders(ids.size()));

        DatabaseRecord<BoardingPass> databaseRecord = new BoardingPass();
        databaseRecord.usingDatabase(databaseHelper).deleteByQuery(selection, args);
        databaseHelper.close();
    }

    public void savePass(BoardingPass boardingPass)
    {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        String confirmationNumber = boardingPass.getConfirmationNumber();
        String customerId = boardingPass.getCustomerId();
        String origin = boardingPass.getOrigin();
        String destination = boardingPass.getDestination();
        String[] args = buildCriteriaArgs(confirmationNumber, customerId, origin, destination);

        // existsPass opens and closes its own helper while this one is still open.
        if(existsPass(confirmationNumber, customerId, origin, destination))
        {
            // The stored image for this pass's image id is removed before the row is overwritten
            // by the four-column update.
            deleteBoardingPassImage(boardingPass);
            boardingPass.usingDatabase(databaseHelper).update(whereClause, args);
        }

        else
        {
            // No row with all four key values exists, so a new row is inserted.
            boardingPass.usingDatabase(databaseHelper).save();
        }

        databaseHelper.close();
    }

    public int deleteArrivedOlderThan(int arrivalAgeInHours)
    {
        // strftime('%s', ...) gives Unix seconds, so the difference is an age in seconds. The
        // 3600L makes the product a long; for example, 24 hours becomes 86400. A NULL arrival time
        // yields a NULL comparison, so such rows are never deleted here.
        String whereClause = "(strftime('%s', 'now') - strftime('%s', ARRIVAL_DATE_TIME)) > " + (arrivalAgeInHours * 3600L);
        DatabaseHelper db = new DatabaseHelper(context);
        try
        {
            // Returns the number of rows deleted. Image files of these passes are not removed
            // here.
            return db.getDatabase().delete("boarding_pass", whereClause, null);
        }
        finally
        {
            // The finally block closes the helper even when the delete throws.
            db.close();
        }
    }

    public int deleteDepartedOlderThan(int departureAgeInHours)
    {
        // Handles rows without an arrival time, which the arrival purge cannot match, by using
        // their departure time against the same seconds-based age.
        String whereClause = "ARRIVAL_DATE_TIME IS NULL AND "
                + "(strftime('%s', 'now') - strftime('%s', DEPARTURE_DATE_TIME)) > " + (departureAgeInHours * 3600L);
        DatabaseHelper db = new DatabaseHelper(context);
        try
        {
            return db.getDatabase().delete("boarding_pass", whereClause, null);
        }
        finally
        {
            db.close();
        }
    }

    public int deleteUnscheduled()
    {
        // Removes rows that have neither time, which neither age-based purge can match.
        String whereClause = "ARRIVAL_DATE_TIME IS NULL AND DEPARTURE_DATE_TIME IS NULL";
        DatabaseHelper db = new DatabaseHelper(context);
        try
        {
            return db.getDatabase().delete("boarding_pass", whereClause, null);
        }
        finally
        {
            db.close();
        }
    }

    /**
     * Checks only the confirmation number and origin, so any customer or destination matches.
     */
    public boolean existsForConfirmationAndOrigin(String confirmationNumber, String origin) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        String[] args = {confirmationNumber, origin};
        String selection = String.format("%1$s = ? AND %2$s = ?",
                "CONFIRMATION_NUMBER",
                "ORIGIN");

        boolean exists = new BoardingPass().usingDatabase(databaseHelper).isRecordExists(selection, args);

        databaseHelper.close();
        return exists;
    }

    public boolean existsPass(String confirmationNumber, String customerId, String origin, String destination)
    {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String[] args = buildCriteriaArgs(confirmationNumber, customerId, origin, destination);
        boolean exists = new BoardingPass().usingDatabase(databaseHelper).isRecordExists(whereClause, args);
        databaseHelper.close();
        return exists;
    }

    public BoardingPass findOnePass(String confirmationNumber, String customerId, String origin, String destination)
    {
        String[] args = buildCriteriaArgs(confirmationNumber, customerId, origin, destination);

        // With no orderBy, which row comes first when several match is up to the database.
        List<BoardingPass> boardingPasses = queryBoardingPasses(whereClause, args);

        if(!ListUtils.isEmpty(boardingPasses))
        {
            return boardingPasses.get(0);
        }

        else
        {
            // Also returned when the query failed, because failures come back as an empty list.
            return null;
        }
    }

    public List<BoardingPass> findByConfirmationNumber(String confirmationNumber)
    {
        String[] args = { confirmationNumber };
        String selection = String.format("%1$s = ?", "CONFIRMATION_NUMBER");
        return queryBoardingPasses(selection, args);
    }

    public List<BoardingPass> findAllPasses()
    {
        // Null selection and args apply no filter.
        return queryBoardingPasses(null, null);
    }

    public List<BoardingPass> findAllByDepartureAsc() {
        // datetime() normalises the stored text before sorting. In SQLite an ascending sort puts
        // NULL departure times first.
        return queryBoardingPassesOrdered(null,
                null,
                "datetime(DEPARTURE_DATE_TIME) asc");
    }
}
