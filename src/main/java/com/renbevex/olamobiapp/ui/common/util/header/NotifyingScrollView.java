/*
 * Empty class body with no fields or methods.
 */
package com.renbevex.olamobiapp.ui.common.util.header;

public class NotifyingScrollView {
}
