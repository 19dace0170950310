/*
 * Holds typed references to the views of the dialog_add_task resource, whose root is a
 * ConstraintLayout. The inflate methods build the layout and hand its root to bind, and bind can
 * also be called on a view inflated elsewhere. bind looks up fifteen children in a fixed order:
 * buttons, spinners, an EditText, a Space and several containers. It constructs the binding only
 * if all of them exist. The first missing one ends the lookup with a NullPointerException carrying
 * that field's name.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DialogAddTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from its own id in bind: btnAdd from R.id.btn_add,
   * editTextNumebrBox from R.id.editText_numebr_box, and so on. All are final and non-null once
   * the binding exists.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RelativeLayout categorylay;

  @NonNull
  public final LinearLayout customerlay;

  @NonNull
  public final LinearLayout datas;

  @NonNull
  public final EditText editTextNumebrBox;

  @NonNull
  public final LinearLayout lastDatas;

  @NonNull
  public final LinearLayout partyLayout;

  @NonNull
  public final Spinner partySelection;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final TextView routeTitle;

  /**
   * salesRepTitle is looked up as a LinearLayout, not a TextView, so the layout must declare a
   * LinearLayout under that id.
   */
  @NonNull
  public final LinearLayout salesRepTitle;

  /**
   * A Space draws nothing but must still be present, because bind fails without it like any other
   * view.
   */
  @NonNull
  public final Space spacing;

  @NonNull
  public final Spinner spinnerRoute;

  @NonNull
  public final Button subParty;

  @NonNull
  public final TextView titile;

  /**
   * Private; only bind constructs instances, after every lookup has returned non-null.
   */
  private DialogAddTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull RelativeLayout categorylay, @NonNull LinearLayout customerlay,
      @NonNull LinearLayout datas, @NonNull EditText editTextNumebrBox,
      @NonNull LinearLayout lastDatas, @NonNull LinearLayout partyLayout,
      @NonNull Spinner partySelection, @NonNull LinearLayout routeLayout,
      @NonNull TextView routeTitle, @NonNull LinearLayout salesRepTitle, @NonNull Space spacing,
      @NonNull Spinner spinnerRoute, @NonNull Button subParty, @NonNull TextView titile) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.categorylay = categorylay;
    this.customerlay = customerlay;
    this.datas = datas;
    this.editTextNumebrBox = editTextNumebrBox;
    this.lastDatas = lastDatas;
    this.partyLayout = partyLayout;
    this.partySelection = partySelection;
    this.routeLayout = routeLayout;
    this.routeTitle = routeTitle;
    this.salesRepTitle = salesRepTitle;
    this.spacing = spacing;
    this.spinnerRoute = spinnerRoute;
    this.subParty = subParty;
    this.titile = titile;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes have no
   * parameters until a container adds it.
   */
  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only shapes the root's layout parameters here. The
   * root is added to the parent only when attachToParent is true, and that requires a non-null
   * parent.
   */
  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all fifteen ids. The root must also be a ConstraintLayout,
   * or the final cast throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static DialogAddTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // Names the lookup in progress. If R.id.party_selection is absent, for example, the first
    // seven lookups pass and the message ends in partySelection.
    String missingId;
    // A break from any failed lookup skips the return and lands on the throw; the block can only
    // be left normally through its return.
    missingId: {
      id = R.id.btn_add;
      missingId = "btnAdd";
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.categorylay;
      missingId = "categorylay";
      RelativeLayout categorylay = rootView.findViewById(id);
      if (categorylay == null) {
        break missingId;
      }

      id = R.id.customerlay;
      missingId = "customerlay";
      LinearLayout customerlay = rootView.findViewById(id);
      if (customerlay == null) {
        break missingId;
      }

      id = R.id.datas;
      missingId = "datas";
      LinearLayout datas = rootView.findViewById(id);
      if (datas == null) {
        break missingId;
      }

      id = R.id.editText_numebr_box;
      missingId = "editTextNumebrBox";
      EditText editTextNumebrBox = rootView.findViewById(id);
      if (editTextNumebrBox == null) {
        break missingId;
      }

      id = R.id.lastDatas;
      missingId = "lastDatas";
      LinearLayout lastDatas = rootView.findViewById(id);
      if (lastDatas == null) {
        break missingId;
      }

      id = R.id.partyLayout;
      missingId = "partyLayout";
      LinearLayout partyLayout = rootView.findViewById(id);
      if (partyLayout == null) {
        break missingId;
      }

      id = R.id.party_selection;
      missingId = "partySelection";
      Spinner partySelection = rootView.findViewById(id);
      if (partySelection == null) {
        break missingId;
      }

      id = R.id.routeLayout;
      missingId = "routeLayout";
      LinearLayout routeLayout = rootView.findViewById(id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.routeTitle;
      missingId = "routeTitle";
      TextView routeTitle = rootView.findViewById(id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.salesRepTitle;
      missingId = "salesRepTitle";
      LinearLayout salesRepTitle = rootView.findViewById(id);
      if (salesRepTitle == null) {
        break missingId;
      }

      id = R.id.spacing;
      missingId = "spacing";
      Space spacing = rootView.findViewById(id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.spinner_route;
      missingId = "spinnerRoute";
      Spinner spinnerRoute = rootView.findViewById(id);
      if (spinnerRoute == null) {
        break missingId;
      }

      id = R.id.sub_party;
      missingId = "subParty";
      Button subParty = rootView.findViewById(id);
      if (subParty == null) {
        break missingId;
      }

      id = R.id.titile;
      missingId = "titile";
      TextView titile = rootView.findViewById(id);
      if (titile == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups were non-null; the arguments follow the
      // constructor's parameter order.
      return new DialogAddTaskBinding((ConstraintLayout) rootView, btnAdd, categorylay,
          customerlay, datas, editTextNumebrBox, lastDatas, partyLayout, partySelection, routeLayout,
          routeTitle, salesRepTitle, spacing, spinnerRoute, subParty, titile);
    }
    // The message carries the field name, e.g. "Missing required view with ID: spinnerRoute" when
    // R.id.spinner_route is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
