/*
 * Abstract base for contact items that are also XML elements, built with no element name.
 */
package app.avatar;

import xml.XmlElement;

public abstract class AbstractContactItem extends XmlElement implements ContactItem {
    protected AbstractContactItem() {
        super(null);
    }
}
