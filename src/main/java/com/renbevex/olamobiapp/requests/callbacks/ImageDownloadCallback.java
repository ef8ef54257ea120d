/*
 * Empty interface that declares no methods of its own.
 */
package com.renbevex.olamobiapp.requests.callbacks;

public interface ImageDownloadCallback{
}
