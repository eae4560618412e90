/* Stand-in for the Adjust SDK's AdjustEvent (not available here): an event identified by its
   token. */
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
