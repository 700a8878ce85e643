package webmessage;

import java.util.HashMap;

/**
 * A message an embedded web page posts to the app: its EVENT name and DATA (as filled by
 * JSONResponseFactory.parseEmbeddedWebMessage). Analytics events ("OMNITURE",
 * "OMNITURE_TRACK_EXIT_LINK") also carry the page name, channel and events of the hit.
 */
public class EmbeddedWebMessage {
    private String event = "";
    private boolean omniture;
    private String pageName;
    private String channel;
    private String events;
    private HashMap<String, String> data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public boolean isOmniture() {
        return omniture;
    }

    public void setOmniture(boolean omniture) {
        this.omniture = omniture;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    /** The message's values by name; null when the message carried none. */
    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }
}
