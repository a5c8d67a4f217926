package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 * What is known of a shown ad; with no fill there is none.
 */
public class ATAdInfo {
}
