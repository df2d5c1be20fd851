package app.common;

import android.content.Context;

/** Settings of a ProgressView: its context, its two colours and the count it runs down from. */
public class ProgressConfig {
    public Context host;
    public int primaryColor;
    public int secondaryColor;
    public int totalSeconds;

    public ProgressConfig() {
    }
}
