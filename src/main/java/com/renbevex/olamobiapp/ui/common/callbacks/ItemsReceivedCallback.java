/*
 * Declares an empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.renbevex.olamobiapp.ui.common.callbacks;

public class ItemsReceivedCallback {
}
