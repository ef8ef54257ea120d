package com.renbevex.olamobiapp.ui.initcomponents.callbacks;

import com.renbevex.olamobiapp.requests.callbacks.ImageDownloadCallback;

/**
 * The Class CategoryIconCallback
 */
public class CategoryIconCallback implements ImageDownloadCallback {

}
