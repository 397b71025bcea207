package models;

/** A long-distance call rate: destination name, dial prefix and rate, as stored in the local table. */
public class CallRate {
    private String destination;
    private String prefix;
    private String rate;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
