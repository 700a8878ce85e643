/*
 * Maps each UI element to a style resource id, returning the redesign style whenever the
 * "5_0_redesign" toggle is on at the time of the call. getLinkDarkStyle and
 * getDescriptionPrimaryInverseBaseStyle read w2.R.style directly and ignore the toggle.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import androidx.annotation.StyleRes;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import w2.BaseModuleThemeIds;

public class StyleResources {

    private ToggleManager environment;

    StyleResources(ToggleManager environment) {
        this.environment = environment;
    }

    /**
     * This is the pattern for each toggle-dependent getter here. When the toggle is on, the
     * redesign_ id is returned; when it is off, the plain id of the same name is returned, for
     * example redesign_toolbar versus toolbar.
     */
    public @StyleRes int getToolbarStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_toolbar : BaseModuleThemeIds.toolbar;
    }

    public @StyleRes int getDialogStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_dialog : BaseModuleThemeIds.dialog;
    }

    public @StyleRes int getCardStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_card : BaseModuleThemeIds.card;
    }

    public @StyleRes int getButtonStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_button : BaseModuleThemeIds.button;
    }

    public @StyleRes int getInputStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_input : BaseModuleThemeIds.input;
    }

    public @StyleRes int getTextStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_text : BaseModuleThemeIds.text;
    }

    public @StyleRes int getListStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_list : BaseModuleThemeIds.list;
    }

    public @StyleRes int getHeaderStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_header : BaseModuleThemeIds.header;
    }

    /** Dark link text. */
    public @StyleRes int getLinkDarkStyle() {
        // Unlike the getters above, this id comes from the R class rather than BaseModuleThemeIds.
        return w2.R.style.linkTextAppearance;
    }

    /** Description text of a list option, e.g. the special services' radio options. */
    public @StyleRes int getDescriptionPrimaryInverseBaseStyle() {
        return w2.R.style.description_primary_inverse_base;
    }
}
