package com.lornevex.apps.shared.generic.utils;

/**
 * Reports the outcome of a product-not-found prompt: the code that was not found when the user
 * chose to edit it, or null when the prompt was dismissed.
 */
public interface ProductNotFoundDialogCallback {
  void onNotFoundDialogCallBack(String code);
}
