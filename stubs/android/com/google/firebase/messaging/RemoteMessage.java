/*
 * Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging is a
 * push service behind Google's servers; a plain stand-in is used). Written from the app's calls in
 * PushMessagingService: getData(), getNotification() and its fields, the message header getters
 * (ttl, to, sentTime, priority, originalPriority, messageType, messageId, from, collapseKey) and
 * toIntent().
 *
 * A message is a Bundle, as it arrives in the service's start intent: data pairs are plain string
 * extras, header fields use "google."/"gcm." keys and the notification part "gcm.notification.*"
 * keys. toIntent() gives an Intent whose extras are that bundle, so the data pairs (for this app
 * "mountain_id", "startup_screen", ...) reach the activity it opens as plain extras.
 *
 * A test builds a message with RemoteMessage.Builder and delivers it with FirebaseMessaging.deliver
 * (see there), or builds the service with Robolectric and calls onMessageReceived(message) itself.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    static final String KEY_FROM = "from";
    static final String KEY_TO = "google.to";
    static final String KEY_MESSAGE_ID = "google.message_id";
    static final String KEY_SENT_TIME = "google.sent_time";
    static final String KEY_TTL = "google.ttl";
    static final String KEY_PRIORITY = "google.priority";
    static final String KEY_ORIGINAL_PRIORITY = "google.original_priority";
    static final String KEY_COLLAPSE_KEY = "collapse_key";
    static final String KEY_MESSAGE_TYPE = "message_type";
    static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;
    private boolean notificationRead;

    /** A message from its bundle (for example the extras of the service's start intent). */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /** The message's data pairs: every string extra that is not a header or notification field. */
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> pairs = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                if (key.startsWith("google.") || key.startsWith("gcm.") || KEY_FROM.equals(key)
                        || KEY_COLLAPSE_KEY.equals(key) || KEY_MESSAGE_TYPE.equals(key)) {
                    continue;
                }
                Object value = bundle.get(key);
                if (value instanceof String) {
                    pairs.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(pairs);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        if (!notificationRead) {
            notificationRead = true;
            for (String key : bundle.keySet()) {
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    notification = new Notification(bundle);
                    break;
                }
            }
        }
        return notification;
    }

    public String getFrom() {
        return bundle.getString(KEY_FROM);
    }

    public String getTo() {
        return bundle.getString(KEY_TO);
    }

    public String getMessageId() {
        return bundle.getString(KEY_MESSAGE_ID);
    }

    public String getMessageType() {
        return bundle.getString(KEY_MESSAGE_TYPE);
    }

    public String getCollapseKey() {
        return bundle.getString(KEY_COLLAPSE_KEY);
    }

    /** Milliseconds since the epoch when the message was sent; 0 when unknown. */
    public long getSentTime() {
        return bundle.getLong(KEY_SENT_TIME, 0L);
    }

    /** Time to live in seconds; 0 when unknown. */
    public int getTtl() {
        return bundle.getInt(KEY_TTL, 0);
    }

    public int getPriority() {
        return priorityOf(bundle.getString(KEY_PRIORITY));
    }

    public int getOriginalPriority() {
        return priorityOf(bundle.getString(KEY_ORIGINAL_PRIORITY, bundle.getString(KEY_PRIORITY)));
    }

    private static int priorityOf(String value) {
        if ("high".equals(value)) return PRIORITY_HIGH;
        if ("normal".equals(value)) return PRIORITY_NORMAL;
        return PRIORITY_UNKNOWN;
    }

    /** An Intent whose extras are the whole message bundle. */
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    /** A copy of the message's bundle. */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    @Override
    public String toString() {
        return "RemoteMessage(from=" + getFrom() + ", data=" + getData() + ", notification="
                + getNotification() + ")";
    }

    /** The notification part of a message: what the system would show. */
    public static final class Notification {

        private final String title;
        private final String titleLocalizationKey;
        private final String[] titleLocalizationArgs;
        private final String body;
        private final String bodyLocalizationKey;
        private final String[] bodyLocalizationArgs;
        private final String icon;
        private final String sound;
        private final String tag;
        private final String color;
        private final String clickAction;
        private final String link;

        Notification(Bundle bundle) {
            title = bundle.getString(NOTIFICATION_PREFIX + "title");
            titleLocalizationKey = bundle.getString(NOTIFICATION_PREFIX + "title_loc_key");
            titleLocalizationArgs = bundle.getStringArray(NOTIFICATION_PREFIX + "title_loc_args");
            body = bundle.getString(NOTIFICATION_PREFIX + "body");
            bodyLocalizationKey = bundle.getString(NOTIFICATION_PREFIX + "body_loc_key");
            bodyLocalizationArgs = bundle.getStringArray(NOTIFICATION_PREFIX + "body_loc_args");
            icon = bundle.getString(NOTIFICATION_PREFIX + "icon");
            sound = bundle.getString(NOTIFICATION_PREFIX + "sound");
            tag = bundle.getString(NOTIFICATION_PREFIX + "tag");
            color = bundle.getString(NOTIFICATION_PREFIX + "color");
            clickAction = bundle.getString(NOTIFICATION_PREFIX + "click_action");
            link = bundle.getString(NOTIFICATION_PREFIX + "link");
        }

        public String getTitle() {
            return title;
        }

        public String getTitleLocalizationKey() {
            return titleLocalizationKey;
        }

        public String[] getTitleLocalizationArgs() {
            return titleLocalizationArgs == null ? null : titleLocalizationArgs.clone();
        }

        public String getBody() {
            return body;
        }

        public String getBodyLocalizationKey() {
            return bodyLocalizationKey;
        }

        public String[] getBodyLocalizationArgs() {
            return bodyLocalizationArgs == null ? null : bodyLocalizationArgs.clone();
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }

        public String getTag() {
            return tag;
        }

        public String getColor() {
            return color;
        }

        public String getClickAction() {
            return clickAction;
        }

        public Uri getLink() {
            return link == null ? null : Uri.parse(link);
        }

        @Override
        public String toString() {
            return "Notification(title=" + title + ", body=" + body + ")";
        }
    }

    /** Builds a message to deliver in a test run. */
    public static final class Builder {

        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new LinkedHashMap<>();

        /** @param to the address the message is sent to (for example a token) */
        public Builder(String to) {
            if (to == null || to.isEmpty()) throw new IllegalArgumentException("Invalid to: " + to);
            bundle.putString(KEY_TO, to);
        }

        /** The sender; "/topics/NAME" marks a message sent to a topic (see FirebaseMessaging.deliver). */
        public Builder setFrom(String from) {
            bundle.putString(KEY_FROM, from);
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString(KEY_MESSAGE_ID, messageId);
            return this;
        }

        public Builder setMessageType(String messageType) {
            bundle.putString(KEY_MESSAGE_TYPE, messageType);
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            bundle.putString(KEY_COLLAPSE_KEY, collapseKey);
            return this;
        }

        /** Time to live in seconds (0 to 2419200, four weeks). */
        public Builder setTtl(int seconds) {
            if (seconds < 0 || seconds > 2419200) throw new IllegalArgumentException("Invalid ttl: " + seconds);
            bundle.putInt(KEY_TTL, seconds);
            return this;
        }

        /** "high" or "normal". */
        public Builder setPriority(String priority) {
            if (!"high".equals(priority) && !"normal".equals(priority)) {
                throw new IllegalArgumentException("Invalid priority: " + priority);
            }
            bundle.putString(KEY_PRIORITY, priority);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        /** Gives the message a notification part with this title and body. */
        public Builder setNotification(String title, String body) {
            bundle.putString(NOTIFICATION_PREFIX + "title", title);
            bundle.putString(NOTIFICATION_PREFIX + "body", body);
            return this;
        }

        /**
         * Stamps the send time (now) and returns the message.
         *
         * @throws IllegalArgumentException when a data key is reserved for the header
         */
        public RemoteMessage build() {
            Bundle message = new Bundle(bundle);
            for (Map.Entry<String, String> pair : data.entrySet()) {
                String key = pair.getKey();
                if (key.startsWith("google.") || key.startsWith("gcm.") || KEY_FROM.equals(key)
                        || KEY_COLLAPSE_KEY.equals(key) || KEY_MESSAGE_TYPE.equals(key)) {
                    throw new IllegalArgumentException("Reserved data key: " + key);
                }
                message.putString(key, pair.getValue());
            }
            if (!message.containsKey(KEY_SENT_TIME)) {
                message.putLong(KEY_SENT_TIME, System.currentTimeMillis());
            }
            return new RemoteMessage(message);
        }
    }
}
