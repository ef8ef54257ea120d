/*
 * Empty marker interface implemented by the request holder callbacks.
 */
package com.renbevex.olamobiapp.requests.callbacks;

public interface HolderCallback {
}
