/*
 * Contract for extra pages: a lookup key and a list position.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

public interface ExtraPageType {
    String getKey();

    int getPosition();
}
