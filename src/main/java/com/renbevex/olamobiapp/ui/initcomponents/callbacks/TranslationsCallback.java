package com.renbevex.olamobiapp.ui.initcomponents.callbacks;

/**
 * The Class TranslationsCallback
 */
public class TranslationsCallback {

  /**
   * Instantiates a new translations callback.
   */
  public TranslationsCallback() {
    // Carries no data; receiving it only means translations are ready, one of the three signals
    // StartActivity waits for.
    super();
  }
}
