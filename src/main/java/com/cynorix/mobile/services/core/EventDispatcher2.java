package com.cynorix.mobile.services.core;

/**
 * Marker type for the parent that an event bus sets as payload on published events
 *
 */
public interface EventDispatcher2 {
}
