package com.cynorix.mobile.android.mirivik.views;

/**
 * The today screen as its dependencies hand it on (MiriVikDependencies.getView/setView). No
 * caller asks anything of it yet, so it declares no calls.
 */
public interface MiriVikCallbacks {
}
