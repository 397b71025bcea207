/*
 * Abstract serializable base contact that holds only a name, exposed through getName.
 */
package app.avatar;

import java.io.Serializable;

public abstract class BaseContact implements Serializable {
    protected String name;

    public String getName() {
        return this.name;
    }
}
