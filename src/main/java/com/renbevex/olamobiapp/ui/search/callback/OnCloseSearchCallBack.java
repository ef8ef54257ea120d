/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.renbevex.olamobiapp.ui.search.callback;

public class OnCloseSearchCallBack {
    public OnCloseSearchCallBack(){

    }
}
