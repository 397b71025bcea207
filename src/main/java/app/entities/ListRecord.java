package app.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable list result whose title, subtitle and footer default to "NA" rather than empty,
 * plus an untyped item list.
 */
public class ListRecord extends BaseResult implements Serializable {

    String title = "NA" ;
    String subtitle = "NA" ;
    String footer = "NA" ;
    /**
     * Package-private and starts empty; no accessor here exposes it.
     */
    List items = new ArrayList();

    public String getSubtitle () {
        return subtitle;
    }

    public String getTitle () {
        return title;
    }

    public String getFooter () {
        return footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

}
