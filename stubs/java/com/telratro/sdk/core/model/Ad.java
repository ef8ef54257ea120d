// Stand-in for the telratro ad SDK's Ad model; only GetAdsCallback names it.
package com.telratro.sdk.core.model;

/**
 * One ad, as handed to {@link com.telratro.sdk.core.GetAdsCallback}. The stand-in serves none.
 */
public class Ad {
}
