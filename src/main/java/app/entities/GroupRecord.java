package app.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable group result holding a name, topic and avatar, plus raw lists for members, admins,
 * blocked, invited, pending and muted users.
 */
public class GroupRecord extends BaseResult implements Serializable {



    String name = "";
    String topic = "";
    String avatar = "";
    /**
     * The lists are untyped and start empty; being package-private, they are filled by code in the
     * same package.
     */
    List members = new ArrayList();
    List admins = new ArrayList();
    List blocked = new ArrayList();
    List invited = new ArrayList();
    List pending = new ArrayList();
    List muted = new ArrayList();


    public String getName () {
        return name;
    }

    public String getAvatar () {
        return avatar;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setTopic (String topic) {
        this.topic = topic;
    }

    public void setAvatar (String avatar) {
        this.avatar = avatar;
    }
}
