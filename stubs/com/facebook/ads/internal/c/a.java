package com.facebook.ads.internal.c;

/**
 * Stand-in for the Audience Network ad SDK's internal cache: told how a batch of cache downloads
 * ended.
 */
public interface a {
  /** Every task of the batch succeeded. */
  void a();

  /** A task of the batch failed. */
  void b();
}
