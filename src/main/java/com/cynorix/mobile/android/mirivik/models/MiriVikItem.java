package com.cynorix.mobile.android.mirivik.models;

/**
 * An item of today mode that the navigator opens (MiriVikNavigator.openItem); the navigators open
 * the help page for any item, so it carries no data of its own.
 */
public class MiriVikItem {
}
