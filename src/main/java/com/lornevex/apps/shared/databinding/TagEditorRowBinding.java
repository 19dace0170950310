/*
 * Holds direct references to the tag_editor_row layout: a checkbox, a mandatory icon, a nested
 * RelativeLayout, a tag name label and an auto-complete value field. inflate builds the layout and
 * passes it to bind, which finds each view by ID and builds the instance only when all five exist.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class TagEditorRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView mandatoryIcon;

  /**
   * Resolved from R.id.root. findViewById checks the called view before its children, so if the
   * top-level RelativeLayout has that ID, this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textTagName;

  @NonNull
  public final AutoCompleteTextView textTagValue;

  private TagEditorRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView mandatoryIcon, @NonNull RelativeLayout root,
      @NonNull TextView textTagName, @NonNull AutoCompleteTextView textTagValue) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.mandatoryIcon = mandatoryIcon;
    this.root = root;
    this.textTagName = textTagName;
    this.textTagValue = textTagValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagEditorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagEditorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached on the next line when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_editor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagEditorRowBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // On the first absent view the block exits with that field's name. For example, a layout
    // without textTagName reports textTagName after the first three lookups succeed.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = rootView.findViewById(id);
      if (mandatoryIcon == null) {
        missingId = "mandatoryIcon";
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      id = R.id.textTagName;
      TextView textTagName = rootView.findViewById(id);
      if (textTagName == null) {
        missingId = "textTagName";
        break missingId;
      }

      id = R.id.textTagValue;
      // The layout's view must be an AutoCompleteTextView or a subclass of it; a plain EditText
      // with this ID throws ClassCastException.
      AutoCompleteTextView textTagValue = rootView.findViewById(id);
      if (textTagValue == null) {
        missingId = "textTagValue";
        break missingId;
      }

      return new TagEditorRowBinding((RelativeLayout) rootView, checkbox, mandatoryIcon, root,
          textTagName, textTagValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
