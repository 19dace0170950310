package com.lornevex.apps.shared.generic.utils;

/**
 * Reports the outcome of a product-not-found prompt as a status string.
 */
public interface ProductNotFoundDialogCallback {
  void onNotFoundDialogCallBack(String status);
}
