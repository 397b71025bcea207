package model

import java.io.Serializable

/** A member of a chat group, handed between screens in the "GroupUserlist" extra. */
class GroupUser(
    var accountUiid: String = "",
    var groupJid: String = "",
    var userName: String = "",
    var strUserMobileNo: String = ""
) : Serializable
