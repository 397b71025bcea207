/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.AxolotlAddress (not served here): a
 * user name plus one of that user's device ids.
 */
package org.whispersystems.libaxolotl;

public class AxolotlAddress {
    private final String name;
    private final int deviceId;

    public AxolotlAddress(String name, int deviceId) {
        this.name = name;
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return name + ":" + deviceId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AxolotlAddress && name.equals(((AxolotlAddress) o).name)
                && deviceId == ((AxolotlAddress) o).deviceId;
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ deviceId;
    }
}
