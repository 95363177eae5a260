/*
 * Robolectric test that runs a chat against a local test host seeded with one topic whose four
 * inputs ask for a date, a time and the device location, and send a fixed map point. The user
 * picks the topic by its title, then clicks each prompt's button, sets the dialog it opens and
 * confirms. After each step the test waits on the host for the agent's echo of the value sent. The
 * helpers call ChatHost.idle before each lookup in the view tree or the fragment manager.
 */
package com.zennetec.nowchat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.MapView;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

/**
 * Date, time and location inputs: a topic asks for a day, a time and the device location; the
 * user picks the day and the time in the chat's pickers and shares the location (the permission
 * held), the agent answering each with what was sent; a location the agent sends shows on a map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDateTimeLocationTest {

    private ChatHost host;

    @After
    public void stop() {
        // The null check covers a failure inside ChatHost.start, before the field is set.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void answersDateTimeAndLocationInputsOfATopic() throws Exception {
        // The topic record's inputs are JSON; the last input carries a latitude and longitude and
        // no type, and it is the point expected on the map.
        host = ChatHost.start(server -> ChatHost.insert(server, "sys_cs_topic", "topic", "book_desk", "title", "Book a desk", "inputs", "["
                + "{\"uiType\": \"Date\", \"model\": {\"name\": \"day\"}, \"uiMetadata\": {\"label\": \"Which day?\"}},"
                + "{\"uiType\": \"Time\", \"model\": {\"name\": \"time\"}, \"uiMetadata\": {\"label\": \"At what time?\"}},"
                + "{\"uiType\": \"CustomControl\", \"model\": {\"name\": \"location\"}, \"uiMetadata\": {\"type\": \"geolocation\", \"label\": \"May we use your location?\"}},"
                + "{\"uiType\": \"CustomControl\", \"model\": {\"name\": \"desk\"}, \"uiMetadata\": {\"latitude\": 51.5, \"longitude\": -0.12, \"label\": \"Your desk\"}}]"));
        ConversationItem picker = host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The topic is chosen by typing its title against the topic picker message's id.
        activity.uiInteractionHandler.handleTextInput(picker.getMessageId(), "Book a desk", TextInputStatus.DEFAULT);

        ChatHost.click(activity, activity.getString(R.string.nowchat_select_date));
        DatePickerDialog date = (DatePickerDialog) picker(activity).getDialog();
        // Months are zero-based here: (2027, 0, 15) is 15 January 2027.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected value is that day's midnight in the default time zone, as epoch
        // milliseconds compared in decimal text.
        long day = new GregorianCalendar(2027, 0, 15).getTimeInMillis();
        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && String.valueOf(day).equals(ChatHost.value(i)));

        ChatHost.click(activity, activity.getString(R.string.nowchat_select_time));
        TimePickerDialog time = (TimePickerDialog) picker(activity).getDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time is sent as milliseconds since midnight: (9*60+30)*60000 = 34,200,000.
        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && String.valueOf((9 * 60 + 30) * 60000L).equals(ChatHost.value(i)));

        // The permission is granted before the click, so sharing proceeds and the agent echoes
        // "true".
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChatHost.click(activity, activity.getString(R.string.nowchat_share_location));
        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && "true".equals(ChatHost.value(i)));
        // a location from the agent shows on a map
        assertNotNull(map(activity.getWindow().getDecorView(), System.currentTimeMillis() + 20000));
    }

    /** The map view under the view, waiting up to 20 s for it. */
    private static MapView map(View view, long end) throws InterruptedException {
        // Idling on each pass lets views added by pending work appear before the walk.
        ChatHost.idle();
        if (view instanceof MapView) {
            return (MapView) view;
        }
        // The instanceof check in the condition skips the loop for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Children are searched with a deadline of 0, so they never retry and return null at
            // once; only the top call waits.
            MapView found = map(((ViewGroup) view).getChildAt(i), 0);
            if (found != null) {
                return found;
            }
        }
        if (System.currentTimeMillis() < end) {
            // Rescans the whole tree every 100 ms until the deadline, then returns null.
            Thread.sleep(100);
            return map(view, end);
        }
        return null;
    }

    /** The picker the chat shows (a date or a time picker dialog). */
    private static DialogFragment picker(ChatActivity activity) {
        ChatHost.idle();
        // Returns null when no fragment with this tag is shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("nowchat_picker");
    }
}
