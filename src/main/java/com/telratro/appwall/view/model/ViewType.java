package com.telratro.appwall.view.model;

/**
 * Values distinguish item kinds returned by TelratroType.getViewType().
 */
public enum ViewType {
    HEADER,
    MOBRANDO,
    ITEM,
    VIDEO,
    PAGER;
}
