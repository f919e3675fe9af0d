/*
 * Checks the history store that Utils.storeDataIntoDatabase writes to, and reads rows back through
 * the AllQueriesDatabase returned by AppTestSupport.emptyHistory. Every test first runs
 * emptyHistory and then stores messages through the same application context. The tests check
 * three things: rows merge per complete number, delete and nukeTable remove rows, and
 * HistoryListConverters turns a row list into a string and back.
 */
package com.renbevio.message_to_unknownnumber.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renbevio.message_to_unknownnumber.AppTestSupport;
import com.renbevio.message_to_unknownnumber.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    /**
     * The test relies on Utils writing through this context into the same store that history
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AllQueriesDatabase history;

    @Before
    public void setUp() {
        history = AppTestSupport.emptyHistory();
    }

    @Test
    public void aSecondMessageToTheSameNumberUpdatesItsRow() {
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "", "First");
        // The first row is kept so that the second write can be compared with its id and
        // timestamp.
        HistoryModelRoom first = history.loadAllPersons().get(0);
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "Title", "Second");

        List<HistoryModelRoom> rows = history.loadAllPersons();
        assertEquals(1, rows.size());
        HistoryModelRoom row = history.loadPersonById(first.id);
        // A repeat to the same code and number updates the one existing row. The count goes from 1
        // to 2, the title and message become the newer ones, and the time does not move backward.
        assertEquals(2, row.getMsgFrequency());
        assertEquals("Title", row.getSpoilerTitle());
        assertEquals("Second", row.getUserMessage());
        assertTrue(row.getCurrentTimeInMili() >= first.getCurrentTimeInMili());
        assertEquals("+91", row.getCountryCode());
        assertEquals("9876543210", row.getPhoneNumber());

        // The same digits under another country code count as a separate number, so a second row
        // appears.
        Utils.storeDataIntoDatabase(app, "+1", "9876543210", "", "Other");
        assertEquals(2, history.loadAllPersons().size());
    }

    @Test
    public void deleteRemovesOneRowAndClearRemovesAll() {
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "", "One");
        Utils.storeDataIntoDatabase(app, "+44", "7700900123", "", "Two");
        // The test does not fix which of the two rows comes first; the checks hold for either row.
        HistoryModelRoom doomed = history.loadAllPersons().get(0);
        history.delete(doomed);
        assertNull(history.loadPersonById(doomed.id));
        assertEquals(1, history.loadAllPersons().size());

        history.nukeTable();
        assertTrue(history.loadAllPersons().isEmpty());
    }

    @Test
    public void dateConvertersTurnRowsToJsonAndBack() {
        Utils.storeDataIntoDatabase(app, "+91", "9876543210", "Title", "One");
        List<HistoryModelRoom> rows = history.loadAllPersons();
        // A round trip from rows to string and back keeps the id, the title and the joined code
        // and number, "+919876543210".
        List<HistoryModelRoom> back = HistoryListConverters.stringToHistoryList(HistoryListConverters.historyListToString(rows));
        assertEquals(1, back.size());
        assertEquals(rows.get(0).id, back.get(0).id);
        assertEquals("+919876543210", back.get(0).getCompletePhoneNumber());
        assertEquals("Title", back.get(0).getSpoilerTitle());

        // Null is handled differently in each direction: a null list gives a null string, but a
        // null string gives an empty list.
        assertNull(HistoryListConverters.historyListToString(null));
        assertTrue(HistoryListConverters.stringToHistoryList(null).isEmpty());
    }
}
