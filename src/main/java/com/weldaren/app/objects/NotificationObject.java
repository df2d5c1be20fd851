/*
 * One stored notification: its text, optional category, link and extra payload, a display date and
 * time, an epoch time and a read flag. The full constructor fills every field except read, which
 * stays false until setRead(true), so new notifications start unread. The empty constructor leaves
 * every field null, 0 or false for Gson to fill.
 */
package com.weldaren.app.objects;

/** A notification kept on the device; type is payment, reminder or general. */
public class NotificationObject {
    public String type;
    public String title;
    public String body;
    public String category;
    public String url;
    /**
     * Preformatted text; the push service writes yyyy-MM-dd here and HH:mm in time, both in the
     * device locale.
     */
    public String date;
    public String time;
    /**
     * Opaque text copied from the push data; nothing here parses it.
     */
    public String extra;
    /**
     * Epoch milliseconds; unlike the date and time strings, this value orders entries numerically.
     */
    public long timeMillis;
    public boolean read;

    public NotificationObject() {
    }

    /**
     * Parameters follow the field order; swapping two string arguments still compiles, so check
     * the order at each call.
     */
    public NotificationObject(String type, String title, String body, String category, String url,
                              String date, String time, String extra, long timeMillis) {
        this.type = type;
        this.title = title;
        this.body = body;
        this.category = category;
        this.url = url;
        this.date = date;
        this.time = time;
        this.extra = extra;
        this.timeMillis = timeMillis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
