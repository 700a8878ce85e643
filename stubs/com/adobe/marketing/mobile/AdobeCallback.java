// Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: core, target, optimize), which no
// registry here serves. Marketing SDK, not rebuilt: it records nothing and sends nothing.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
