/*
 * Request levels that commands report through getRequestLevel, from 0 (low) to 100 (high).
 */
package com.renbevex.olamobiapp.requests.commands;

public interface RequestLevel {
    int HIGH_LEVEL = 100;
    int MEDIUM_LEVEL = 50;
    int LOW_LEVEL = 0;
}
