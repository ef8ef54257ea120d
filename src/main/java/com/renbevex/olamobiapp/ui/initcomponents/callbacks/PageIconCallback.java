package com.renbevex.olamobiapp.ui.initcomponents.callbacks;

import com.renbevex.olamobiapp.requests.callbacks.ImageDownloadCallback;

/**
 * The Class PageIconCallback.
 */
public class PageIconCallback implements ImageDownloadCallback {

}
