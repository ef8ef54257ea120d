package com.renbevex.olamobiapp.ui.initcomponents.callbacks;

/**
 * The Class InitPagesConfigCallback
 */
public class InitPagesConfigCallback {

}
