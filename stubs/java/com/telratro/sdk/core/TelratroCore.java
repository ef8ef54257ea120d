// Stand-in for the telratro ad SDK's TelratroCore; only TelratroCallback names it.
package com.telratro.sdk.core;

/**
 * The SDK handle that {@link TelratroCallback#onReady(TelratroCore)} hands over. The stand-in serves no ads.
 */
public class TelratroCore {
}
