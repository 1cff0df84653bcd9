/*
 * Callback interface with a single method that receives an EventData.
 */
package app.events2;

import app.eventdata.EventData;

public interface EventListener2 {

    void dispatch(EventData event);
}
