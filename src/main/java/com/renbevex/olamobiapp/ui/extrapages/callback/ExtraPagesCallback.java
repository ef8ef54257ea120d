/*
 * Empty class whose constructor only calls the superclass; it holds no state.
 */
package com.renbevex.olamobiapp.ui.extrapages.callback;

public class ExtraPagesCallback {

    public ExtraPagesCallback() {
        super();

    }

}
