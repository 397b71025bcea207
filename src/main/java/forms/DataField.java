package forms;

import java.util.ArrayList;
import java.util.List;

import xml.XmlElement;

/**
 * A {@code <field/>} of a jabber:x:data form: its var, type, label and value(s).
 */
public class DataField extends XmlElement {

    public DataField(String var) {
        super("field");
        setAttribute("var", var);
    }

    public String getVar() {
        return getAttribute("var");
    }

    public String getType() {
        return getAttribute("type");
    }

    public void setType(String type) {
        setAttribute("type", type);
    }

    public String getLabel() {
        return getAttribute("label");
    }

    /** The first value, or null. */
    public String getValue() {
        XmlElement value = findChild("value");
        return value == null ? null : value.getText();
    }

    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (XmlElement child : getChildren()) {
            if ("value".equals(child.getName())) {
                values.add(child.getText());
            }
        }
        return values;
    }

    /** Replaces all values by this one. */
    public void setValue(String value) {
        removeValues();
        addChild("value").setContent(value == null ? "" : value);
    }

    public void setValues(List<String> values) {
        removeValues();
        for (String value : values) {
            addChild("value").setContent(value);
        }
    }

    private void removeValues() {
        List<XmlElement> kept = new ArrayList<>();
        for (XmlElement child : getChildren()) {
            if (!"value".equals(child.getName())) {
                kept.add(child);
            }
        }
        setChildren(kept);
    }

    /** Keeps only what a submitted field carries: its var and values. */
    void stripForSubmit() {
        String var = getVar();
        String type = getType();
        getAttributes().clear();
        setAttribute("var", var);
        if ("hidden".equals(type)) {
            setAttribute("type", type);
        }
        List<XmlElement> kept = new ArrayList<>();
        for (XmlElement child : getChildren()) {
            if ("value".equals(child.getName())) {
                kept.add(child);
            }
        }
        setChildren(kept);
    }

    static DataField fromElement(XmlElement element) {
        DataField field = new DataField(element.getAttribute("var"));
        field.setAttributes(element.getAttributes());
        field.setChildren(new ArrayList<>(element.getChildren()));
        return field;
    }
}
