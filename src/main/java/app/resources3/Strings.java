/*
 * Names seven int values from 0x7f100000, one apart in name order, except that no field holds
 * 0x7f100006, so x_messages gets 0x7f100007.
 */
package app.resources3;

public abstract class Strings {
    public static int chat_room_delete_dialog = 0x7f100000;
    public static int chat_room_remote_composing = 0x7f100001;
    public static int contact_delete_dialog = 0x7f100002;
    public static int days = 0x7f100003;
    public static int dialog_default_delete = 0x7f100004;
    public static int history_delete_dialog = 0x7f100005;
    public static int x_messages = 0x7f100007;

}
