package formcache;

import java.util.Date;

/** The date a form wizard date picker held. */
public final class DateCacheData implements FormCacheData {

    private final Date date;

    public DateCacheData(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
