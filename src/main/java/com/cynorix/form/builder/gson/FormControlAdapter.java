package com.cynorix.form.builder.gson;

import com.cynorix.form.builder.model.CheckboxControl;
import com.cynorix.form.builder.model.CustomDataInputControl;
import com.cynorix.form.builder.model.DateControl;
import com.cynorix.form.builder.model.DropDownControl;
import com.cynorix.form.builder.model.EditTextControl;
import com.cynorix.form.builder.model.FormCollectionViewCellControl;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.LinkControl;
import com.cynorix.form.builder.model.PasswordInputControl;
import com.cynorix.form.builder.model.TextViewControl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a form control from the wizard JSON into the class its "type" names: first the caller's custom
 * controls, then the built-in {@link FormControl.ControlType}s. Unknown types give null, so the form skips them.
 */
public class FormControlAdapter implements JsonDeserializer<FormControl> {

    /** The type the adapter is registered for. */
    public static final Type TYPE_TOKEN = FormControl.class;

    private final Map<String, Class<? extends FormControl>> controlClasses = new HashMap<>();

    public FormControlAdapter(Map<String, Class<? extends FormControl>> customControlMappings) {
        controlClasses.put(FormControl.ControlType.EDITTEXT.toString(), EditTextControl.class);
        controlClasses.put(FormControl.ControlType.PASSWORD.toString(), PasswordInputControl.class);
        controlClasses.put(FormControl.ControlType.DATE.toString(), DateControl.class);
        controlClasses.put(FormControl.ControlType.DROPDOWN.toString(), DropDownControl.class);
        controlClasses.put(FormControl.ControlType.CHECKBOX.toString(), CheckboxControl.class);
        controlClasses.put(FormControl.ControlType.LINK.toString(), LinkControl.class);
        controlClasses.put(FormControl.ControlType.COLLECTION.toString(), FormCollectionViewCellControl.class);
        controlClasses.put(FormControl.ControlType.TEXTVIEW.toString(), TextViewControl.class);
        controlClasses.put(FormControl.ControlType.CUSTOMDATAINPUT.toString(), CustomDataInputControl.class);
        if (customControlMappings != null) {
            controlClasses.putAll(customControlMappings);
        }
    }

    private Class<? extends FormControl> classFor(String type) {
        for (Map.Entry<String, Class<? extends FormControl>> entry : controlClasses.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(type)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public FormControl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement type = object.get("type");
        Class<? extends FormControl> controlClass = type == null || type.isJsonNull() ? null : classFor(type.getAsString());
        if (controlClass == null) {
            return null;
        }
        return context.deserialize(object, controlClass);
    }
}
