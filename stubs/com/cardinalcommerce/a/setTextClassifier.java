// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
// One of the SDK's own obfuscated internal classes: the exception thrown when a bit length is too large.
package com.cardinalcommerce.a;

public class setTextClassifier extends Exception {
}
