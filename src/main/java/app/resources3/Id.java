/*
 * Gives thirteen names int values from 0x7f0d0000 up to 0x7f0d000c, one apart in name order, as
 * public static fields read through the class name; no two fields share a value.
 */
package app.resources3;

public abstract class Id {
    public static int chat_menu = 0x7f0d0000;
    public static int history_detail_menu = 0x7f0d0001;
    public static int menu_done = 0x7f0d0002;
    public static int message_context = 0x7f0d0003;
    public static int muc_details = 0x7f0d0004;
    public static int muc_details_context = 0x7f0d0005;
    public static int next = 0x7f0d0006;
    public static int search = 0x7f0d0007;
    public static int search_country = 0x7f0d0008;
    public static int share_with = 0x7f0d0009;
    public static int showlocation = 0x7f0d000a;
    public static int voice_mail = 0x7f0d000b;
    public static int voice_mail_multi_action = 0x7f0d000c;

}
