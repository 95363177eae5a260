package app.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** A chat launcher of the home tab starts a chat: the handshake with the instance, then the chat screen shows the agent's first message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ChatLauncherTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chatLauncherOpensTheChatWithTheAgentsTopics() throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("topic", "reset_password");
        topic.addProperty("title", "Reset my password");
        topic.addProperty("category", "Accounts");
        server.records().insert("sys_cs_topic", topic);
        JsonObject launcher = new JsonObject();
        launcher.addProperty("title", "Home");
        String home = Records.text(server.records().insert("sys_sg_applet_launcher", launcher), "sys_id");
        JsonObject section = new JsonObject();
        section.addProperty("launcher", home);
        section.addProperty("order", 1);
        section.addProperty("title", "Help");
        section.addProperty("type", "navigation");
        section.add("definition", JsonParser.parseString("{\"Navigations\": [{\"Id\": \"chat\", \"Title\": \"Chat with support\","
                + " \"Action\": {\"Type\": \"chat_launcher\", \"ClientInputForm\": {\"ActionId\": \"va_support\","
                + " \"Context\": {\"source\": \"home\"}, \"Params\": []}}}]}"));
        server.records().insert("sys_sg_applet_launcher_section", section);
        server.records().update("sys_sg_tab", Records.text(server.addTab("alp", "Home", "home", 50), "sys_id"), launcherOf(home));

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Chat with support") != null);
            View item = SignIn.shownText(root, "Chat with support");
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();

            Intent chat = SignIn.awaitStarted(activity);
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("va_support", Records.text(server.records().query("sys_cs_session", "").get(0), "action"));
            try (ActivityScenario<Activity> chatScreen = ActivityScenario.launch(chat)) {
                View chatRoot = SignIn.shown(chatScreen).getWindow().getDecorView();
                String seeAll = chatRoot.getContext().getString(R.string.topic_picker_see_all_topics);
                SignIn.await(() -> SignIn.shownText(chatRoot, seeAll) != null);
            }
        }
    }

    private static JsonObject launcherOf(String launcher) {
        JsonObject fields = new JsonObject();
        fields.addProperty("launcher", launcher);
        return fields;
    }
}
