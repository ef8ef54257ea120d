/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.renbevex.olamobiapp.ui.common.adapters;

public class AutoCompleteSearchAdapter
{

}
