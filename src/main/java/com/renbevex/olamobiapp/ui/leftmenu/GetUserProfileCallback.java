/*
 * Empty subtype giving profile-request responses their own bus event type.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;

public class GetUserProfileCallback extends RequestHolderCallback {
}
