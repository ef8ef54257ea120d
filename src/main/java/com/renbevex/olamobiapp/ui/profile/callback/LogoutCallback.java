/*
 * Declares no fields or methods, so an instance conveys only its type.
 */
package com.renbevex.olamobiapp.ui.profile.callback;

public class LogoutCallback {

}
