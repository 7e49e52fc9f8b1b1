/*
 * Stand-in for the old Google ad SDK, which no registry here serves. There is no ad network:
 * nothing is ever shown.
 */
package com.google.ads;

/** An ad that an AdListener is told about. */
public interface Ad {
}
