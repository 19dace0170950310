/*
 * Binds a search form with three text inputs, each wrapped in a TextInputLayout, and a search
 * button, all under a ScrollView root. inflate builds the tree from R.layout.fragment_search and
 * passes it to bind. bind resolves seven views in a fixed order and throws at the first missing
 * one. A built instance therefore holds every input, wrapper and button non-null, with no
 * listeners attached.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextInputLayout inputLayoutOrderNo;

  @NonNull
  public final TextInputLayout inputLayoutShipmentNo;

  @NonNull
  public final TextInputLayout inputLayoutVender;

  /**
   * The edit fields are resolved by their own IDs, separate from their TextInputLayout wrappers;
   * bind does not check that each field sits inside its wrapper.
   */
  @NonNull
  public final EditText inputOrderNoNo;

  @NonNull
  public final EditText inputShipmentNo;

  @NonNull
  public final EditText inputVender;

  private FragmentSearchBinding(@NonNull ScrollView rootView, @NonNull Button btnSearch,
      @NonNull TextInputLayout inputLayoutOrderNo, @NonNull TextInputLayout inputLayoutShipmentNo,
      @NonNull TextInputLayout inputLayoutVender, @NonNull EditText inputOrderNoNo,
      @NonNull EditText inputShipmentNo, @NonNull EditText inputVender) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.inputLayoutOrderNo = inputLayoutOrderNo;
    this.inputLayoutShipmentNo = inputLayoutShipmentNo;
    this.inputLayoutVender = inputLayoutVender;
    this.inputOrderNoNo = inputOrderNoNo;
    this.inputShipmentNo = inputShipmentNo;
    this.inputVender = inputVender;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the ScrollView itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Wrappers are resolved before their edit fields, so if both are missing, the message names
    // the wrapper, for example "inputLayoutOrderNo" rather than "inputOrderNoNo".
    missingId: {
      id = R.id.btn_search;
      name = "btnSearch";
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.input_layout_order_no;
      name = "inputLayoutOrderNo";
      TextInputLayout inputLayoutOrderNo = rootView.findViewById(id);
      if (inputLayoutOrderNo == null) {
        break missingId;
      }

      id = R.id.input_layout_shipment_no;
      name = "inputLayoutShipmentNo";
      TextInputLayout inputLayoutShipmentNo = rootView.findViewById(id);
      if (inputLayoutShipmentNo == null) {
        break missingId;
      }

      id = R.id.input_layout_vender;
      name = "inputLayoutVender";
      TextInputLayout inputLayoutVender = rootView.findViewById(id);
      if (inputLayoutVender == null) {
        break missingId;
      }

      id = R.id.input_order_no_no;
      name = "inputOrderNoNo";
      EditText inputOrderNoNo = rootView.findViewById(id);
      if (inputOrderNoNo == null) {
        break missingId;
      }

      id = R.id.input_shipment_no;
      name = "inputShipmentNo";
      EditText inputShipmentNo = rootView.findViewById(id);
      if (inputShipmentNo == null) {
        break missingId;
      }

      id = R.id.input_vender;
      name = "inputVender";
      EditText inputVender = rootView.findViewById(id);
      if (inputVender == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new FragmentSearchBinding((ScrollView) rootView, btnSearch, inputLayoutOrderNo,
          inputLayoutShipmentNo, inputLayoutVender, inputOrderNoNo, inputShipmentNo, inputVender);
    }
    // name holds the field being resolved when the block was left, so the message names the first
    // missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
