// Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: core, target, optimize), which no
// registry here serves. Marketing SDK, not rebuilt: it records nothing and sends nothing.
package com.adobe.marketing.mobile.optimize;

public class DecisionScope {
    private final String name;

    public DecisionScope(String name) {
        this.name = name;
    }
}
