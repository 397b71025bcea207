/*
 * Names four int values, 0x7f110000 to 0x7f110003, one apart in name order.
 */
package app.resources3;

public abstract class Raw {
    public static int lpconfig = 0x7f110000;
    public static int oldphone_mono = 0x7f110001;
    public static int ringback = 0x7f110002;
    public static int rootca = 0x7f110003;

}
