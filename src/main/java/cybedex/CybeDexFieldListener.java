package cybedex;

import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.cybedex.model.FieldsModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationRequirementsModel;

/**
 * Events raised by views from CybeDexViewFactory. The last string passed with each event is the
 * key the receiver uses to track that field.
 */
public interface CybeDexFieldListener {
    void onDependentCheckChanged(String tag, boolean isRadio, String requirementType);

    void onTextEntered(EditTextControl view, String requirementType);

    void onCheckValueChanged(boolean newCheckedState, FieldsModel field, String requirementType);

    void onValueSelected(String newSelection, String requirementType, FieldsModel field);

    void onRefusedChanged(boolean newRefusedState, CybeDexInformationRequirementsModel requirement);
}
