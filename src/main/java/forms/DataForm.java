package forms;

import java.util.ArrayList;
import java.util.List;

import xml.XmlElement;

/**
 * A jabber:x:data form ({@code <x xmlns='jabber:x:data'/>}), e.g. a room configuration form.
 */
public class DataForm extends XmlElement {

    public DataForm() {
        super("x", "jabber:x:data");
    }

    /** The form held by {@code element}; an empty form for null. */
    public static DataForm parse(XmlElement element) {
        DataForm form = new DataForm();
        if (element == null) {
            return form;
        }
        for (XmlElement child : element.getChildren()) {
            if ("field".equals(child.getName())) {
                form.addChild(DataField.fromElement(child));
            } else {
                form.addChild(child);
            }
        }
        if (element.getAttribute("type") != null) {
            form.setAttribute("type", element.getAttribute("type"));
        }
        return form;
    }

    public List<DataField> getFields() {
        List<DataField> fields = new ArrayList<>();
        for (XmlElement child : getChildren()) {
            if (child instanceof DataField) {
                fields.add((DataField) child);
            }
        }
        return fields;
    }

    public DataField getFieldByName(String var) {
        for (DataField field : getFields()) {
            if (var.equals(field.getVar())) {
                return field;
            }
        }
        return null;
    }

    public DataField addField(DataField field) {
        addChild(field);
        return field;
    }

    public String getFormType() {
        DataField formType = getFieldByName("FORM_TYPE");
        return formType == null ? null : formType.getValue();
    }

    /** Turns a received form into the form to send back: type "submit", fields with values only. */
    public void submit() {
        setAttribute("type", "submit");
        List<XmlElement> kept = new ArrayList<>();
        for (DataField field : getFields()) {
            field.stripForSubmit();
            kept.add(field);
        }
        setChildren(kept);
    }

    /** Finishes a form built here for sending: type "submit", with the FORM_TYPE of a room configuration when none is set. */
    public void seal() {
        if (getFieldByName("FORM_TYPE") == null) {
            DataField formType = new DataField("FORM_TYPE");
            formType.setType("hidden");
            formType.setValue("http://jabber.org/protocol/muc#roomconfig");
            getChildren().add(0, formType);
        }
        submit();
    }
}
