package com.syvirix.entities;

import java.io.Serializable;

/**
 * The incoming-call rates kept in the "INCOMINGCALLRATE" preference: the DND tab shows title,
 * subtitle, summary and detail, the toll-free tab description, extra, footer and footnote.
 */
public class IncomingCallRateResponseEntity implements Serializable {
    private String title;
    private String subtitle;
    private String summary;
    private String detail;
    private String description;
    private String extra;
    private String footer;
    private String footnote;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getFooter() { return footer; }
    public void setFooter(String footer) { this.footer = footer; }
    public String getFootnote() { return footnote; }
    public void setFootnote(String footnote) { this.footnote = footnote; }
}
