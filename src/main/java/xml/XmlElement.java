package xml;

import com.zalravel.xmpp.jid.InvalidJidException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jid.Jid;

/**
 * One XML element: a name, attributes, child elements and text content. toString() writes it as
 * XML (the form sent on the XMPP stream).
 */
public class XmlElement {

    protected final String name;
    protected Hashtable<String, String> attributes = new Hashtable<>();
    protected String content;
    protected List<XmlElement> children = new ArrayList<>();

    public XmlElement(String name) {
        this.name = name;
    }

    public XmlElement(String name, String xmlns) {
        this.name = name;
        setAttribute("xmlns", xmlns);
    }

    public XmlElement addChild(XmlElement child) {
        this.content = null;
        children.add(child);
        return child;
    }

    public XmlElement addChild(String name) {
        return addChild(new XmlElement(name));
    }

    public XmlElement addChild(String name, String xmlns) {
        return addChild(new XmlElement(name, xmlns));
    }

    public XmlElement setContent(String content) {
        this.content = content;
        this.children.clear();
        return this;
    }

    public XmlElement setText(String text) {
        return setContent(text);
    }

    public String getText() {
        return content;
    }

    public XmlElement findChild(String name) {
        for (XmlElement child : children) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    public XmlElement findChild(String name, String xmlns) {
        for (XmlElement child : children) {
            if (child.getName().equals(name) && xmlns.equals(child.getNamespace())) {
                return child;
            }
        }
        return null;
    }

    public XmlElement getChild(String name) {
        return findChild(name);
    }

    public XmlElement getChild(String name, String xmlns) {
        return findChild(name, xmlns);
    }

    public XmlElement getChildWithNamespace(String name, String xmlns) {
        return findChild(name, xmlns);
    }

    public String findChildContent(String name) {
        XmlElement child = findChild(name);
        return child == null ? null : child.getText();
    }

    public String getChildText(String name) {
        return findChildContent(name);
    }

    public String getChildAttribute(String childName, String attribute) {
        XmlElement child = findChild(childName);
        return child == null ? null : child.getAttribute(attribute);
    }

    public boolean hasChild(String name) {
        return findChild(name) != null;
    }

    public boolean hasChild(String name, String xmlns) {
        return findChild(name, xmlns) != null;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public List<XmlElement> getChildren() {
        return children;
    }

    public XmlElement setChildren(List<XmlElement> children) {
        this.children = children;
        return this;
    }

    public void clearChildren() {
        children.clear();
    }

    public XmlElement setAttribute(String name, String value) {
        if (name != null && value != null) {
            attributes.put(name, value);
        }
        return this;
    }

    public XmlElement setAttribute(String name, long value) {
        return setAttribute(name, Long.toString(value));
    }

    public XmlElement setAttribute(String name, Jid value) {
        return value == null ? this : setAttribute(name, value.toString());
    }

    public void removeAttribute(String name) {
        attributes.remove(name);
    }

    public XmlElement setAttributes(Hashtable<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public Hashtable<String, String> getAttributes() {
        return attributes;
    }

    /** The attribute as a Jid, or null when it is missing or not a valid address. */
    public Jid getJidAttribute(String name) {
        String value = getAttribute(name);
        if (value == null) {
            return null;
        }
        try {
            return Jid.fromString(value);
        } catch (InvalidJidException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return getAttribute("xmlns");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(name);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue())).append('"');
        }
        if (content == null && children.isEmpty()) {
            return sb.append("/>").toString();
        }
        sb.append('>');
        if (content != null) {
            sb.append(escape(content));
        }
        for (XmlElement child : children) {
            sb.append(child.toString());
        }
        return sb.append("</").append(name).append('>').toString();
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
