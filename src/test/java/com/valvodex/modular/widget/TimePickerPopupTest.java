/*
 * Robolectric tests of two widgets. The first checks that TimePickerPopup hands the hour and
 * minute it was set to its listener and closes when its confirm button is tapped. The second
 * checks the selection range TimeAxisView reports for a chosen day in UTC.
 */
package com.valvodex.modular.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.valvodex.modular.R;
import com.valvodex.modular.viewmodel.stateholder.TimeRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class TimePickerPopupTest {

    @Test
    public void confirmHandsThePickedTimeToTheScheduleAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerPopup popup = new TimePickerPopup(activity);
        // An array is used because the lambda can only capture effectively final locals, but it
        // can still write into their elements.
        int[] picked = new int[2];
        popup.setTime(22, 45);
        popup.setHourFormat(true);
        popup.setOnTimeSelectListener((hour, minute) -> {
            picked[0] = hour;
            picked[1] = minute;
        });
        popup.show();

        // The tap happens after show(), so it goes through the popup's own view.
        popup.findViewById(R.id.button1).performClick();

        assertArrayEquals(new int[]{22, 45}, picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aWholeDayOnTheAxisEndsOneSecondBeforeMidnight() {
        TimeAxisView axis = new TimeAxisView(Robolectric.buildActivity(Activity.class).setup().get());
        // A fixed zone keeps the day's start independent of the machine's default zone.
        axis.setZoneId(ZoneId.of("UTC"));
        axis.setSelectedDate(LocalDate.of(2024, 12, 10));

        TimeRange<Long, Long> range = axis.getCurrentSelectTimeRange();

        long dayStart = 1733788800000L;
        assertEquals(dayStart, (long) range.startTime);
        // the playback list treats exactly this span as "no time filter"
        assertEquals(24 * 3600 * 1000 - 1000L, range.endTime - range.startTime);
    }
}
