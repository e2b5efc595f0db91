/*
 * Receives MessageService messages, logs each one, and takes an event name and an optional params
 * Bundle from the extras. It forwards the event to one of two listeners, chosen by the "_o" entry
 * in the params. Messages with no extras or no name are dropped after logging. Missing params
 * become an empty Bundle, so route never sees null.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.messaging.MessageService;

import app.logging.Logger;

import app.events.AnalyticsListener;

class AnalyticsEventDispatcher implements MessageService.MessageListener {

    private AnalyticsListener defaultListener;
    private AnalyticsListener clxListener;

    private static void dispatch(@Nullable final AnalyticsListener listener,
            @NonNull final String name, @NonNull final Bundle params) {
        // The null check lets route pick an unset listener without guarding; the event is then
        // lost, and only onMessage's log line records it.
        if (listener == null) {
            return;
        }
        listener.onEvent(name, params);
    }

    private void route(@NonNull final String name, @NonNull final Bundle params) {
        // If _o is "clx" in the params bundle, send the message to the clx event handler
        dispatch("clx".equals(params.getString("_o")) ? clxListener : defaultListener, name, params);
    }

    @Override
    public void onMessage(int messageId, @Nullable Bundle extras) {
        Logger.getInstance().info(String.format(Locale.US,
                "Analytics listener received message. ID: %d, Extras: %s", messageId, extras));
        // messageId is only logged, so any message whose extras carry a "name" string is treated
        // as an analytics event.
        if (extras == null) { return; }
        String name = extras.getString("name");
        if (name == null) { return; }
        Bundle params = extras.getBundle("params");
        route(name, params == null ? new Bundle() : params);
    }

    public void setDefaultListener(AnalyticsListener listener) {
        this.defaultListener = listener;
    }

    public void setClxListener(AnalyticsListener listener) {
        this.clxListener = listener;
    }
}
