package com.renbevex.olamobiapp.utils.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.common.HistoryStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: back reopens the newest entry first, with its state under the arguments key "STATES". */
@RunWith(RobolectricTestRunner.class)
public class HistoryControllerTest {

    @Test
    public void backPopsNewestEntryWithItsStates() {
        HistoryController history = HistoryController.instance();
        history.resetHistory();
        history.add(new HistoryStates("Home", "home state"));
        history.add(new HistoryStates("Details", "details state"));

        HistoryStates last = history.popLastState();
        assertEquals("Details", last.getFragmentName());
        assertEquals("details state", last.getBundle().getSerializable("STATES"));
        assertEquals("Home", history.popLastState().getFragmentName());
        assertFalse(history.hasHistory());
        assertNull(history.peekLastState());
    }
}
