/*
 * An empty class with no state, so only its type can carry meaning.
 */
package com.renbevex.olamobiapp.ui.pagedetails.callbacks;

public class ChangeOrientationCallback {

}
