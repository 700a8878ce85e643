package com.cynorix.bridge;

/**
 * A native screen that a script page drives. It is registered with the PageRegistry under its
 * proxy id, and the script calls its public methods.
 */
public interface HybridPage {
}
