/*
 * An empty class with no fields or methods; its instances carry nothing beyond their type.
 */
package com.renbevex.olamobiapp.ui.categories.callbacks;

public class CategoriesCallback {
}
