package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK (no network here): the type of every ad object.
 */
public interface Ad {
}
