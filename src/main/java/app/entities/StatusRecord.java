/*
 * Serializable status result with read-only title, subtitle, summary, detail, description, footer,
 * extra and footnote strings, each "NA" by default.
 */
package app.entities;

import java.io.Serializable;

public class StatusRecord extends BaseResult implements Serializable {

    String title = "NA" ;
    String subtitle = "NA" ;
    String summary = "NA" ;
    /**
     * A package-private field of its own, separate from the private detail field in BaseResult.
     */
    String detail = "NA" ;
    String description = "NA" ;
    String footer = "NA" ;
    String extra = "NA" ;
    String footnote = "NA" ;


    public String getSummary () {
        return summary;
    }

    public String getExtra () {
        return extra;
    }

    public String getTitle () {
        return title;
    }

    public String getDescription () {
        return description;
    }

    public String getSubtitle () {
        return subtitle;
    }

    public String getFooter () {
        return footer;
    }

    public String getDetail () {
        return detail;
    }

    public String getFootnote () {
        return footnote;
    }
}
