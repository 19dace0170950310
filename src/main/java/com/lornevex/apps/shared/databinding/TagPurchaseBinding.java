/*
 * Holds direct references to the tag_purchase layout: a mandatory icon, a spinner, a text entry
 * field and a tag name label under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which checks each of the four IDs in order and throws naming the first one absent.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class TagPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final Spinner tagValueList;

  /**
   * Bound from R.id.tageValue as spelled; the layout's view with that ID must be an EditText.
   */
  @NonNull
  public final EditText tageValue;

  @NonNull
  public final TextView textTagName;

  private TagPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView mandatoryIcon,
      @NonNull Spinner tagValueList, @NonNull EditText tageValue, @NonNull TextView textTagName) {
    this.rootView = rootView;
    this.mandatoryIcon = mandatoryIcon;
    this.tagValueList = tagValueList;
    this.tageValue = tageValue;
    this.textTagName = textTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only when attachToParent is
    // true, so a null parent is fine otherwise.
    View root = inflater.inflate(R.layout.tag_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPurchaseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // For example, if tagValueList is absent, the lookups stop after mandatoryIcon and the message
    // names tagValueList. A view with that ID that is not a Spinner instead throws
    // ClassCastException.
    missingId: {
      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = rootView.findViewById(id);
      if (mandatoryIcon == null) {
        missingId = "mandatoryIcon";
        break missingId;
      }

      id = R.id.tagValueList;
      Spinner tagValueList = rootView.findViewById(id);
      if (tagValueList == null) {
        missingId = "tagValueList";
        break missingId;
      }

      id = R.id.tageValue;
      EditText tageValue = rootView.findViewById(id);
      if (tageValue == null) {
        missingId = "tageValue";
        break missingId;
      }

      id = R.id.textTagName;
      TextView textTagName = rootView.findViewById(id);
      if (textTagName == null) {
        missingId = "textTagName";
        break missingId;
      }

      // All four lookups have succeeded here, so the constructor receives non-null views; the root
      // cast still requires a LinearLayout.
      return new TagPurchaseBinding((LinearLayout) rootView, mandatoryIcon, tagValueList, tageValue,
          textTagName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
