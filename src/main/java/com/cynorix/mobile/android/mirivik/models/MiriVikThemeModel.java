package com.cynorix.mobile.android.mirivik.models;

/**
 * What MiriVikTheme picks its colours from: the leg of the passengers shown, whose cabin decides
 * the theme.
 */
public class MiriVikThemeModel {

    private final PaxModel paxModel;

    public MiriVikThemeModel(PaxModel paxModel) {
        this.paxModel = paxModel;
    }

    public Leg getLeg() {
        return paxModel.getLeg();
    }
}
