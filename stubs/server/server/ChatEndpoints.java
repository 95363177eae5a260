// Stand-in for the instance's chat endpoints (the company's server instance can't be had here):
// the chat session, topics, messages posted, history and sync, the branding settings and the
// support queue, and the message channel (AMB), Bayeux over HTTP long-polling at /amb. A chat
// launcher action's handshake (/api/now/sg/chat_handshake/{actionId}) answers the user's session
// as the session endpoint does, and the session keeps the action and its context. The agent
// answers each message the user sends with the text of that message, and asks for the next one (an
// InputText control, also when the client first joins a session's channel); nothing is canned. A
// request for a live agent ("action": "startLiveAgentSupport") hands the session over to a live
// agent, who answers with the text of each message until the topic is finished
// ("action": "vendorTopicFinished"). Where the instance has topics, the agent asks the user to
// pick one (a TopicPickerControl of the topics by category) instead of for a text; a picked topic
// (its sys_id sent as the value) runs: the agent names it, then asks its inputs one by one (the
// rich controls of the topic's "inputs"), answering each with the text the user sent, until they
// are done or the user cancels the topic ("action": "cancelTopic", offered in the session's
// contextual actions). Files the user sends are kept as attachments of the conversation's task.
// Records: sys_cs_session (one a user and device), sys_cs_message (the messages of the sessions,
// numbered by serial), sys_cs_topic (topic, title, category, promoted, inputs: a JSON array of rich
// controls; a text naming a topic's title starts it too), awa_queue (the live agent queue:
// agents_available, average_wait_time), sys_cs_contact_menu (the contact options of the chat's menu in
// the session's branding settings: type chat/email/phone/link, label, value, order, visible),
// sys_attachment and properties "glide.cs.branding.*".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ChatEndpoints {

    private static final String CS = "/api/now/v1/cs";
    /** How long a /meta/connect waits for a message before it answers empty. */
    private static final long POLL_MILLIS = Long.getLong("instance.amb.poll_millis", 10000L);
    /** How long the live agent takes to join after the user asks for one. */
    private static final long JOIN_MILLIS = Long.getLong("instance.live_agent.join_millis", 500L);

    private final InstanceServer server;
    private final Records records;
    /** The Bayeux clients: their subscribed channels and the messages waiting for their next connect. */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, List<JsonObject>> waiting = new HashMap<>();

    ChatEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("POST", "/api/now/v2/cs/session", false, this::startSession);
        server.route("POST", "/api/now/sg/chat_handshake/{actionId}", false, this::handshake);
        server.route("GET", CS + "/topics/tree", false, c -> c.json(200, Call.result(topics(null))));
        server.route("GET", CS + "/topics/suggest", false, c -> c.json(200, Call.result(topics(c.param("sysparm_message")))));
        server.route("GET", CS + "/consumerAccount/unreadMessage", false, this::unreadCount);
        server.route("GET", CS + "/consumerAccount/{consumerAccountId}/message", false, this::history);
        server.route("GET", CS + "/consumerAccount/{consumerAccountId}/sync", false, c -> sync(c, false));
        server.route("POST", CS + "/consumerAccount/{consumerAccountId}/sync", false, c -> sync(c, true));
        server.route("POST", "/api/now/v1/cs_message", false, this::postMessage);
        server.route("GET", CS + "/console/admin/settings", false, this::branding);
        server.route("GET", CS + "/conversation/{conversationId}/support_queue", false, this::supportQueue);
        server.route("POST", "/amb", false, this::bayeux);
        server.route("POST", CS + "/media/{taskId}", false, this::upload);
        server.route("GET", "/sys_attachment.do", false, this::attachment);
    }

    /**
     * StartSessionInformation of the user's session on the device sent (made on the first call),
     * with the conversations it holds.
     */
    private void startSession(Call call) throws IOException {
        call.json(200, session(call, call.jsonObject()));
    }

    /**
     * The chat handshake of a chat launcher action (body: Context, SubmittedForm and the
     * StartSessionRequest): the user's session as startSession answers it; the session keeps the
     * action and its context.
     */
    private void handshake(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonElement request = body.get("StartSessionRequest");
        if (request == null || !request.isJsonObject()) {
            call.error(400, "Invalid handshake", "No StartSessionRequest");
            return;
        }
        JsonObject info = session(call, request.getAsJsonObject());
        JsonObject fields = new JsonObject();
        fields.addProperty("action", call.vars.get("actionId"));
        fields.addProperty("context", String.valueOf(body.get("Context")));
        records.update("sys_cs_session", Records.text(info, "sessionId"), fields);
        call.json(200, info);
    }

    private JsonObject session(Call call, JsonObject request) {
        String user = Records.text(call.user, "sys_id");
        String deviceId = Records.text(request, "deviceId");
        JsonObject session = null;
        for (JsonObject s : records.query("sys_cs_session", "user=" + user)) {
            if (Records.text(s, "device_id").equals(deviceId)) {
                session = s;
            }
        }
        if (session == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("user", user);
            fields.addProperty("device_id", deviceId);
            fields.addProperty("device_type", Records.text(request, "deviceType"));
            fields.addProperty("consumer_account", Records.newId());
            fields.addProperty("conversation", Records.newId());
            fields.addProperty("task", Records.newId());
            fields.addProperty("last_serial", 0);
            fields.addProperty("last_read_serial", 0);
            session = records.insert("sys_cs_session", fields);
        }
        String sessionId = Records.text(session, "sys_id");
        JsonObject info = new JsonObject();
        info.addProperty("sessionId", sessionId);
        info.addProperty("consumerId", user);
        info.addProperty("consumerAccountId", Records.text(session, "consumer_account"));
        info.addProperty("conversationId", Records.text(session, "conversation"));
        info.addProperty("channelId", channel(session));
        info.addProperty("taskId", Records.text(session, "task"));
        info.addProperty("liveAgentOnlyMode", false);
        info.add("contextualActionControl", endConversationAction());
        List<JsonObject> queues = records.query("awa_queue", "ORDERBYsys_created_on");
        if (!queues.isEmpty()) {
            JsonObject queue = queues.get(0);
            JsonObject supportQueue = new JsonObject();
            supportQueue.addProperty("type", "chat");
            supportQueue.addProperty("sysId", Records.text(queue, "sys_id"));
            supportQueue.addProperty("active", "true".equals(Records.text(queue, "agents_available")));
            supportQueue.addProperty("averageWaitTime", Records.text(queue, "average_wait_time"));
            supportQueue.addProperty("queueAmbChannel", "/cs/support_queue/" + Records.text(queue, "sys_id"));
            info.add("supportQueue", supportQueue);
        }
        JsonArray contactMenu = new JsonArray();
        for (JsonObject c : records.query("sys_cs_contact_menu", "ORDERBYorder")) {
            JsonObject item = new JsonObject();
            item.addProperty("type", Records.text(c, "type"));
            item.addProperty("label", Records.text(c, "label"));
            item.addProperty("value", Records.text(c, "value"));
            if (!Records.text(c, "order").isEmpty()) {
                item.addProperty("order", c.get("order").getAsInt());
            }
            item.addProperty("visible", !"false".equals(Records.text(c, "visible")));
            contactMenu.add(item);
        }
        if (contactMenu.size() > 0) {
            JsonObject contactMenuSettings = new JsonObject();
            contactMenuSettings.addProperty("display", true);
            contactMenuSettings.add("contactMenu", contactMenu);
            JsonObject brandingSettings = new JsonObject();
            brandingSettings.add("contactMenuSettings", contactMenuSettings);
            info.add("brandingSettings", brandingSettings);
        }
        info.addProperty("csrfToken", Records.newId());
        JsonObject messages = new JsonObject();
        messages.add("conversations", conversations(messagesOf(Records.text(session, "consumer_account"), null, Integer.MAX_VALUE)));
        info.add("messages", messages);
        return info;
    }

    /** The action the chat offers in its menu: ending the conversation (cancelTopic). */
    private static JsonObject endConversationAction() {
        JsonObject option = new JsonObject();
        option.addProperty("label", "End Conversation");
        option.addProperty("value", "cancelTopic");
        option.addProperty("enabled", true);
        JsonArray options = new JsonArray();
        options.add(option);
        JsonObject buttonsMetadata = new JsonObject();
        buttonsMetadata.add("options", options);
        JsonObject buttons = new JsonObject();
        buttons.addProperty("uiType", "ButtonGroup");
        buttons.add("uiMetadata", buttonsMetadata);
        JsonArray inputControls = new JsonArray();
        inputControls.add(buttons);
        JsonObject uiMetadata = new JsonObject();
        uiMetadata.add("inputControls", inputControls);
        JsonObject control = new JsonObject();
        control.addProperty("uiType", "ContextualActionControl");
        control.add("uiMetadata", uiMetadata);
        return control;
    }

    private static String channel(JsonObject session) {
        return "/cs/messages/" + Records.text(session, "sys_id");
    }

    /** TopicResponse: the sys_cs_topic records, those whose title holds a word of the text when one is given. */
    private JsonArray topics(String text) {
        JsonArray topics = new JsonArray();
        for (JsonObject t : records.query("sys_cs_topic", "ORDERBYtitle")) {
            String title = Records.text(t, "title").toLowerCase(Locale.ROOT);
            boolean match = text == null;
            for (String word : text == null ? new String[0] : text.toLowerCase(Locale.ROOT).split("\\W+")) {
                match |= !word.isEmpty() && title.contains(word);
            }
            if (match) {
                JsonObject topic = new JsonObject();
                topic.addProperty("topicId", Records.text(t, "sys_id"));
                topic.addProperty("topicName", Records.text(t, "topic"));
                topic.addProperty("title", Records.text(t, "title"));
                topics.add(topic);
            }
        }
        return topics;
    }

    /** UnreadMessageCountResponse: the agent's messages of the user's sessions after the last one read. */
    private void unreadCount(Call call) throws IOException {
        int count = 0;
        for (JsonObject session : records.query("sys_cs_session", "user=" + Records.text(call.user, "sys_id"))) {
            int lastRead = session.get("last_read_serial").getAsInt();
            for (JsonObject m : records.query("sys_cs_message", "session=" + Records.text(session, "sys_id") + "^direction=outbound")) {
                count += m.get("serial").getAsInt() > lastRead ? 1 : 0;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        call.json(200, json);
    }

    /** ConversationHistoryResponse: the account's messages older than lastMessageId, at most sysparm_limit. */
    private void history(Call call) throws IOException {
        String limit = call.param("sysparm_limit");
        List<JsonObject> messages = messagesOf(call.vars.get("consumerAccountId"), call.param("lastMessageId"),
                limit == null ? 50 : Integer.parseInt(limit));
        JsonObject json = new JsonObject();
        json.add("conversations", conversations(messages));
        call.json(200, json);
    }

    /** The newest messages of the account (oldest first), before the message named when one is. */
    private List<JsonObject> messagesOf(String consumerAccount, String beforeMessageId, int limit) {
        List<JsonObject> all = records.query("sys_cs_message", "consumer_account=" + consumerAccount + "^ORDERBYsys_created_on");
        int end = all.size();
        for (int i = 0; beforeMessageId != null && i < all.size(); i++) {
            if (Records.text(all.get(i), "message_id").equals(beforeMessageId)) {
                end = i;
            }
        }
        return all.subList(Math.max(0, end - limit), end);
    }

    /** The messages grouped by conversation: [{conversationId, messages: [data, ...]}]. */
    private static JsonArray conversations(List<JsonObject> messages) {
        Map<String, JsonArray> byConversation = new LinkedHashMap<>();
        for (JsonObject m : messages) {
            byConversation.computeIfAbsent(Records.text(m, "conversation"), k -> new JsonArray()).add(m.get("data"));
        }
        JsonArray conversations = new JsonArray();
        byConversation.forEach((id, list) -> {
            JsonObject conversation = new JsonObject();
            conversation.addProperty("conversationId", id);
            conversation.add("messages", list);
            conversations.add(conversation);
        });
        return conversations;
    }

    /** MessageSyncResponse: the session's messages after serialNumber; POST marks them read. */
    private void sync(Call call, boolean markRead) throws IOException {
        JsonObject session = records.get("sys_cs_session", String.valueOf(call.param("sessionId")));
        if (session == null || !Records.text(session, "consumer_account").equals(call.vars.get("consumerAccountId"))) {
            call.error(404, "No Record found", "Session " + call.param("sessionId"));
            return;
        }
        int after = call.param("serialNumber") == null ? 0 : Integer.parseInt(call.param("serialNumber"));
        JsonArray messages = new JsonArray();
        for (JsonObject m : records.query("sys_cs_message", "session=" + Records.text(session, "sys_id") + "^ORDERBYserial")) {
            if (m.get("serial").getAsInt() > after) {
                messages.add(m.get("data"));
            }
        }
        if (markRead) {
            JsonObject fields = new JsonObject();
            fields.add("last_read_serial", session.get("last_serial"));
            session = records.update("sys_cs_session", Records.text(session, "sys_id"), fields);
        }
        JsonObject json = new JsonObject();
        json.add("messages", messages);
        json.add("lastReadSerialNumber", session.get("last_read_serial"));
        call.json(200, json);
    }

    /** A message posted over REST ({"message": {...}}) on the channel named by the amb-channel header. */
    private void postMessage(Call call) throws IOException {
        JsonObject session = sessionOfChannel(call.header("amb-channel"));
        JsonElement message = call.jsonObject().get("message");
        if (session == null || message == null || !message.isJsonObject()) {
            call.error(400, "Invalid message", "No session for channel " + call.header("amb-channel"));
            return;
        }
        call.json(200, Call.result(userSends(session, message.getAsJsonObject()).get("data")));
    }

    private JsonObject sessionOfChannel(String channel) {
        String prefix = "/cs/messages/";
        return channel == null || !channel.startsWith(prefix) ? null : records.get("sys_cs_session", channel.substring(prefix.length()));
    }

    /**
     * Keeps the user's message (reflected on the channel as sent) and the agent's answer: an
     * OutputText holding the text the user sent (in a live agent chat, the live agent's text message).
     * Returns the stored user's message.
     */
    private JsonObject userSends(JsonObject session, JsonObject message) {
        JsonObject sent = message.deepCopy();
        sent.addProperty("direction", "inbound");
        JsonObject stored = keep(session, sent);
        String action = Records.text(message, "action");
        if (action.equals("startLiveAgentSupport") || action.equals("vendorTopicFinished") || action.equals("cancelTopic")) {
            JsonObject fields = new JsonObject();
            fields.addProperty("live_agent", action.equals("startLiveAgentSupport"));
            fields.addProperty("topic", "");
            session = records.update("sys_cs_session", Records.text(session, "sys_id"), fields);
        }
        String text = textOf(message);
        JsonObject topic = text == null || !Records.text(session, "topic").isEmpty() ? null : topicNamed(text);
        if (liveAgent(session)) {
            // the live agent takes the conversation over, then answers each message with its text
            if (action.equals("startLiveAgentSupport")) {
                // the agent joins a moment after the request, as a person would
                JsonObject joining = session;
                Thread join = new Thread(() -> {
                    try {
                        Thread.sleep(JOIN_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    keep(joining, actionMessage("SwitchToLiveAgent"));
                    keep(joining, actionMessage("EndSpinner"));
                });
                join.setDaemon(true);
                join.start();
            } else if (text != null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("direction", "outbound");
                answer.addProperty("isAgent", true);
                answer.addProperty("text", text);
                keep(session, answer);
            }
            return stored;
        }
        if (topic != null) {
            // the picked topic runs from its first input
            JsonObject fields = new JsonObject();
            fields.addProperty("topic", Records.text(topic, "sys_id"));
            fields.addProperty("step", 0);
            records.update("sys_cs_session", Records.text(session, "sys_id"), fields);
            text = Records.text(topic, "title");
        }
        if (text != null) {
            JsonObject control = new JsonObject();
            control.addProperty("uiType", "OutputText");
            control.addProperty("value", text);
            JsonObject answer = new JsonObject();
            answer.addProperty("direction", "outbound");
            answer.add("richControl", control);
            keep(session, answer);
        }
        ask(session);
        return stored;
    }

    private boolean liveAgent(JsonObject session) {
        JsonObject current = records.get("sys_cs_session", Records.text(session, "sys_id"));
        return current.has("live_agent") && current.get("live_agent").getAsBoolean();
    }

    /** An action message of the agent's side: {"actionMessage": {"type": type}}. */
    private static JsonObject actionMessage(String type) {
        JsonObject action = new JsonObject();
        action.addProperty("type", type);
        JsonObject message = new JsonObject();
        message.addProperty("direction", "outbound");
        message.add("actionMessage", action);
        return message;
    }

    /**
     * The agent asks for the user's next message: the next input of the topic that runs, else a
     * topic to pick when the instance has topics, else a text (an InputText control).
     */
    private void ask(JsonObject session) {
        String sessionId = Records.text(session, "sys_id");
        JsonObject current = records.get("sys_cs_session", sessionId);
        JsonObject topic = records.get("sys_cs_topic", Records.text(current, "topic"));
        if (topic != null) {
            JsonArray inputs = JsonParser.parseString(Records.text(topic, "inputs").isEmpty() ? "[]" : Records.text(topic, "inputs")).getAsJsonArray();
            int step = current.has("step") ? current.get("step").getAsInt() : 0;
            JsonObject fields = new JsonObject();
            fields.addProperty("step", step + 1);
            if (step >= inputs.size()) {
                fields.addProperty("topic", "");
            }
            records.update("sys_cs_session", sessionId, fields);
            if (step < inputs.size()) {
                JsonObject question = new JsonObject();
                question.addProperty("direction", "outbound");
                question.add("richControl", inputs.get(step).deepCopy());
                keep(session, question);
                return;
            }
        }
        List<JsonObject> topics = records.query("sys_cs_topic", "ORDERBYtitle");
        if (!topics.isEmpty()) {
            keep(session, topicPicker(topics));
            return;
        }
        JsonObject model = new JsonObject();
        model.addProperty("name", "user_message");
        model.addProperty("type", "field");
        JsonObject uiMetadata = new JsonObject();
        uiMetadata.addProperty("required", true);
        JsonObject control = new JsonObject();
        control.addProperty("uiType", "InputText");
        control.add("model", model);
        control.add("uiMetadata", uiMetadata);
        JsonObject question = new JsonObject();
        question.addProperty("direction", "outbound");
        question.add("richControl", control);
        keep(session, question);
    }

    /** The topic picked (its sys_id) or asked for by its title, or null. */
    private JsonObject topicNamed(String text) {
        for (JsonObject t : records.query("sys_cs_topic", "")) {
            if (Records.text(t, "sys_id").equals(text) || Records.text(t, "title").equalsIgnoreCase(text.trim())) {
                return t;
            }
        }
        return null;
    }

    /** A TopicPickerControl of the topics, by category (in the order of their first topic). */
    private static JsonObject topicPicker(List<JsonObject> topics) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject t : topics) {
            JsonObject topic = new JsonObject();
            topic.addProperty("label", Records.text(t, "title"));
            topic.addProperty("value", Records.text(t, "sys_id"));
            topic.addProperty("promoted", "true".equals(Records.text(t, "promoted")));
            byCategory.computeIfAbsent(Records.text(t, "category"), k -> new JsonArray()).add(topic);
        }
        JsonArray categories = new JsonArray();
        byCategory.forEach((label, list) -> {
            JsonObject category = new JsonObject();
            category.addProperty("label", label);
            category.add("topics", list);
            categories.add(category);
        });
        JsonObject model = new JsonObject();
        model.addProperty("name", "topic");
        model.addProperty("type", "topic");
        JsonObject uiMetadata = new JsonObject();
        uiMetadata.add("categories", categories);
        JsonObject control = new JsonObject();
        control.addProperty("uiType", "TopicPickerControl");
        control.add("model", model);
        control.add("uiMetadata", uiMetadata);
        JsonObject question = new JsonObject();
        question.addProperty("direction", "outbound");
        question.add("richControl", control);
        return question;
    }

    /** What the user wrote: the answer of a control, a live agent answer, a search or a text. */
    private static String textOf(JsonObject message) {
        JsonObject control = message.has("richControl") && message.get("richControl").isJsonObject()
                ? message.getAsJsonObject("richControl") : new JsonObject();
        for (JsonObject o : new JsonObject[]{control, message}) {
            for (String key : new String[]{"value", "searchText", "userInteractionItem", "text"}) {
                if (o.has(key) && o.get(key).isJsonPrimitive()) {
                    return o.get(key).getAsString();
                }
            }
        }
        return null;
    }

    /** Numbers the message in its session, stores it and delivers it on the session's channel. */
    private JsonObject keep(JsonObject session, JsonObject data) {
        String sessionId = Records.text(session, "sys_id");
        int serial;
        synchronized (this) {
            serial = records.get("sys_cs_session", sessionId).get("last_serial").getAsInt() + 1;
            JsonObject fields = new JsonObject();
            fields.addProperty("last_serial", serial);
            records.update("sys_cs_session", sessionId, fields);
        }
        String messageId = data.has("messageId") && data.get("messageId").isJsonPrimitive()
                && !data.get("messageId").getAsString().isEmpty() ? data.get("messageId").getAsString() : Records.newId();
        if ("outbound".equals(Records.text(data, "direction"))) {
            messageId = Records.newId();
        }
        data.addProperty("messageId", messageId);
        data.addProperty("sessionId", sessionId);
        data.addProperty("conversationId", Records.text(session, "conversation"));
        data.addProperty("taskId", Records.text(session, "task"));
        data.addProperty("serialNumber", serial);
        data.addProperty("sendTime", System.currentTimeMillis());
        JsonObject record = new JsonObject();
        record.addProperty("session", sessionId);
        record.addProperty("consumer_account", Records.text(session, "consumer_account"));
        record.addProperty("conversation", Records.text(session, "conversation"));
        record.addProperty("message_id", messageId);
        record.addProperty("direction", Records.text(data, "direction"));
        record.addProperty("serial", serial);
        record.add("data", data);
        JsonObject stored = records.insert("sys_cs_message", record);
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        deliver(channel(session), payload);
        return stored;
    }

    /** Queues the message for every client subscribed to the channel and wakes their connects. */
    private synchronized void deliver(String channel, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("channel", channel);
        message.addProperty("id", Records.newId());
        message.add("data", data);
        subscriptions.forEach((clientId, channels) -> {
            if (channels.contains(channel)) {
                waiting.get(clientId).add(message);
            }
        });
        notifyAll();
    }

    /** The Bayeux endpoint: each message of the request answered in order. */
    private void bayeux(Call call) throws IOException {
        JsonElement json = call.json();
        JsonArray request = new JsonArray();
        if (json.isJsonArray()) {
            request = json.getAsJsonArray();
        } else {
            request.add(json);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : request) {
            JsonObject m = e.getAsJsonObject();
            String channel = Records.text(m, "channel");
            String clientId = Records.text(m, "clientId");
            JsonObject reply = new JsonObject();
            reply.addProperty("channel", channel);
            reply.add("id", m.get("id"));
            boolean known;
            synchronized (this) {
                known = subscriptions.containsKey(clientId);
            }
            if (channel.equals("/meta/handshake")) {
                clientId = Records.newId();
                synchronized (this) {
                    subscriptions.put(clientId, new HashSet<>());
                    waiting.put(clientId, new ArrayList<>());
                }
                reply.addProperty("clientId", clientId);
                reply.addProperty("version", "1.0");
                JsonArray types = new JsonArray();
                types.add("long-polling");
                reply.add("supportedConnectionTypes", types);
                reply.addProperty("successful", true);
            } else if (!known) {
                reply.addProperty("successful", false);
                reply.addProperty("error", "402::Unknown client");
                JsonObject advice = new JsonObject();
                advice.addProperty("reconnect", "handshake");
                reply.add("advice", advice);
            } else if (channel.equals("/meta/connect")) {
                reply.addProperty("successful", true);
                answer.add(reply);
                answer.addAll(poll(clientId));
                continue;
            } else if (channel.equals("/meta/subscribe") || channel.equals("/meta/unsubscribe")) {
                String subscription = Records.text(m, "subscription");
                synchronized (this) {
                    if (channel.equals("/meta/subscribe")) {
                        subscriptions.get(clientId).add(subscription);
                    } else {
                        subscriptions.get(clientId).remove(subscription);
                    }
                }
                reply.addProperty("subscription", subscription);
                reply.addProperty("successful", true);
                // the agent opens a session's conversation when its client first joins the channel
                JsonObject session = sessionOfChannel(subscription);
                if (channel.equals("/meta/subscribe") && session != null
                        && records.query("sys_cs_message", "session=" + Records.text(session, "sys_id")).isEmpty()) {
                    ask(session);
                }
            } else if (channel.equals("/meta/disconnect")) {
                synchronized (this) {
                    subscriptions.remove(clientId);
                    waiting.remove(clientId);
                    notifyAll();
                }
                reply.addProperty("successful", true);
            } else {
                // a publish: the user's message on the chat channel of a session
                JsonObject session = sessionOfChannel(channel);
                boolean ok = session != null && m.has("data") && m.get("data").isJsonObject();
                if (ok) {
                    userSends(session, m.getAsJsonObject("data"));
                }
                reply.addProperty("successful", ok);
                if (!ok) {
                    reply.addProperty("error", "403::No session for " + channel);
                }
            }
            answer.add(reply);
        }
        call.json(200, answer);
    }

    /** The messages waiting for the client, waiting for one up to POLL_MILLIS. */
    private synchronized JsonArray poll(String clientId) {
        long end = System.currentTimeMillis() + POLL_MILLIS;
        while (waiting.containsKey(clientId) && waiting.get(clientId).isEmpty() && System.currentTimeMillis() < end) {
            try {
                wait(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        JsonArray messages = new JsonArray();
        List<JsonObject> queued = waiting.get(clientId);
        if (queued != null) {
            queued.forEach(messages::add);
            queued.clear();
        }
        return messages;
    }

    /** BrandingSettings from the properties glide.cs.branding.NAME (NAME as the app's brandingProperties). */
    private void branding(Call call) throws IOException {
        JsonObject properties = new JsonObject();
        String prefix = "glide.cs.branding.";
        for (JsonObject p : records.query("sys_properties", "ORDERBYname")) {
            String name = Records.text(p, "name");
            if (name.startsWith(prefix)) {
                properties.addProperty(name.substring(prefix.length()), Records.text(p, "value"));
            }
        }
        JsonObject json = new JsonObject();
        json.add("brandingProperties", properties);
        call.json(200, json);
    }

    /** The live agent queue named by queue_id: whether agents are available and the wait. */
    private void supportQueue(Call call) throws IOException {
        JsonObject queue = records.get("awa_queue", String.valueOf(call.param("queue_id")));
        if (queue == null) {
            call.error(404, "No Record found", "Queue " + call.param("queue_id"));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("agentsAvailable", "true".equals(Records.text(queue, "agents_available")));
        result.addProperty("averageWaitTime", Records.text(queue, "average_wait_time"));
        call.json(200, Call.result(result));
    }

    /**
     * A file sent in the conversation (multipart/form-data, part "file"): kept as an attachment of
     * the task; answers where it can be fetched and whether it is an image.
     */
    private void upload(Call call) throws IOException {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : at < 0 ? new String[0] : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            String headers = end < 0 ? "" : part.substring(0, end);
            int name = headers.indexOf("filename=\"");
            if (name < 0 || !headers.contains("name=\"file\"")) {
                continue;
            }
            String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
            int ct = headers.toLowerCase(Locale.ROOT).indexOf("content-type:");
            String contentType = ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim();
            byte[] bytes = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonObject fields = new JsonObject();
            fields.addProperty("table_name", "sys_cs_task");
            fields.addProperty("table_sys_id", call.vars.get("taskId"));
            fields.addProperty("file_name", fileName);
            fields.addProperty("content_type", contentType);
            fields.addProperty("size_bytes", bytes.length);
            fields.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            JsonObject attachment = records.insert("sys_attachment", fields);
            JsonObject result = new JsonObject();
            result.addProperty("isImage", contentType.startsWith("image/"));
            result.addProperty("mediaUrl", server.baseUrl() + "/sys_attachment.do?sys_id=" + Records.text(attachment, "sys_id"));
            result.addProperty("name", fileName);
            result.addProperty("state", "available");
            call.json(200, Call.result(result));
            return;
        }
        call.error(400, "No file", "The request holds no file part");
    }

    /** The content of an attachment. */
    private void attachment(Call call) throws IOException {
        JsonObject attachment = records.get("sys_attachment", String.valueOf(call.param("sys_id")));
        if (attachment == null) {
            call.error(404, "No Record found", "Attachment " + call.param("sys_id"));
            return;
        }
        call.send(200, Records.text(attachment, "content_type"), Base64.getDecoder().decode(Records.text(attachment, "data")));
    }
}
