/*
 * Binds the views of the activity_download_manager layout to typed final fields, so callers can
 * reach each view without their own findViewById calls. inflate builds the view tree from the
 * layout resource, adds it to a parent if asked, and hands the root to bind. bind looks up every
 * view id under that root. It stops and throws at the first id that is absent, and otherwise
 * passes all the views to the private constructor, which only stores them. The instance holds no
 * other state, and getRoot returns the ScrollView at the top of the tree.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Every field is final and set once, so inflating the layout again needs a fresh binding rather
 * than a reused one. The instance holds strong references to all of its views, so keeping the
 * binding alive also keeps the whole view tree reachable.
 */
public final class ActivityDownloadManagerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is what the ViewBinding interface requires.
   * Its type is ScrollView because bind casts the root it receives to that type. A layout whose
   * top element is some other class therefore fails in bind with a ClassCastException, before any
   * field is set.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are ordered by the character codes of their names, so names that start with a capital T
   * come before every lowercase name. The Terminal group has seven views: a CardView, the Download
   * LinearLayout and its ImageView, two ProgressBars, a SyncLayout and a TimeUpdate TextView. Most
   * of the other prefixes follow the same seven-view shape.
   */
  @NonNull
  public final CardView TerminalCardViewDownload;

  @NonNull
  public final LinearLayout TerminalDownload;

  @NonNull
  public final ImageView TerminalDownloadImage;

  /**
   * This Terminal view and the next are separate ProgressBars with separate ids,
   * TerminalLoadingProgressBar and TerminalProgressBar. Showing or hiding one leaves the other as
   * it was.
   */
  @NonNull
  public final ProgressBar TerminalLoadingProgressBar;

  @NonNull
  public final ProgressBar TerminalProgressBar;

  @NonNull
  public final LinearLayout TerminalSyncLayout;

  @NonNull
  public final TextView TerminalTimeUpdate;

  /**
   * The accountDetails prefix has the full seven-view shape: card, Download layout, image, Loading
   * and plain ProgressBars, SyncLayout and TimeUpdate. Its fields sit together because no other
   * name falls between them in character order.
   */
  @NonNull
  public final CardView accountDetailsCardViewDownload;

  @NonNull
  public final LinearLayout accountDetailsDownload;

  @NonNull
  public final ImageView accountDetailsDownloadImage;

  @NonNull
  public final ProgressBar accountDetailsLoadingProgressBar;

  @NonNull
  public final ProgressBar accountDetailsProgressBar;

  @NonNull
  public final LinearLayout accountDetailsSyncLayout;

  @NonNull
  public final TextView accountDetailsTimeUpdate;

  /**
   * The cashbook group has only five views: there is no cashbookCardViewDownload, and its only
   * ProgressBar is the Loading one. Code that expects every prefix to have a card or two bars
   * finds no such field here.
   */
  @NonNull
  public final LinearLayout cashbookDownload;

  @NonNull
  public final ImageView cashbookDownloadImage;

  @NonNull
  public final ProgressBar cashbookLoadingProgressBar;

  @NonNull
  public final LinearLayout cashbookSyncLayout;

  @NonNull
  public final TextView cashbookTimeUpdate;

  /**
   * The categories fields carry one ProgressBar of their own, categoriesProgressBar. The Loading
   * bar with a similar prefix is named categoryLoadingProgressBar, in the singular. It comes
   * straight after categoriesTimeUpdate because "categor" then 'i' sorts before "categor" then
   * 'y'.
   */
  @NonNull
  public final CardView categoriesCardViewDownload;

  @NonNull
  public final LinearLayout categoriesDownload;

  @NonNull
  public final ImageView categoriesDownloadImage;

  @NonNull
  public final ProgressBar categoriesProgressBar;

  @NonNull
  public final LinearLayout categoriesSyncLayout;

  @NonNull
  public final TextView categoriesTimeUpdate;

  /**
   * A search for the prefix "categories" does not find this field, because its name starts with
   * "category". It is still looked up and stored like every other view.
   */
  @NonNull
  public final ProgressBar categoryLoadingProgressBar;

  /**
   * Like cashbook, chargeType has no CardView field and only the Loading ProgressBar, so it has
   * five views in all.
   */
  @NonNull
  public final LinearLayout chargeTypeDownload;

  @NonNull
  public final ImageView chargeTypeDownloadImage;

  @NonNull
  public final ProgressBar chargeTypeLoadingProgressBar;

  @NonNull
  public final LinearLayout chargeTypeSyncLayout;

  @NonNull
  public final TextView chargeTypeTimeUpdate;

  /**
   * country has the seven-view shape, with both a Loading ProgressBar and a plain ProgressBar.
   */
  @NonNull
  public final CardView countryCardViewDownload;

  @NonNull
  public final LinearLayout countryDownload;

  @NonNull
  public final ImageView countryDownloadImage;

  @NonNull
  public final ProgressBar countryLoadingProgressBar;

  @NonNull
  public final ProgressBar countryProgressBar;

  @NonNull
  public final LinearLayout countrySyncLayout;

  @NonNull
  public final TextView countryTimeUpdate;

  /**
   * creditDetails has the seven-view shape. Its name sorts after country because 'r' follows 'o'
   * in character order.
   */
  @NonNull
  public final CardView creditDetailsCardViewDownload;

  @NonNull
  public final LinearLayout creditDetailsDownload;

  @NonNull
  public final ImageView creditDetailsDownloadImage;

  @NonNull
  public final ProgressBar creditDetailsLoadingProgressBar;

  @NonNull
  public final ProgressBar creditDetailsProgressBar;

  @NonNull
  public final LinearLayout creditDetailsSyncLayout;

  @NonNull
  public final TextView creditDetailsTimeUpdate;

  /**
   * customerData has a single plain ProgressBar of its own. The Loading bar nearby is named with
   * the shorter prefix customer, so it appears after customerDataTimeUpdate, between the
   * customerData and customerStock fields.
   */
  @NonNull
  public final CardView customerDataCardViewDownload;

  @NonNull
  public final LinearLayout customerDataDownload;

  @NonNull
  public final ImageView customerDataDownloadImage;

  @NonNull
  public final ProgressBar customerDataProgressBar;

  @NonNull
  public final LinearLayout customerDataSyncLayout;

  @NonNull
  public final TextView customerDataTimeUpdate;

  /**
   * Placed here only by name order: "customerL" sorts after "customerD" and before "customerS". A
   * search for the prefix customerData does not find it.
   */
  @NonNull
  public final ProgressBar customerLoadingProgressBar;

  /**
   * customerStock has the full seven-view shape, including its own Loading and plain ProgressBars.
   */
  @NonNull
  public final CardView customerStockCardViewDownload;

  @NonNull
  public final LinearLayout customerStockDownload;

  @NonNull
  public final ImageView customerStockDownloadImage;

  @NonNull
  public final ProgressBar customerStockLoadingProgressBar;

  @NonNull
  public final ProgressBar customerStockProgressBar;

  @NonNull
  public final LinearLayout customerStockSyncLayout;

  @NonNull
  public final TextView customerStockTimeUpdate;

  /**
   * This comes before all the expenseType fields because "expenseL" sorts before "expenseT". Its
   * prefix is expense, not expenseType.
   */
  @NonNull
  public final ProgressBar expenseLoadingProgressBar;

  @NonNull
  public final CardView expenseTypeCardViewDownload;

  @NonNull
  public final LinearLayout expenseTypeDownload;

  @NonNull
  public final ImageView expenseTypeDownloadImage;

  @NonNull
  public final ProgressBar expenseTypeProgressBar;

  /**
   * The name ends in Synclayout with a lowercase l, matching R.id.expenseTypeSynclayout exactly. A
   * search for "SyncLayout" with a capital L does not find this field or its id.
   */
  @NonNull
  public final LinearLayout expenseTypeSynclayout;

  @NonNull
  public final TextView expenseTypeTimeUpdate;

  /**
   * No other field name starts with invoice. It sorts here, between the expense and loyality
   * names, only because of its first letter.
   */
  @NonNull
  public final ProgressBar invoiceProgressBar;

  /**
   * Spelled loyality, not loyalty, to match its id. It sorts before the loyalty fields because 'i'
   * comes before 't', so a search for "loyalty" misses it.
   */
  @NonNull
  public final ProgressBar loyalityLoadingProgressBar;

  /**
   * loyalty has a card, Download layout, image, one plain ProgressBar, SyncLayout and TimeUpdate.
   * Its Loading bar is the differently spelled field just above.
   */
  @NonNull
  public final CardView loyaltyCardViewDownload;

  @NonNull
  public final LinearLayout loyaltyDownload;

  @NonNull
  public final ImageView loyaltyDownloadImage;

  @NonNull
  public final ProgressBar loyaltyProgressBar;

  @NonNull
  public final LinearLayout loyaltySyncLayout;

  @NonNull
  public final TextView loyaltyTimeUpdate;

  /**
   * orders has the seven-view shape. These names follow loyalty because 'o' follows 'l' in
   * character order.
   */
  @NonNull
  public final CardView ordersCardViewDownload;

  @NonNull
  public final LinearLayout ordersDownload;

  @NonNull
  public final ImageView ordersDownloadImage;

  @NonNull
  public final ProgressBar ordersLoadingProgressBar;

  @NonNull
  public final ProgressBar ordersProgressBar;

  @NonNull
  public final LinearLayout ordersSyncLayout;

  @NonNull
  public final TextView ordersTimeUpdate;

  /**
   * orgInformation has one plain ProgressBar of its own. The Loading bar with the shorter prefix
   * org comes after orgInformationTimeUpdate because "orgL" sorts after "orgI".
   */
  @NonNull
  public final CardView orgInformationCardViewDownload;

  @NonNull
  public final LinearLayout orgInformationDownload;

  @NonNull
  public final ImageView orgInformationDownloadImage;

  @NonNull
  public final ProgressBar orgInformationProgressBar;

  @NonNull
  public final LinearLayout orgInformationSyncLayout;

  @NonNull
  public final TextView orgInformationTimeUpdate;

  /**
   * A search for "orgInformation" does not find this name, which has only the org prefix.
   */
  @NonNull
  public final ProgressBar orgLoadingProgressBar;

  /**
   * This card uses the prefix previousDetails, while the other views near it use previousInvoice,
   * so a search for one prefix misses the other. The group has no plain ProgressBar, only
   * previousInvoiceLoadingProgressBar.
   */
  @NonNull
  public final CardView previousDetailsCardViewDownload;

  /**
   * The Download layout here is named previousInvoiceDetailsDownload, unlike the previousInvoice
   * prefix of the image, bar, SyncLayout and TimeUpdate that follow.
   */
  @NonNull
  public final LinearLayout previousInvoiceDetailsDownload;

  @NonNull
  public final ImageView previousInvoiceDownloadImage;

  @NonNull
  public final ProgressBar previousInvoiceLoadingProgressBar;

  @NonNull
  public final LinearLayout previousInvoiceSyncLayout;

  @NonNull
  public final TextView previousInvoiceTimeUpdate;

  /**
   * priceList has the seven-view shape, with a Loading and a plain ProgressBar.
   */
  @NonNull
  public final CardView priceListCardViewDownload;

  @NonNull
  public final LinearLayout priceListDownload;

  @NonNull
  public final ImageView priceListDownloadImage;

  @NonNull
  public final ProgressBar priceListLoadingProgressBar;

  @NonNull
  public final ProgressBar priceListProgressBar;

  @NonNull
  public final LinearLayout priceListSyncLayout;

  @NonNull
  public final TextView priceListTimeUpdate;

  /**
   * productAttribute has the seven-view shape. It sorts before productCardViewDownload because 'A'
   * is a capital and so comes before 'C'.
   */
  @NonNull
  public final CardView productAttributeCardViewDownload;

  @NonNull
  public final LinearLayout productAttributeDownload;

  @NonNull
  public final ImageView productAttributeDownloadImage;

  @NonNull
  public final ProgressBar productAttributeLoadingProgressBar;

  @NonNull
  public final ProgressBar productAttributeProgressBar;

  @NonNull
  public final LinearLayout productAttributeSyncLayout;

  @NonNull
  public final TextView productAttributeTimeUpdate;

  /**
   * The product fields are split by the productPrice fields because of name order.
   * productCardViewDownload, productDownload, productDownloadImage and productLoadingProgressBar
   * come first. The productPrice fields follow, since "productPr" then 'i' sorts before
   * "productPr" then 'o'. productProgressBar, productSyncLayout and productTimeUpdate come last.
   */
  @NonNull
  public final CardView productCardViewDownload;

  @NonNull
  public final LinearLayout productDownload;

  @NonNull
  public final ImageView productDownloadImage;

  @NonNull
  public final ProgressBar productLoadingProgressBar;

  /**
   * productPrice has the full seven-view shape. It sits inside the product group only because of
   * character order, not because it shares views with it.
   */
  @NonNull
  public final CardView productPriceCardViewDownload;

  @NonNull
  public final LinearLayout productPriceDownload;

  @NonNull
  public final ImageView productPriceDownloadImage;

  @NonNull
  public final ProgressBar productPriceLoadingProgressBar;

  @NonNull
  public final ProgressBar productPriceProgressBar;

  @NonNull
  public final LinearLayout productPriceSyncLayout;

  @NonNull
  public final TextView productPriceTimeUpdate;

  /**
   * This resumes the product group after the productPrice fields. It is the plain ProgressBar
   * matching productLoadingProgressBar further up.
   */
  @NonNull
  public final ProgressBar productProgressBar;

  @NonNull
  public final LinearLayout productSyncLayout;

  @NonNull
  public final TextView productTimeUpdate;

  /**
   * Named with the singular prefix route. It sorts before every routes field because 'L' (a
   * capital) comes before 's'.
   */
  @NonNull
  public final ProgressBar routeLoadingProgressBar;

  /**
   * routes has a card, Download layout, image, one plain ProgressBar, SyncLayout and TimeUpdate.
   * Its Loading bar is the singular-prefix field just above.
   */
  @NonNull
  public final CardView routesCardViewDownload;

  @NonNull
  public final LinearLayout routesDownload;

  @NonNull
  public final ImageView routesDownloadImage;

  @NonNull
  public final ProgressBar routesProgressBar;

  @NonNull
  public final LinearLayout routesSyncLayout;

  @NonNull
  public final TextView routesTimeUpdate;

  /**
   * salesRep has the seven-view shape. The capital R inside the name does not affect its place,
   * which is decided by the first letter s.
   */
  @NonNull
  public final CardView salesRepCardViewDownload;

  @NonNull
  public final LinearLayout salesRepDownload;

  @NonNull
  public final ImageView salesRepDownloadImage;

  @NonNull
  public final ProgressBar salesRepLoadingProgressBar;

  @NonNull
  public final ProgressBar salesRepProgressBar;

  @NonNull
  public final LinearLayout salesRepSyncLayout;

  @NonNull
  public final TextView salesRepTimeUpdate;

  /**
   * settings has the seven-view shape. It follows salesRep because "se" sorts after "sa".
   */
  @NonNull
  public final CardView settingsCardViewDownload;

  @NonNull
  public final LinearLayout settingsDownload;

  @NonNull
  public final ImageView settingsDownloadImage;

  @NonNull
  public final ProgressBar settingsLoadingProgressBar;

  @NonNull
  public final ProgressBar settingsProgressBar;

  @NonNull
  public final LinearLayout settingsSyncLayout;

  @NonNull
  public final TextView settingsTimeUpdate;

  /**
   * task has the seven-view shape, with both ProgressBars under the task prefix.
   */
  @NonNull
  public final CardView taskCardViewDownload;

  @NonNull
  public final LinearLayout taskDownload;

  @NonNull
  public final ImageView taskDownloadImage;

  @NonNull
  public final ProgressBar taskLoadingProgressBar;

  @NonNull
  public final ProgressBar taskProgressBar;

  @NonNull
  public final LinearLayout taskSyncLayout;

  @NonNull
  public final TextView taskTimeUpdate;

  /**
   * Prefixed tax, not taxMaster. It comes before the taxMaster fields because "taxL" sorts before
   * "taxM".
   */
  @NonNull
  public final ProgressBar taxLoadingProgressBar;

  /**
   * taxMaster has a card, Download layout, image, one plain ProgressBar, SyncLayout and
   * TimeUpdate. Its Loading bar is the tax-prefixed field just above.
   */
  @NonNull
  public final CardView taxMasterCardViewDownload;

  @NonNull
  public final LinearLayout taxMasterDownload;

  @NonNull
  public final ImageView taxMasterDownloadImage;

  @NonNull
  public final ProgressBar taxMasterProgressBar;

  @NonNull
  public final LinearLayout taxMasterSyncLayout;

  @NonNull
  public final TextView taxMasterTimeUpdate;

  /**
   * Neither trip nor tripLines has a CardView field. Their fields interleave by name. tripDownload
   * and tripDownloadImage come first, then the four tripLine and tripLines fields, then
   * tripLoadingProgressBar, tripProgressBar, tripSyncLayout and tripTimeUpdate. "tripLi" sorts
   * before "tripLo" because 'i' comes before 'o'.
   */
  @NonNull
  public final LinearLayout tripDownload;

  @NonNull
  public final ImageView tripDownloadImage;

  /**
   * The prefix is singular tripLine. It sorts before the tripLines fields because 'L' (a capital)
   * comes before 's'. It is the only ProgressBar whose name starts with tripLine.
   */
  @NonNull
  public final ProgressBar tripLineLoadingProgressBar;

  /**
   * tripLines has a Download layout, image, SyncLayout and TimeUpdate, but no CardView and no
   * plain ProgressBar.
   */
  @NonNull
  public final LinearLayout tripLinesDownload;

  @NonNull
  public final ImageView tripLinesDownloadImage;

  @NonNull
  public final LinearLayout tripLinesSyncLayout;

  @NonNull
  public final TextView tripLinesTimeUpdate;

  /**
   * This returns to the trip prefix after the tripLines fields. It is trip's Loading bar, and the
   * plain tripProgressBar follows.
   */
  @NonNull
  public final ProgressBar tripLoadingProgressBar;

  @NonNull
  public final ProgressBar tripProgressBar;

  @NonNull
  public final LinearLayout tripSyncLayout;

  @NonNull
  public final TextView tripTimeUpdate;

  /**
   * uomDetails has the seven-view shape. Its lowercase u puts it after every t name.
   */
  @NonNull
  public final CardView uomDetailsCardViewDownload;

  @NonNull
  public final LinearLayout uomDetailsDownload;

  @NonNull
  public final ImageView uomDetailsDownloadImage;

  @NonNull
  public final ProgressBar uomDetailsLoadingProgressBar;

  @NonNull
  public final ProgressBar uomDetailsProgressBar;

  @NonNull
  public final LinearLayout uomDetailsSyncLayout;

  @NonNull
  public final TextView uomDetailsTimeUpdate;

  /**
   * Fields spelled wareHouse, with a capital H, all sort before those spelled warehouse, with a
   * lowercase h. That is why warehouseInventoryLoadingProgressBar and warehouseLoadingProgressBar
   * come last. The wareHouseInventory fields sit between wareHouseDownloadImage and
   * wareHouseProgressBar because "wareHouseI" sorts before "wareHouseP".
   */
  @NonNull
  public final CardView wareHouseCardViewDownload;

  @NonNull
  public final LinearLayout wareHouseDownload;

  @NonNull
  public final ImageView wareHouseDownloadImage;

  /**
   * wareHouseInventory has a card, Download layout, image, one plain ProgressBar, SyncLayout and
   * TimeUpdate. Its Loading bar is the lowercase-h field near the end.
   */
  @NonNull
  public final CardView wareHouseInventoryCardViewDownload;

  @NonNull
  public final LinearLayout wareHouseInventoryDownload;

  @NonNull
  public final ImageView wareHouseInventoryDownloadImage;

  @NonNull
  public final ProgressBar wareHouseInventoryProgressBar;

  @NonNull
  public final LinearLayout wareHouseInventorySyncLayout;

  @NonNull
  public final TextView wareHouseInventoryTimeUpdate;

  /**
   * This resumes the wareHouse group after the wareHouseInventory fields.
   */
  @NonNull
  public final ProgressBar wareHouseProgressBar;

  @NonNull
  public final LinearLayout wareHouseSyncLayout;

  @NonNull
  public final TextView wareHouseTimeUpdate;

  /**
   * Spelled with a lowercase h, so a case-sensitive search for "wareHouseInventory" misses it. It
   * sorts after all the wareHouse names because 'h' comes after 'H'.
   */
  @NonNull
  public final ProgressBar warehouseInventoryLoadingProgressBar;

  /**
   * The last field by name order. "warehouseL" sorts after "warehouseI", so it follows the
   * Inventory Loading bar.
   */
  @NonNull
  public final ProgressBar warehouseLoadingProgressBar;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument. The parameters follow the field order exactly. Because many of them share a type,
   * such as ProgressBar or LinearLayout, swapping two arguments of the same type still compiles
   * but wires a field to the wrong view.
   */
  private ActivityDownloadManagerBinding(@NonNull ScrollView rootView,
      @NonNull CardView TerminalCardViewDownload, @NonNull LinearLayout TerminalDownload,
      @NonNull ImageView TerminalDownloadImage, @NonNull ProgressBar TerminalLoadingProgressBar,
      @NonNull ProgressBar TerminalProgressBar, @NonNull LinearLayout TerminalSyncLayout,
      @NonNull TextView TerminalTimeUpdate, @NonNull CardView accountDetailsCardViewDownload,
      @NonNull LinearLayout accountDetailsDownload, @NonNull ImageView accountDetailsDownloadImage,
      @NonNull ProgressBar accountDetailsLoadingProgressBar,
      @NonNull ProgressBar accountDetailsProgressBar,
      @NonNull LinearLayout accountDetailsSyncLayout, @NonNull TextView accountDetailsTimeUpdate,
      @NonNull LinearLayout cashbookDownload, @NonNull ImageView cashbookDownloadImage,
      @NonNull ProgressBar cashbookLoadingProgressBar, @NonNull LinearLayout cashbookSyncLayout,
      @NonNull TextView cashbookTimeUpdate, @NonNull CardView categoriesCardViewDownload,
      @NonNull LinearLayout categoriesDownload, @NonNull ImageView categoriesDownloadImage,
      @NonNull ProgressBar categoriesProgressBar, @NonNull LinearLayout categoriesSyncLayout,
      @NonNull TextView categoriesTimeUpdate, @NonNull ProgressBar categoryLoadingProgressBar,
      @NonNull LinearLayout chargeTypeDownload, @NonNull ImageView chargeTypeDownloadImage,
      @NonNull ProgressBar chargeTypeLoadingProgressBar,
      @NonNull LinearLayout chargeTypeSyncLayout, @NonNull TextView chargeTypeTimeUpdate,
      @NonNull CardView countryCardViewDownload, @NonNull LinearLayout countryDownload,
      @NonNull ImageView countryDownloadImage, @NonNull ProgressBar countryLoadingProgressBar,
      @NonNull ProgressBar countryProgressBar, @NonNull LinearLayout countrySyncLayout,
      @NonNull TextView countryTimeUpdate, @NonNull CardView creditDetailsCardViewDownload,
      @NonNull LinearLayout creditDetailsDownload, @NonNull ImageView creditDetailsDownloadImage,
      @NonNull ProgressBar creditDetailsLoadingProgressBar,
      @NonNull ProgressBar creditDetailsProgressBar,
      @NonNull LinearLayout creditDetailsSyncLayout, @NonNull TextView creditDetailsTimeUpdate,
      @NonNull CardView customerDataCardViewDownload, @NonNull LinearLayout customerDataDownload,
      @NonNull ImageView customerDataDownloadImage,
      @NonNull ProgressBar customerDataProgressBar, @NonNull LinearLayout customerDataSyncLayout,
      @NonNull TextView customerDataTimeUpdate, @NonNull ProgressBar customerLoadingProgressBar,
      @NonNull CardView customerStockCardViewDownload,
      @NonNull LinearLayout customerStockDownload, @NonNull ImageView customerStockDownloadImage,
      @NonNull ProgressBar customerStockLoadingProgressBar,
      @NonNull ProgressBar customerStockProgressBar,
      @NonNull LinearLayout customerStockSyncLayout, @NonNull TextView customerStockTimeUpdate,
      @NonNull ProgressBar expenseLoadingProgressBar,
      @NonNull CardView expenseTypeCardViewDownload, @NonNull LinearLayout expenseTypeDownload,
      @NonNull ImageView expenseTypeDownloadImage, @NonNull ProgressBar expenseTypeProgressBar,
      @NonNull LinearLayout expenseTypeSynclayout, @NonNull TextView expenseTypeTimeUpdate,
      @NonNull ProgressBar invoiceProgressBar, @NonNull ProgressBar loyalityLoadingProgressBar,
      @NonNull CardView loyaltyCardViewDownload, @NonNull LinearLayout loyaltyDownload,
      @NonNull ImageView loyaltyDownloadImage, @NonNull ProgressBar loyaltyProgressBar,
      @NonNull LinearLayout loyaltySyncLayout, @NonNull TextView loyaltyTimeUpdate,
      @NonNull CardView ordersCardViewDownload, @NonNull LinearLayout ordersDownload,
      @NonNull ImageView ordersDownloadImage, @NonNull ProgressBar ordersLoadingProgressBar,
      @NonNull ProgressBar ordersProgressBar, @NonNull LinearLayout ordersSyncLayout,
      @NonNull TextView ordersTimeUpdate, @NonNull CardView orgInformationCardViewDownload,
      @NonNull LinearLayout orgInformationDownload, @NonNull ImageView orgInformationDownloadImage,
      @NonNull ProgressBar orgInformationProgressBar,
      @NonNull LinearLayout orgInformationSyncLayout, @NonNull TextView orgInformationTimeUpdate,
      @NonNull ProgressBar orgLoadingProgressBar,
      @NonNull CardView previousDetailsCardViewDownload,
      @NonNull LinearLayout previousInvoiceDetailsDownload,
      @NonNull ImageView previousInvoiceDownloadImage,
      @NonNull ProgressBar previousInvoiceLoadingProgressBar,
      @NonNull LinearLayout previousInvoiceSyncLayout,
      @NonNull TextView previousInvoiceTimeUpdate,
      @NonNull CardView priceListCardViewDownload, @NonNull LinearLayout priceListDownload,
      @NonNull ImageView priceListDownloadImage,
      @NonNull ProgressBar priceListLoadingProgressBar,
      @NonNull ProgressBar priceListProgressBar, @NonNull LinearLayout priceListSyncLayout,
      @NonNull TextView priceListTimeUpdate,
      @NonNull CardView productAttributeCardViewDownload,
      @NonNull LinearLayout productAttributeDownload,
      @NonNull ImageView productAttributeDownloadImage,
      @NonNull ProgressBar productAttributeLoadingProgressBar,
      @NonNull ProgressBar productAttributeProgressBar,
      @NonNull LinearLayout productAttributeSyncLayout,
      @NonNull TextView productAttributeTimeUpdate, @NonNull CardView productCardViewDownload,
      @NonNull LinearLayout productDownload, @NonNull ImageView productDownloadImage,
      @NonNull ProgressBar productLoadingProgressBar,
      @NonNull CardView productPriceCardViewDownload,
      @NonNull LinearLayout productPriceDownload, @NonNull ImageView productPriceDownloadImage,
      @NonNull ProgressBar productPriceLoadingProgressBar,
      @NonNull ProgressBar productPriceProgressBar,
      @NonNull LinearLayout productPriceSyncLayout, @NonNull TextView productPriceTimeUpdate,
      @NonNull ProgressBar productProgressBar, @NonNull LinearLayout productSyncLayout,
      @NonNull TextView productTimeUpdate, @NonNull ProgressBar routeLoadingProgressBar,
      @NonNull CardView routesCardViewDownload, @NonNull LinearLayout routesDownload,
      @NonNull ImageView routesDownloadImage, @NonNull ProgressBar routesProgressBar,
      @NonNull LinearLayout routesSyncLayout, @NonNull TextView routesTimeUpdate,
      @NonNull CardView salesRepCardViewDownload, @NonNull LinearLayout salesRepDownload,
      @NonNull ImageView salesRepDownloadImage,
      @NonNull ProgressBar salesRepLoadingProgressBar,
      @NonNull ProgressBar salesRepProgressBar, @NonNull LinearLayout salesRepSyncLayout,
      @NonNull TextView salesRepTimeUpdate, @NonNull CardView settingsCardViewDownload,
      @NonNull LinearLayout settingsDownload, @NonNull ImageView settingsDownloadImage,
      @NonNull ProgressBar settingsLoadingProgressBar,
      @NonNull ProgressBar settingsProgressBar, @NonNull LinearLayout settingsSyncLayout,
      @NonNull TextView settingsTimeUpdate, @NonNull CardView taskCardViewDownload,
      @NonNull LinearLayout taskDownload, @NonNull ImageView taskDownloadImage,
      @NonNull ProgressBar taskLoadingProgressBar, @NonNull ProgressBar taskProgressBar,
      @NonNull LinearLayout taskSyncLayout, @NonNull TextView taskTimeUpdate,
      @NonNull ProgressBar taxLoadingProgressBar, @NonNull CardView taxMasterCardViewDownload,
      @NonNull LinearLayout taxMasterDownload, @NonNull ImageView taxMasterDownloadImage,
      @NonNull ProgressBar taxMasterProgressBar,
      @NonNull LinearLayout taxMasterSyncLayout, @NonNull TextView taxMasterTimeUpdate,
      @NonNull LinearLayout tripDownload, @NonNull ImageView tripDownloadImage,
      @NonNull ProgressBar tripLineLoadingProgressBar,
      @NonNull LinearLayout tripLinesDownload, @NonNull ImageView tripLinesDownloadImage,
      @NonNull LinearLayout tripLinesSyncLayout, @NonNull TextView tripLinesTimeUpdate,
      @NonNull ProgressBar tripLoadingProgressBar, @NonNull ProgressBar tripProgressBar,
      @NonNull LinearLayout tripSyncLayout, @NonNull TextView tripTimeUpdate,
      @NonNull CardView uomDetailsCardViewDownload, @NonNull LinearLayout uomDetailsDownload,
      @NonNull ImageView uomDetailsDownloadImage,
      @NonNull ProgressBar uomDetailsLoadingProgressBar,
      @NonNull ProgressBar uomDetailsProgressBar, @NonNull LinearLayout uomDetailsSyncLayout,
      @NonNull TextView uomDetailsTimeUpdate, @NonNull CardView wareHouseCardViewDownload,
      @NonNull LinearLayout wareHouseDownload, @NonNull ImageView wareHouseDownloadImage,
      @NonNull CardView wareHouseInventoryCardViewDownload,
      @NonNull LinearLayout wareHouseInventoryDownload,
      @NonNull ImageView wareHouseInventoryDownloadImage,
      @NonNull ProgressBar wareHouseInventoryProgressBar,
      @NonNull LinearLayout wareHouseInventorySyncLayout,
      @NonNull TextView wareHouseInventoryTimeUpdate,
      @NonNull ProgressBar wareHouseProgressBar, @NonNull LinearLayout wareHouseSyncLayout,
      @NonNull TextView wareHouseTimeUpdate,
      @NonNull ProgressBar warehouseInventoryLoadingProgressBar,
      @NonNull ProgressBar warehouseLoadingProgressBar) {
    // The constructor only copies references into fields. It does no lookup, check or casting of
    // its own, so passing a null here would not be caught until that field was used.
    this.rootView = rootView;
    // Assignments run in field order, group by group. Matching this order to the parameter list
    // makes a misplaced line easy to spot when a view is added or removed.
    this.TerminalCardViewDownload = TerminalCardViewDownload;
    this.TerminalDownload = TerminalDownload;
    this.TerminalDownloadImage = TerminalDownloadImage;
    this.TerminalLoadingProgressBar = TerminalLoadingProgressBar;
    this.TerminalProgressBar = TerminalProgressBar;
    this.TerminalSyncLayout = TerminalSyncLayout;
    this.TerminalTimeUpdate = TerminalTimeUpdate;
    this.accountDetailsCardViewDownload = accountDetailsCardViewDownload;
    this.accountDetailsDownload = accountDetailsDownload;
    this.accountDetailsDownloadImage = accountDetailsDownloadImage;
    this.accountDetailsLoadingProgressBar = accountDetailsLoadingProgressBar;
    this.accountDetailsProgressBar = accountDetailsProgressBar;
    this.accountDetailsSyncLayout = accountDetailsSyncLayout;
    this.accountDetailsTimeUpdate = accountDetailsTimeUpdate;
    this.cashbookDownload = cashbookDownload;
    this.cashbookDownloadImage = cashbookDownloadImage;
    this.cashbookLoadingProgressBar = cashbookLoadingProgressBar;
    this.cashbookSyncLayout = cashbookSyncLayout;
    this.cashbookTimeUpdate = cashbookTimeUpdate;
    this.categoriesCardViewDownload = categoriesCardViewDownload;
    this.categoriesDownload = categoriesDownload;
    this.categoriesDownloadImage = categoriesDownloadImage;
    this.categoriesProgressBar = categoriesProgressBar;
    this.categoriesSyncLayout = categoriesSyncLayout;
    this.categoriesTimeUpdate = categoriesTimeUpdate;
    this.categoryLoadingProgressBar = categoryLoadingProgressBar;
    this.chargeTypeDownload = chargeTypeDownload;
    this.chargeTypeDownloadImage = chargeTypeDownloadImage;
    this.chargeTypeLoadingProgressBar = chargeTypeLoadingProgressBar;
    this.chargeTypeSyncLayout = chargeTypeSyncLayout;
    this.chargeTypeTimeUpdate = chargeTypeTimeUpdate;
    this.countryCardViewDownload = countryCardViewDownload;
    this.countryDownload = countryDownload;
    this.countryDownloadImage = countryDownloadImage;
    this.countryLoadingProgressBar = countryLoadingProgressBar;
    this.countryProgressBar = countryProgressBar;
    this.countrySyncLayout = countrySyncLayout;
    this.countryTimeUpdate = countryTimeUpdate;
    this.creditDetailsCardViewDownload = creditDetailsCardViewDownload;
    this.creditDetailsDownload = creditDetailsDownload;
    this.creditDetailsDownloadImage = creditDetailsDownloadImage;
    this.creditDetailsLoadingProgressBar = creditDetailsLoadingProgressBar;
    this.creditDetailsProgressBar = creditDetailsProgressBar;
    this.creditDetailsSyncLayout = creditDetailsSyncLayout;
    this.creditDetailsTimeUpdate = creditDetailsTimeUpdate;
    this.customerDataCardViewDownload = customerDataCardViewDownload;
    this.customerDataDownload = customerDataDownload;
    this.customerDataDownloadImage = customerDataDownloadImage;
    this.customerDataProgressBar = customerDataProgressBar;
    this.customerDataSyncLayout = customerDataSyncLayout;
    this.customerDataTimeUpdate = customerDataTimeUpdate;
    this.customerLoadingProgressBar = customerLoadingProgressBar;
    this.customerStockCardViewDownload = customerStockCardViewDownload;
    this.customerStockDownload = customerStockDownload;
    this.customerStockDownloadImage = customerStockDownloadImage;
    this.customerStockLoadingProgressBar = customerStockLoadingProgressBar;
    this.customerStockProgressBar = customerStockProgressBar;
    this.customerStockSyncLayout = customerStockSyncLayout;
    this.customerStockTimeUpdate = customerStockTimeUpdate;
    // Assigned before the expenseType fields, mirroring the field and parameter order, which puts
    // "expenseL" ahead of "expenseT".
    this.expenseLoadingProgressBar = expenseLoadingProgressBar;
    this.expenseTypeCardViewDownload = expenseTypeCardViewDownload;
    this.expenseTypeDownload = expenseTypeDownload;
    this.expenseTypeDownloadImage = expenseTypeDownloadImage;
    this.expenseTypeProgressBar = expenseTypeProgressBar;
    this.expenseTypeSynclayout = expenseTypeSynclayout;
    this.expenseTypeTimeUpdate = expenseTypeTimeUpdate;
    this.invoiceProgressBar = invoiceProgressBar;
    // The spelling loyality must match in the parameter, the field and the argument bind passes.
    // Correcting it in only one place breaks compilation or leaves a field unassigned, which the
    // compiler rejects for a final field.
    this.loyalityLoadingProgressBar = loyalityLoadingProgressBar;
    this.loyaltyCardViewDownload = loyaltyCardViewDownload;
    this.loyaltyDownload = loyaltyDownload;
    this.loyaltyDownloadImage = loyaltyDownloadImage;
    this.loyaltyProgressBar = loyaltyProgressBar;
    this.loyaltySyncLayout = loyaltySyncLayout;
    this.loyaltyTimeUpdate = loyaltyTimeUpdate;
    this.ordersCardViewDownload = ordersCardViewDownload;
    this.ordersDownload = ordersDownload;
    this.ordersDownloadImage = ordersDownloadImage;
    this.ordersLoadingProgressBar = ordersLoadingProgressBar;
    this.ordersProgressBar = ordersProgressBar;
    this.ordersSyncLayout = ordersSyncLayout;
    this.ordersTimeUpdate = ordersTimeUpdate;
    this.orgInformationCardViewDownload = orgInformationCardViewDownload;
    this.orgInformationDownload = orgInformationDownload;
    this.orgInformationDownloadImage = orgInformationDownloadImage;
    this.orgInformationProgressBar = orgInformationProgressBar;
    this.orgInformationSyncLayout = orgInformationSyncLayout;
    this.orgInformationTimeUpdate = orgInformationTimeUpdate;
    this.orgLoadingProgressBar = orgLoadingProgressBar;
    this.previousDetailsCardViewDownload = previousDetailsCardViewDownload;
    this.previousInvoiceDetailsDownload = previousInvoiceDetailsDownload;
    this.previousInvoiceDownloadImage = previousInvoiceDownloadImage;
    this.previousInvoiceLoadingProgressBar = previousInvoiceLoadingProgressBar;
    this.previousInvoiceSyncLayout = previousInvoiceSyncLayout;
    this.previousInvoiceTimeUpdate = previousInvoiceTimeUpdate;
    this.priceListCardViewDownload = priceListCardViewDownload;
    this.priceListDownload = priceListDownload;
    this.priceListDownloadImage = priceListDownloadImage;
    this.priceListLoadingProgressBar = priceListLoadingProgressBar;
    this.priceListProgressBar = priceListProgressBar;
    this.priceListSyncLayout = priceListSyncLayout;
    this.priceListTimeUpdate = priceListTimeUpdate;
    this.productAttributeCardViewDownload = productAttributeCardViewDownload;
    this.productAttributeDownload = productAttributeDownload;
    this.productAttributeDownloadImage = productAttributeDownloadImage;
    this.productAttributeLoadingProgressBar = productAttributeLoadingProgressBar;
    this.productAttributeProgressBar = productAttributeProgressBar;
    this.productAttributeSyncLayout = productAttributeSyncLayout;
    this.productAttributeTimeUpdate = productAttributeTimeUpdate;
    this.productCardViewDownload = productCardViewDownload;
    this.productDownload = productDownload;
    this.productDownloadImage = productDownloadImage;
    this.productLoadingProgressBar = productLoadingProgressBar;
    this.productPriceCardViewDownload = productPriceCardViewDownload;
    this.productPriceDownload = productPriceDownload;
    this.productPriceDownloadImage = productPriceDownloadImage;
    this.productPriceLoadingProgressBar = productPriceLoadingProgressBar;
    this.productPriceProgressBar = productPriceProgressBar;
    this.productPriceSyncLayout = productPriceSyncLayout;
    this.productPriceTimeUpdate = productPriceTimeUpdate;
    // The last three product assignments come after the productPrice block, following the same
    // name order as the fields.
    this.productProgressBar = productProgressBar;
    this.productSyncLayout = productSyncLayout;
    this.productTimeUpdate = productTimeUpdate;
    this.routeLoadingProgressBar = routeLoadingProgressBar;
    this.routesCardViewDownload = routesCardViewDownload;
    this.routesDownload = routesDownload;
    this.routesDownloadImage = routesDownloadImage;
    this.routesProgressBar = routesProgressBar;
    this.routesSyncLayout = routesSyncLayout;
    this.routesTimeUpdate = routesTimeUpdate;
    this.salesRepCardViewDownload = salesRepCardViewDownload;
    this.salesRepDownload = salesRepDownload;
    this.salesRepDownloadImage = salesRepDownloadImage;
    this.salesRepLoadingProgressBar = salesRepLoadingProgressBar;
    this.salesRepProgressBar = salesRepProgressBar;
    this.salesRepSyncLayout = salesRepSyncLayout;
    this.salesRepTimeUpdate = salesRepTimeUpdate;
    this.settingsCardViewDownload = settingsCardViewDownload;
    this.settingsDownload = settingsDownload;
    this.settingsDownloadImage = settingsDownloadImage;
    this.settingsLoadingProgressBar = settingsLoadingProgressBar;
    this.settingsProgressBar = settingsProgressBar;
    this.settingsSyncLayout = settingsSyncLayout;
    this.settingsTimeUpdate = settingsTimeUpdate;
    this.taskCardViewDownload = taskCardViewDownload;
    this.taskDownload = taskDownload;
    this.taskDownloadImage = taskDownloadImage;
    this.taskLoadingProgressBar = taskLoadingProgressBar;
    this.taskProgressBar = taskProgressBar;
    this.taskSyncLayout = taskSyncLayout;
    this.taskTimeUpdate = taskTimeUpdate;
    this.taxLoadingProgressBar = taxLoadingProgressBar;
    this.taxMasterCardViewDownload = taxMasterCardViewDownload;
    this.taxMasterDownload = taxMasterDownload;
    this.taxMasterDownloadImage = taxMasterDownloadImage;
    this.taxMasterProgressBar = taxMasterProgressBar;
    this.taxMasterSyncLayout = taxMasterSyncLayout;
    this.taxMasterTimeUpdate = taxMasterTimeUpdate;
    this.tripDownload = tripDownload;
    this.tripDownloadImage = tripDownloadImage;
    this.tripLineLoadingProgressBar = tripLineLoadingProgressBar;
    this.tripLinesDownload = tripLinesDownload;
    this.tripLinesDownloadImage = tripLinesDownloadImage;
    this.tripLinesSyncLayout = tripLinesSyncLayout;
    this.tripLinesTimeUpdate = tripLinesTimeUpdate;
    // The trip assignments resume here after the tripLines block, keeping the interleaved name
    // order of the fields.
    this.tripLoadingProgressBar = tripLoadingProgressBar;
    this.tripProgressBar = tripProgressBar;
    this.tripSyncLayout = tripSyncLayout;
    this.tripTimeUpdate = tripTimeUpdate;
    this.uomDetailsCardViewDownload = uomDetailsCardViewDownload;
    this.uomDetailsDownload = uomDetailsDownload;
    this.uomDetailsDownloadImage = uomDetailsDownloadImage;
    this.uomDetailsLoadingProgressBar = uomDetailsLoadingProgressBar;
    this.uomDetailsProgressBar = uomDetailsProgressBar;
    this.uomDetailsSyncLayout = uomDetailsSyncLayout;
    this.uomDetailsTimeUpdate = uomDetailsTimeUpdate;
    this.wareHouseCardViewDownload = wareHouseCardViewDownload;
    this.wareHouseDownload = wareHouseDownload;
    this.wareHouseDownloadImage = wareHouseDownloadImage;
    this.wareHouseInventoryCardViewDownload = wareHouseInventoryCardViewDownload;
    this.wareHouseInventoryDownload = wareHouseInventoryDownload;
    this.wareHouseInventoryDownloadImage = wareHouseInventoryDownloadImage;
    this.wareHouseInventoryProgressBar = wareHouseInventoryProgressBar;
    this.wareHouseInventorySyncLayout = wareHouseInventorySyncLayout;
    this.wareHouseInventoryTimeUpdate = wareHouseInventoryTimeUpdate;
    this.wareHouseProgressBar = wareHouseProgressBar;
    this.wareHouseSyncLayout = wareHouseSyncLayout;
    this.wareHouseTimeUpdate = wareHouseTimeUpdate;
    this.warehouseInventoryLoadingProgressBar = warehouseInventoryLoadingProgressBar;
    // After this line every final field is set. Since none can be reassigned, the binding keeps
    // these views for its whole lifetime.
    this.warehouseLoadingProgressBar = warehouseLoadingProgressBar;
  }

  /**
   * Returns the same ScrollView instance on every call. Neither inflate with attachToParent false
   * nor bind attaches this view anywhere, so the caller is responsible for placing it in a window
   * or container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and attachToParent false, so the result
   * is a detached tree. With no parent, the inflater has no container from which to build layout
   * parameters for the root, so the caller supplies them when attaching it.
   */
  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true, and attaching is
   * done afterwards with addView. When LayoutInflater attaches, it returns the parent rather than
   * the inflated root. Doing it this way means bind always receives the layout's own ScrollView.
   */
  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so that the root's layout_* attributes
    // are turned into layout parameters suited to that parent, even though the view is not added
    // yet.
    View root = inflater.inflate(R.layout.activity_download_manager, parent, false);
    // When attachToParent is true, parent must not be null. Otherwise addView is called on null
    // and a NullPointerException is thrown after the inflation has already been done.
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing id, the inflated
      // tree is already a child of the parent.
      parent.addView(root);
    }
    // Binding happens last, so the fields refer to the same view instances that were just inflated
    // and, if requested, added to the parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ScrollView holding every
   * listed id. The lookup covers the root and its descendants through findViewById. The result is
   * either a fully populated binding or an exception, never a binding with a null field.
   */
  @NonNull
  public static ActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts the binding.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with a
    // break. id is declared outside the block so that, after the jump, it still holds the id whose
    // lookup failed.
    missingId: {
      // id is reassigned before each lookup, so it always names the view being searched for. For
      // example, if TerminalCardViewDownload is found but TerminalDownload is not, the break
      // leaves id equal to R.id.TerminalDownload, and that entry is the one reported.
      id = R.id.TerminalCardViewDownload;
      // findViewById is generic, and its type is inferred from the local variable. If a view with
      // this id exists but is not a CardView, a ClassCastException is thrown at this assignment
      // instead of a null being returned.
      CardView TerminalCardViewDownload = rootView.findViewById(id);
      // Only null, meaning no view under the root has this id, triggers the break. A found view of
      // the wrong class fails earlier with a ClassCastException.
      if (TerminalCardViewDownload == null) {
        break missingId;
      }

      id = R.id.TerminalDownload;
      LinearLayout TerminalDownload = rootView.findViewById(id);
      if (TerminalDownload == null) {
        break missingId;
      }

      id = R.id.TerminalDownloadImage;
      ImageView TerminalDownloadImage = rootView.findViewById(id);
      if (TerminalDownloadImage == null) {
        break missingId;
      }

      id = R.id.TerminalLoadingProgressBar;
      ProgressBar TerminalLoadingProgressBar = rootView.findViewById(id);
      if (TerminalLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.TerminalProgressBar;
      ProgressBar TerminalProgressBar = rootView.findViewById(id);
      if (TerminalProgressBar == null) {
        break missingId;
      }

      id = R.id.TerminalSyncLayout;
      LinearLayout TerminalSyncLayout = rootView.findViewById(id);
      if (TerminalSyncLayout == null) {
        break missingId;
      }

      id = R.id.TerminalTimeUpdate;
      TextView TerminalTimeUpdate = rootView.findViewById(id);
      if (TerminalTimeUpdate == null) {
        break missingId;
      }

      // Lookups follow the same order as the fields, which matters only for the error message. If
      // both accountDetailsDownload and wareHouseTimeUpdate are absent, the break happens at the
      // first one, so only accountDetailsDownload is named.
      id = R.id.accountDetailsCardViewDownload;
      CardView accountDetailsCardViewDownload = rootView.findViewById(id);
      if (accountDetailsCardViewDownload == null) {
        break missingId;
      }

      id = R.id.accountDetailsDownload;
      LinearLayout accountDetailsDownload = rootView.findViewById(id);
      if (accountDetailsDownload == null) {
        break missingId;
      }

      id = R.id.accountDetailsDownloadImage;
      ImageView accountDetailsDownloadImage = rootView.findViewById(id);
      if (accountDetailsDownloadImage == null) {
        break missingId;
      }

      id = R.id.accountDetailsLoadingProgressBar;
      ProgressBar accountDetailsLoadingProgressBar = rootView.findViewById(id);
      if (accountDetailsLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.accountDetailsProgressBar;
      ProgressBar accountDetailsProgressBar = rootView.findViewById(id);
      if (accountDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.accountDetailsSyncLayout;
      LinearLayout accountDetailsSyncLayout = rootView.findViewById(id);
      if (accountDetailsSyncLayout == null) {
        break missingId;
      }

      id = R.id.accountDetailsTimeUpdate;
      TextView accountDetailsTimeUpdate = rootView.findViewById(id);
      if (accountDetailsTimeUpdate == null) {
        break missingId;
      }

      // cashbook starts with its Download layout because it has no CardView id to look up. After
      // this block come its image, Loading bar, SyncLayout and TimeUpdate, five lookups in all.
      id = R.id.cashbookDownload;
      LinearLayout cashbookDownload = rootView.findViewById(id);
      if (cashbookDownload == null) {
        break missingId;
      }

      id = R.id.cashbookDownloadImage;
      ImageView cashbookDownloadImage = rootView.findViewById(id);
      if (cashbookDownloadImage == null) {
        break missingId;
      }

      id = R.id.cashbookLoadingProgressBar;
      ProgressBar cashbookLoadingProgressBar = rootView.findViewById(id);
      if (cashbookLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.cashbookSyncLayout;
      LinearLayout cashbookSyncLayout = rootView.findViewById(id);
      if (cashbookSyncLayout == null) {
        break missingId;
      }

      id = R.id.cashbookTimeUpdate;
      TextView cashbookTimeUpdate = rootView.findViewById(id);
      if (cashbookTimeUpdate == null) {
        break missingId;
      }

      // Each lookup is a separate search of the tree, so bind performs 189 searches on success.
      // Keeping one binding instead of calling bind repeatedly avoids repeating that work.
      id = R.id.categoriesCardViewDownload;
      CardView categoriesCardViewDownload = rootView.findViewById(id);
      if (categoriesCardViewDownload == null) {
        break missingId;
      }

      id = R.id.categoriesDownload;
      LinearLayout categoriesDownload = rootView.findViewById(id);
      if (categoriesDownload == null) {
        break missingId;
      }

      id = R.id.categoriesDownloadImage;
      ImageView categoriesDownloadImage = rootView.findViewById(id);
      if (categoriesDownloadImage == null) {
        break missingId;
      }

      id = R.id.categoriesProgressBar;
      ProgressBar categoriesProgressBar = rootView.findViewById(id);
      if (categoriesProgressBar == null) {
        break missingId;
      }

      id = R.id.categoriesSyncLayout;
      LinearLayout categoriesSyncLayout = rootView.findViewById(id);
      if (categoriesSyncLayout == null) {
        break missingId;
      }

      id = R.id.categoriesTimeUpdate;
      TextView categoriesTimeUpdate = rootView.findViewById(id);
      if (categoriesTimeUpdate == null) {
        break missingId;
      }

      // The singular-prefix Loading bar is checked right after categoriesTimeUpdate, matching the
      // field order. If it is missing, the message names categoryLoadingProgressBar, not a
      // categories name.
      id = R.id.categoryLoadingProgressBar;
      ProgressBar categoryLoadingProgressBar = rootView.findViewById(id);
      if (categoryLoadingProgressBar == null) {
        break missingId;
      }

      // chargeType, like cashbook, has no card lookup, and its only ProgressBar check is the
      // Loading one.
      id = R.id.chargeTypeDownload;
      LinearLayout chargeTypeDownload = rootView.findViewById(id);
      if (chargeTypeDownload == null) {
        break missingId;
      }

      id = R.id.chargeTypeDownloadImage;
      ImageView chargeTypeDownloadImage = rootView.findViewById(id);
      if (chargeTypeDownloadImage == null) {
        break missingId;
      }

      id = R.id.chargeTypeLoadingProgressBar;
      ProgressBar chargeTypeLoadingProgressBar = rootView.findViewById(id);
      if (chargeTypeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.chargeTypeSyncLayout;
      LinearLayout chargeTypeSyncLayout = rootView.findViewById(id);
      if (chargeTypeSyncLayout == null) {
        break missingId;
      }

      id = R.id.chargeTypeTimeUpdate;
      TextView chargeTypeTimeUpdate = rootView.findViewById(id);
      if (chargeTypeTimeUpdate == null) {
        break missingId;
      }

      // The local variable's declared type decides the class each view must have. Here
      // countryCardViewDownload must be a CardView, and the next lookup must be a LinearLayout.
      id = R.id.countryCardViewDownload;
      CardView countryCardViewDownload = rootView.findViewById(id);
      if (countryCardViewDownload == null) {
        break missingId;
      }

      id = R.id.countryDownload;
      LinearLayout countryDownload = rootView.findViewById(id);
      if (countryDownload == null) {
        break missingId;
      }

      id = R.id.countryDownloadImage;
      ImageView countryDownloadImage = rootView.findViewById(id);
      if (countryDownloadImage == null) {
        break missingId;
      }

      id = R.id.countryLoadingProgressBar;
      ProgressBar countryLoadingProgressBar = rootView.findViewById(id);
      if (countryLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.countryProgressBar;
      ProgressBar countryProgressBar = rootView.findViewById(id);
      if (countryProgressBar == null) {
        break missingId;
      }

      id = R.id.countrySyncLayout;
      LinearLayout countrySyncLayout = rootView.findViewById(id);
      if (countrySyncLayout == null) {
        break missingId;
      }

      id = R.id.countryTimeUpdate;
      TextView countryTimeUpdate = rootView.findViewById(id);
      if (countryTimeUpdate == null) {
        break missingId;
      }

      // If the layout repeats an id, findViewById returns only one match, so only one of the views
      // sharing that id is bound, and the others are reachable only through the root.
      id = R.id.creditDetailsCardViewDownload;
      CardView creditDetailsCardViewDownload = rootView.findViewById(id);
      if (creditDetailsCardViewDownload == null) {
        break missingId;
      }

      id = R.id.creditDetailsDownload;
      LinearLayout creditDetailsDownload = rootView.findViewById(id);
      if (creditDetailsDownload == null) {
        break missingId;
      }

      id = R.id.creditDetailsDownloadImage;
      ImageView creditDetailsDownloadImage = rootView.findViewById(id);
      if (creditDetailsDownloadImage == null) {
        break missingId;
      }

      id = R.id.creditDetailsLoadingProgressBar;
      ProgressBar creditDetailsLoadingProgressBar = rootView.findViewById(id);
      if (creditDetailsLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.creditDetailsProgressBar;
      ProgressBar creditDetailsProgressBar = rootView.findViewById(id);
      if (creditDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.creditDetailsSyncLayout;
      LinearLayout creditDetailsSyncLayout = rootView.findViewById(id);
      if (creditDetailsSyncLayout == null) {
        break missingId;
      }

      id = R.id.creditDetailsTimeUpdate;
      TextView creditDetailsTimeUpdate = rootView.findViewById(id);
      if (creditDetailsTimeUpdate == null) {
        break missingId;
      }

      // customerData is checked in full before the shorter-prefixed customerLoadingProgressBar,
      // following the same name order as the fields.
      id = R.id.customerDataCardViewDownload;
      CardView customerDataCardViewDownload = rootView.findViewById(id);
      if (customerDataCardViewDownload == null) {
        break missingId;
      }

      id = R.id.customerDataDownload;
      LinearLayout customerDataDownload = rootView.findViewById(id);
      if (customerDataDownload == null) {
        break missingId;
      }

      id = R.id.customerDataDownloadImage;
      ImageView customerDataDownloadImage = rootView.findViewById(id);
      if (customerDataDownloadImage == null) {
        break missingId;
      }

      id = R.id.customerDataProgressBar;
      ProgressBar customerDataProgressBar = rootView.findViewById(id);
      if (customerDataProgressBar == null) {
        break missingId;
      }

      id = R.id.customerDataSyncLayout;
      LinearLayout customerDataSyncLayout = rootView.findViewById(id);
      if (customerDataSyncLayout == null) {
        break missingId;
      }

      id = R.id.customerDataTimeUpdate;
      TextView customerDataTimeUpdate = rootView.findViewById(id);
      if (customerDataTimeUpdate == null) {
        break missingId;
      }

      // A missing view here is reported as customerLoadingProgressBar, the entry name, which is
      // the text a maintainer would search for in the layout file.
      id = R.id.customerLoadingProgressBar;
      ProgressBar customerLoadingProgressBar = rootView.findViewById(id);
      if (customerLoadingProgressBar == null) {
        break missingId;
      }

      // The seven customerStock lookups run as a block. Any one of them failing stops bind before
      // the expense lookups that follow.
      id = R.id.customerStockCardViewDownload;
      CardView customerStockCardViewDownload = rootView.findViewById(id);
      if (customerStockCardViewDownload == null) {
        break missingId;
      }

      id = R.id.customerStockDownload;
      LinearLayout customerStockDownload = rootView.findViewById(id);
      if (customerStockDownload == null) {
        break missingId;
      }

      id = R.id.customerStockDownloadImage;
      ImageView customerStockDownloadImage = rootView.findViewById(id);
      if (customerStockDownloadImage == null) {
        break missingId;
      }

      id = R.id.customerStockLoadingProgressBar;
      ProgressBar customerStockLoadingProgressBar = rootView.findViewById(id);
      if (customerStockLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.customerStockProgressBar;
      ProgressBar customerStockProgressBar = rootView.findViewById(id);
      if (customerStockProgressBar == null) {
        break missingId;
      }

      id = R.id.customerStockSyncLayout;
      LinearLayout customerStockSyncLayout = rootView.findViewById(id);
      if (customerStockSyncLayout == null) {
        break missingId;
      }

      id = R.id.customerStockTimeUpdate;
      TextView customerStockTimeUpdate = rootView.findViewById(id);
      if (customerStockTimeUpdate == null) {
        break missingId;
      }

      // Checked before the expenseType ids because "expenseL" sorts before "expenseT". Only the
      // order of the message would change if the checks were reordered, since every id is still
      // required.
      id = R.id.expenseLoadingProgressBar;
      ProgressBar expenseLoadingProgressBar = rootView.findViewById(id);
      if (expenseLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.expenseTypeCardViewDownload;
      CardView expenseTypeCardViewDownload = rootView.findViewById(id);
      if (expenseTypeCardViewDownload == null) {
        break missingId;
      }

      id = R.id.expenseTypeDownload;
      LinearLayout expenseTypeDownload = rootView.findViewById(id);
      if (expenseTypeDownload == null) {
        break missingId;
      }

      id = R.id.expenseTypeDownloadImage;
      ImageView expenseTypeDownloadImage = rootView.findViewById(id);
      if (expenseTypeDownloadImage == null) {
        break missingId;
      }

      id = R.id.expenseTypeProgressBar;
      ProgressBar expenseTypeProgressBar = rootView.findViewById(id);
      if (expenseTypeProgressBar == null) {
        break missingId;
      }

      // The id is R.id.expenseTypeSynclayout with a lowercase l, so the layout must declare that
      // exact name. An id spelled expenseTypeSyncLayout would make this lookup fail.
      id = R.id.expenseTypeSynclayout;
      LinearLayout expenseTypeSynclayout = rootView.findViewById(id);
      if (expenseTypeSynclayout == null) {
        break missingId;
      }

      id = R.id.expenseTypeTimeUpdate;
      TextView expenseTypeTimeUpdate = rootView.findViewById(id);
      if (expenseTypeTimeUpdate == null) {
        break missingId;
      }

      // invoiceProgressBar is required just like the grouped views. A layout without it fails at
      // this point, whatever the other ids contain.
      id = R.id.invoiceProgressBar;
      ProgressBar invoiceProgressBar = rootView.findViewById(id);
      if (invoiceProgressBar == null) {
        break missingId;
      }

      // The spelling loyality in R.id must match the layout. If the layout used loyalty here, this
      // lookup would return null and the message would name loyalityLoadingProgressBar.
      id = R.id.loyalityLoadingProgressBar;
      ProgressBar loyalityLoadingProgressBar = rootView.findViewById(id);
      if (loyalityLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loyaltyCardViewDownload;
      CardView loyaltyCardViewDownload = rootView.findViewById(id);
      if (loyaltyCardViewDownload == null) {
        break missingId;
      }

      id = R.id.loyaltyDownload;
      LinearLayout loyaltyDownload = rootView.findViewById(id);
      if (loyaltyDownload == null) {
        break missingId;
      }

      id = R.id.loyaltyDownloadImage;
      ImageView loyaltyDownloadImage = rootView.findViewById(id);
      if (loyaltyDownloadImage == null) {
        break missingId;
      }

      id = R.id.loyaltyProgressBar;
      ProgressBar loyaltyProgressBar = rootView.findViewById(id);
      if (loyaltyProgressBar == null) {
        break missingId;
      }

      id = R.id.loyaltySyncLayout;
      LinearLayout loyaltySyncLayout = rootView.findViewById(id);
      if (loyaltySyncLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyTimeUpdate;
      TextView loyaltyTimeUpdate = rootView.findViewById(id);
      if (loyaltyTimeUpdate == null) {
        break missingId;
      }

      // Lookups before this one have all passed once control reaches here, because every earlier
      // failure leaves the block immediately.
      id = R.id.ordersCardViewDownload;
      CardView ordersCardViewDownload = rootView.findViewById(id);
      if (ordersCardViewDownload == null) {
        break missingId;
      }

      id = R.id.ordersDownload;
      LinearLayout ordersDownload = rootView.findViewById(id);
      if (ordersDownload == null) {
        break missingId;
      }

      id = R.id.ordersDownloadImage;
      ImageView ordersDownloadImage = rootView.findViewById(id);
      if (ordersDownloadImage == null) {
        break missingId;
      }

      id = R.id.ordersLoadingProgressBar;
      ProgressBar ordersLoadingProgressBar = rootView.findViewById(id);
      if (ordersLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.ordersProgressBar;
      ProgressBar ordersProgressBar = rootView.findViewById(id);
      if (ordersProgressBar == null) {
        break missingId;
      }

      id = R.id.ordersSyncLayout;
      LinearLayout ordersSyncLayout = rootView.findViewById(id);
      if (ordersSyncLayout == null) {
        break missingId;
      }

      id = R.id.ordersTimeUpdate;
      TextView ordersTimeUpdate = rootView.findViewById(id);
      if (ordersTimeUpdate == null) {
        break missingId;
      }

      // orgInformation is checked as a six-view block, followed by orgLoadingProgressBar, whose
      // shorter prefix sorts after it.
      id = R.id.orgInformationCardViewDownload;
      CardView orgInformationCardViewDownload = rootView.findViewById(id);
      if (orgInformationCardViewDownload == null) {
        break missingId;
      }

      id = R.id.orgInformationDownload;
      LinearLayout orgInformationDownload = rootView.findViewById(id);
      if (orgInformationDownload == null) {
        break missingId;
      }

      id = R.id.orgInformationDownloadImage;
      ImageView orgInformationDownloadImage = rootView.findViewById(id);
      if (orgInformationDownloadImage == null) {
        break missingId;
      }

      id = R.id.orgInformationProgressBar;
      ProgressBar orgInformationProgressBar = rootView.findViewById(id);
      if (orgInformationProgressBar == null) {
        break missingId;
      }

      id = R.id.orgInformationSyncLayout;
      LinearLayout orgInformationSyncLayout = rootView.findViewById(id);
      if (orgInformationSyncLayout == null) {
        break missingId;
      }

      id = R.id.orgInformationTimeUpdate;
      TextView orgInformationTimeUpdate = rootView.findViewById(id);
      if (orgInformationTimeUpdate == null) {
        break missingId;
      }

      id = R.id.orgLoadingProgressBar;
      ProgressBar orgLoadingProgressBar = rootView.findViewById(id);
      if (orgLoadingProgressBar == null) {
        break missingId;
      }

      // The card id uses the previousDetails prefix, while the following ids use previousInvoice.
      // Each id must exist in the layout under its exact name.
      id = R.id.previousDetailsCardViewDownload;
      CardView previousDetailsCardViewDownload = rootView.findViewById(id);
      if (previousDetailsCardViewDownload == null) {
        break missingId;
      }

      id = R.id.previousInvoiceDetailsDownload;
      LinearLayout previousInvoiceDetailsDownload = rootView.findViewById(id);
      if (previousInvoiceDetailsDownload == null) {
        break missingId;
      }

      id = R.id.previousInvoiceDownloadImage;
      ImageView previousInvoiceDownloadImage = rootView.findViewById(id);
      if (previousInvoiceDownloadImage == null) {
        break missingId;
      }

      id = R.id.previousInvoiceLoadingProgressBar;
      ProgressBar previousInvoiceLoadingProgressBar = rootView.findViewById(id);
      if (previousInvoiceLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.previousInvoiceSyncLayout;
      LinearLayout previousInvoiceSyncLayout = rootView.findViewById(id);
      if (previousInvoiceSyncLayout == null) {
        break missingId;
      }

      id = R.id.previousInvoiceTimeUpdate;
      TextView previousInvoiceTimeUpdate = rootView.findViewById(id);
      if (previousInvoiceTimeUpdate == null) {
        break missingId;
      }

      // priceList is checked as a seven-view block, in the same order as its fields and
      // constructor parameters.
      id = R.id.priceListCardViewDownload;
      CardView priceListCardViewDownload = rootView.findViewById(id);
      if (priceListCardViewDownload == null) {
        break missingId;
      }

      id = R.id.priceListDownload;
      LinearLayout priceListDownload = rootView.findViewById(id);
      if (priceListDownload == null) {
        break missingId;
      }

      id = R.id.priceListDownloadImage;
      ImageView priceListDownloadImage = rootView.findViewById(id);
      if (priceListDownloadImage == null) {
        break missingId;
      }

      id = R.id.priceListLoadingProgressBar;
      ProgressBar priceListLoadingProgressBar = rootView.findViewById(id);
      if (priceListLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.priceListProgressBar;
      ProgressBar priceListProgressBar = rootView.findViewById(id);
      if (priceListProgressBar == null) {
        break missingId;
      }

      id = R.id.priceListSyncLayout;
      LinearLayout priceListSyncLayout = rootView.findViewById(id);
      if (priceListSyncLayout == null) {
        break missingId;
      }

      id = R.id.priceListTimeUpdate;
      TextView priceListTimeUpdate = rootView.findViewById(id);
      if (priceListTimeUpdate == null) {
        break missingId;
      }

      // productAttribute is checked before any plain product id, because a capital A sorts before
      // a capital C.
      id = R.id.productAttributeCardViewDownload;
      CardView productAttributeCardViewDownload = rootView.findViewById(id);
      if (productAttributeCardViewDownload == null) {
        break missingId;
      }

      id = R.id.productAttributeDownload;
      LinearLayout productAttributeDownload = rootView.findViewById(id);
      if (productAttributeDownload == null) {
        break missingId;
      }

      id = R.id.productAttributeDownloadImage;
      ImageView productAttributeDownloadImage = rootView.findViewById(id);
      if (productAttributeDownloadImage == null) {
        break missingId;
      }

      id = R.id.productAttributeLoadingProgressBar;
      ProgressBar productAttributeLoadingProgressBar = rootView.findViewById(id);
      if (productAttributeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.productAttributeProgressBar;
      ProgressBar productAttributeProgressBar = rootView.findViewById(id);
      if (productAttributeProgressBar == null) {
        break missingId;
      }

      id = R.id.productAttributeSyncLayout;
      LinearLayout productAttributeSyncLayout = rootView.findViewById(id);
      if (productAttributeSyncLayout == null) {
        break missingId;
      }

      id = R.id.productAttributeTimeUpdate;
      TextView productAttributeTimeUpdate = rootView.findViewById(id);
      if (productAttributeTimeUpdate == null) {
        break missingId;
      }

      // Only the first four product views are checked here. The productPrice block comes next, and
      // productProgressBar, productSyncLayout and productTimeUpdate are checked after it.
      id = R.id.productCardViewDownload;
      CardView productCardViewDownload = rootView.findViewById(id);
      if (productCardViewDownload == null) {
        break missingId;
      }

      id = R.id.productDownload;
      LinearLayout productDownload = rootView.findViewById(id);
      if (productDownload == null) {
        break missingId;
      }

      id = R.id.productDownloadImage;
      ImageView productDownloadImage = rootView.findViewById(id);
      if (productDownloadImage == null) {
        break missingId;
      }

      id = R.id.productLoadingProgressBar;
      ProgressBar productLoadingProgressBar = rootView.findViewById(id);
      if (productLoadingProgressBar == null) {
        break missingId;
      }

      // productPrice is checked as a full seven-view block, between the two parts of the product
      // lookups.
      id = R.id.productPriceCardViewDownload;
      CardView productPriceCardViewDownload = rootView.findViewById(id);
      if (productPriceCardViewDownload == null) {
        break missingId;
      }

      id = R.id.productPriceDownload;
      LinearLayout productPriceDownload = rootView.findViewById(id);
      if (productPriceDownload == null) {
        break missingId;
      }

      id = R.id.productPriceDownloadImage;
      ImageView productPriceDownloadImage = rootView.findViewById(id);
      if (productPriceDownloadImage == null) {
        break missingId;
      }

      id = R.id.productPriceLoadingProgressBar;
      ProgressBar productPriceLoadingProgressBar = rootView.findViewById(id);
      if (productPriceLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.productPriceProgressBar;
      ProgressBar productPriceProgressBar = rootView.findViewById(id);
      if (productPriceProgressBar == null) {
        break missingId;
      }

      id = R.id.productPriceSyncLayout;
      LinearLayout productPriceSyncLayout = rootView.findViewById(id);
      if (productPriceSyncLayout == null) {
        break missingId;
      }

      id = R.id.productPriceTimeUpdate;
      TextView productPriceTimeUpdate = rootView.findViewById(id);
      if (productPriceTimeUpdate == null) {
        break missingId;
      }

      // The remaining product lookups, whose names with "productPro" and "productS" sort after
      // "productPrice".
      id = R.id.productProgressBar;
      ProgressBar productProgressBar = rootView.findViewById(id);
      if (productProgressBar == null) {
        break missingId;
      }

      id = R.id.productSyncLayout;
      LinearLayout productSyncLayout = rootView.findViewById(id);
      if (productSyncLayout == null) {
        break missingId;
      }

      id = R.id.productTimeUpdate;
      TextView productTimeUpdate = rootView.findViewById(id);
      if (productTimeUpdate == null) {
        break missingId;
      }

      // The singular route Loading bar is checked before the routes block because 'L' (a capital)
      // comes before 's'.
      id = R.id.routeLoadingProgressBar;
      ProgressBar routeLoadingProgressBar = rootView.findViewById(id);
      if (routeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.routesCardViewDownload;
      CardView routesCardViewDownload = rootView.findViewById(id);
      if (routesCardViewDownload == null) {
        break missingId;
      }

      id = R.id.routesDownload;
      LinearLayout routesDownload = rootView.findViewById(id);
      if (routesDownload == null) {
        break missingId;
      }

      id = R.id.routesDownloadImage;
      ImageView routesDownloadImage = rootView.findViewById(id);
      if (routesDownloadImage == null) {
        break missingId;
      }

      id = R.id.routesProgressBar;
      ProgressBar routesProgressBar = rootView.findViewById(id);
      if (routesProgressBar == null) {
        break missingId;
      }

      id = R.id.routesSyncLayout;
      LinearLayout routesSyncLayout = rootView.findViewById(id);
      if (routesSyncLayout == null) {
        break missingId;
      }

      id = R.id.routesTimeUpdate;
      TextView routesTimeUpdate = rootView.findViewById(id);
      if (routesTimeUpdate == null) {
        break missingId;
      }

      // salesRep, settings and task are each checked as full seven-view blocks in turn.
      id = R.id.salesRepCardViewDownload;
      CardView salesRepCardViewDownload = rootView.findViewById(id);
      if (salesRepCardViewDownload == null) {
        break missingId;
      }

      id = R.id.salesRepDownload;
      LinearLayout salesRepDownload = rootView.findViewById(id);
      if (salesRepDownload == null) {
        break missingId;
      }

      id = R.id.salesRepDownloadImage;
      ImageView salesRepDownloadImage = rootView.findViewById(id);
      if (salesRepDownloadImage == null) {
        break missingId;
      }

      id = R.id.salesRepLoadingProgressBar;
      ProgressBar salesRepLoadingProgressBar = rootView.findViewById(id);
      if (salesRepLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.salesRepProgressBar;
      ProgressBar salesRepProgressBar = rootView.findViewById(id);
      if (salesRepProgressBar == null) {
        break missingId;
      }

      id = R.id.salesRepSyncLayout;
      LinearLayout salesRepSyncLayout = rootView.findViewById(id);
      if (salesRepSyncLayout == null) {
        break missingId;
      }

      id = R.id.salesRepTimeUpdate;
      TextView salesRepTimeUpdate = rootView.findViewById(id);
      if (salesRepTimeUpdate == null) {
        break missingId;
      }

      id = R.id.settingsCardViewDownload;
      CardView settingsCardViewDownload = rootView.findViewById(id);
      if (settingsCardViewDownload == null) {
        break missingId;
      }

      id = R.id.settingsDownload;
      LinearLayout settingsDownload = rootView.findViewById(id);
      if (settingsDownload == null) {
        break missingId;
      }

      id = R.id.settingsDownloadImage;
      ImageView settingsDownloadImage = rootView.findViewById(id);
      if (settingsDownloadImage == null) {
        break missingId;
      }

      id = R.id.settingsLoadingProgressBar;
      ProgressBar settingsLoadingProgressBar = rootView.findViewById(id);
      if (settingsLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.settingsProgressBar;
      ProgressBar settingsProgressBar = rootView.findViewById(id);
      if (settingsProgressBar == null) {
        break missingId;
      }

      id = R.id.settingsSyncLayout;
      LinearLayout settingsSyncLayout = rootView.findViewById(id);
      if (settingsSyncLayout == null) {
        break missingId;
      }

      id = R.id.settingsTimeUpdate;
      TextView settingsTimeUpdate = rootView.findViewById(id);
      if (settingsTimeUpdate == null) {
        break missingId;
      }

      // task is the last group checked that has both a card and two ProgressBars before the t
      // groups that lack cards.
      id = R.id.taskCardViewDownload;
      CardView taskCardViewDownload = rootView.findViewById(id);
      if (taskCardViewDownload == null) {
        break missingId;
      }

      id = R.id.taskDownload;
      LinearLayout taskDownload = rootView.findViewById(id);
      if (taskDownload == null) {
        break missingId;
      }

      id = R.id.taskDownloadImage;
      ImageView taskDownloadImage = rootView.findViewById(id);
      if (taskDownloadImage == null) {
        break missingId;
      }

      id = R.id.taskLoadingProgressBar;
      ProgressBar taskLoadingProgressBar = rootView.findViewById(id);
      if (taskLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.taskProgressBar;
      ProgressBar taskProgressBar = rootView.findViewById(id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.taskSyncLayout;
      LinearLayout taskSyncLayout = rootView.findViewById(id);
      if (taskSyncLayout == null) {
        break missingId;
      }

      id = R.id.taskTimeUpdate;
      TextView taskTimeUpdate = rootView.findViewById(id);
      if (taskTimeUpdate == null) {
        break missingId;
      }

      // The tax Loading bar is checked ahead of taxMaster because "taxL" sorts before "taxM".
      id = R.id.taxLoadingProgressBar;
      ProgressBar taxLoadingProgressBar = rootView.findViewById(id);
      if (taxLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.taxMasterCardViewDownload;
      CardView taxMasterCardViewDownload = rootView.findViewById(id);
      if (taxMasterCardViewDownload == null) {
        break missingId;
      }

      id = R.id.taxMasterDownload;
      LinearLayout taxMasterDownload = rootView.findViewById(id);
      if (taxMasterDownload == null) {
        break missingId;
      }

      id = R.id.taxMasterDownloadImage;
      ImageView taxMasterDownloadImage = rootView.findViewById(id);
      if (taxMasterDownloadImage == null) {
        break missingId;
      }

      id = R.id.taxMasterProgressBar;
      ProgressBar taxMasterProgressBar = rootView.findViewById(id);
      if (taxMasterProgressBar == null) {
        break missingId;
      }

      id = R.id.taxMasterSyncLayout;
      LinearLayout taxMasterSyncLayout = rootView.findViewById(id);
      if (taxMasterSyncLayout == null) {
        break missingId;
      }

      id = R.id.taxMasterTimeUpdate;
      TextView taxMasterTimeUpdate = rootView.findViewById(id);
      if (taxMasterTimeUpdate == null) {
        break missingId;
      }

      // The trip lookups start without a card id. The tripLine and tripLines ids come next, and
      // the trip Loading and plain bars after them.
      id = R.id.tripDownload;
      LinearLayout tripDownload = rootView.findViewById(id);
      if (tripDownload == null) {
        break missingId;
      }

      id = R.id.tripDownloadImage;
      ImageView tripDownloadImage = rootView.findViewById(id);
      if (tripDownloadImage == null) {
        break missingId;
      }

      // This id has the singular prefix tripLine. It is required even though tripLines has no
      // plain ProgressBar of its own.
      id = R.id.tripLineLoadingProgressBar;
      ProgressBar tripLineLoadingProgressBar = rootView.findViewById(id);
      if (tripLineLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tripLinesDownload;
      LinearLayout tripLinesDownload = rootView.findViewById(id);
      if (tripLinesDownload == null) {
        break missingId;
      }

      id = R.id.tripLinesDownloadImage;
      ImageView tripLinesDownloadImage = rootView.findViewById(id);
      if (tripLinesDownloadImage == null) {
        break missingId;
      }

      id = R.id.tripLinesSyncLayout;
      LinearLayout tripLinesSyncLayout = rootView.findViewById(id);
      if (tripLinesSyncLayout == null) {
        break missingId;
      }

      id = R.id.tripLinesTimeUpdate;
      TextView tripLinesTimeUpdate = rootView.findViewById(id);
      if (tripLinesTimeUpdate == null) {
        break missingId;
      }

      // Lookups return to the trip prefix here for its Loading bar, plain bar, SyncLayout and
      // TimeUpdate.
      id = R.id.tripLoadingProgressBar;
      ProgressBar tripLoadingProgressBar = rootView.findViewById(id);
      if (tripLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tripProgressBar;
      ProgressBar tripProgressBar = rootView.findViewById(id);
      if (tripProgressBar == null) {
        break missingId;
      }

      id = R.id.tripSyncLayout;
      LinearLayout tripSyncLayout = rootView.findViewById(id);
      if (tripSyncLayout == null) {
        break missingId;
      }

      id = R.id.tripTimeUpdate;
      TextView tripTimeUpdate = rootView.findViewById(id);
      if (tripTimeUpdate == null) {
        break missingId;
      }

      // uomDetails is checked as a full seven-view block.
      id = R.id.uomDetailsCardViewDownload;
      CardView uomDetailsCardViewDownload = rootView.findViewById(id);
      if (uomDetailsCardViewDownload == null) {
        break missingId;
      }

      id = R.id.uomDetailsDownload;
      LinearLayout uomDetailsDownload = rootView.findViewById(id);
      if (uomDetailsDownload == null) {
        break missingId;
      }

      id = R.id.uomDetailsDownloadImage;
      ImageView uomDetailsDownloadImage = rootView.findViewById(id);
      if (uomDetailsDownloadImage == null) {
        break missingId;
      }

      id = R.id.uomDetailsLoadingProgressBar;
      ProgressBar uomDetailsLoadingProgressBar = rootView.findViewById(id);
      if (uomDetailsLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.uomDetailsProgressBar;
      ProgressBar uomDetailsProgressBar = rootView.findViewById(id);
      if (uomDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.uomDetailsSyncLayout;
      LinearLayout uomDetailsSyncLayout = rootView.findViewById(id);
      if (uomDetailsSyncLayout == null) {
        break missingId;
      }

      id = R.id.uomDetailsTimeUpdate;
      TextView uomDetailsTimeUpdate = rootView.findViewById(id);
      if (uomDetailsTimeUpdate == null) {
        break missingId;
      }

      // Only the card, layout and image of wareHouse are checked here. The wareHouseInventory
      // block follows, and then wareHouseProgressBar, wareHouseSyncLayout and wareHouseTimeUpdate.
      id = R.id.wareHouseCardViewDownload;
      CardView wareHouseCardViewDownload = rootView.findViewById(id);
      if (wareHouseCardViewDownload == null) {
        break missingId;
      }

      id = R.id.wareHouseDownload;
      LinearLayout wareHouseDownload = rootView.findViewById(id);
      if (wareHouseDownload == null) {
        break missingId;
      }

      id = R.id.wareHouseDownloadImage;
      ImageView wareHouseDownloadImage = rootView.findViewById(id);
      if (wareHouseDownloadImage == null) {
        break missingId;
      }

      // wareHouseInventory is checked as a six-view block. Its Loading bar, spelled with a
      // lowercase h, is checked near the end.
      id = R.id.wareHouseInventoryCardViewDownload;
      CardView wareHouseInventoryCardViewDownload = rootView.findViewById(id);
      if (wareHouseInventoryCardViewDownload == null) {
        break missingId;
      }

      id = R.id.wareHouseInventoryDownload;
      LinearLayout wareHouseInventoryDownload = rootView.findViewById(id);
      if (wareHouseInventoryDownload == null) {
        break missingId;
      }

      id = R.id.wareHouseInventoryDownloadImage;
      ImageView wareHouseInventoryDownloadImage = rootView.findViewById(id);
      if (wareHouseInventoryDownloadImage == null) {
        break missingId;
      }

      id = R.id.wareHouseInventoryProgressBar;
      ProgressBar wareHouseInventoryProgressBar = rootView.findViewById(id);
      if (wareHouseInventoryProgressBar == null) {
        break missingId;
      }

      id = R.id.wareHouseInventorySyncLayout;
      LinearLayout wareHouseInventorySyncLayout = rootView.findViewById(id);
      if (wareHouseInventorySyncLayout == null) {
        break missingId;
      }

      id = R.id.wareHouseInventoryTimeUpdate;
      TextView wareHouseInventoryTimeUpdate = rootView.findViewById(id);
      if (wareHouseInventoryTimeUpdate == null) {
        break missingId;
      }

      id = R.id.wareHouseProgressBar;
      ProgressBar wareHouseProgressBar = rootView.findViewById(id);
      if (wareHouseProgressBar == null) {
        break missingId;
      }

      id = R.id.wareHouseSyncLayout;
      LinearLayout wareHouseSyncLayout = rootView.findViewById(id);
      if (wareHouseSyncLayout == null) {
        break missingId;
      }

      id = R.id.wareHouseTimeUpdate;
      TextView wareHouseTimeUpdate = rootView.findViewById(id);
      if (wareHouseTimeUpdate == null) {
        break missingId;
      }

      // The two lowercase-h Loading bars are checked last because 'h' sorts after 'H'. A layout
      // that spells these ids wareHouse would fail here.
      id = R.id.warehouseInventoryLoadingProgressBar;
      ProgressBar warehouseInventoryLoadingProgressBar = rootView.findViewById(id);
      if (warehouseInventoryLoadingProgressBar == null) {
        break missingId;
      }

      // This is the 189th and final lookup. If it passes, every required view has been found and
      // the block runs on to the return.
      id = R.id.warehouseLoadingProgressBar;
      ProgressBar warehouseLoadingProgressBar = rootView.findViewById(id);
      if (warehouseLoadingProgressBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws a ClassCastException if the root
      // passed in is not a ScrollView. The arguments follow the constructor's parameter order one
      // for one, so the order here must change whenever that list does.
      return new ActivityDownloadManagerBinding((ScrollView) rootView, TerminalCardViewDownload,
          TerminalDownload, TerminalDownloadImage, TerminalLoadingProgressBar, TerminalProgressBar,
          TerminalSyncLayout, TerminalTimeUpdate, accountDetailsCardViewDownload,
          accountDetailsDownload, accountDetailsDownloadImage, accountDetailsLoadingProgressBar,
          accountDetailsProgressBar, accountDetailsSyncLayout, accountDetailsTimeUpdate,
          cashbookDownload, cashbookDownloadImage, cashbookLoadingProgressBar, cashbookSyncLayout,
          cashbookTimeUpdate, categoriesCardViewDownload, categoriesDownload,
          categoriesDownloadImage, categoriesProgressBar, categoriesSyncLayout, categoriesTimeUpdate,
          categoryLoadingProgressBar, chargeTypeDownload, chargeTypeDownloadImage,
          chargeTypeLoadingProgressBar, chargeTypeSyncLayout, chargeTypeTimeUpdate,
          countryCardViewDownload, countryDownload, countryDownloadImage,
          countryLoadingProgressBar, countryProgressBar, countrySyncLayout, countryTimeUpdate,
          creditDetailsCardViewDownload, creditDetailsDownload, creditDetailsDownloadImage,
          creditDetailsLoadingProgressBar, creditDetailsProgressBar, creditDetailsSyncLayout,
          creditDetailsTimeUpdate, customerDataCardViewDownload, customerDataDownload,
          customerDataDownloadImage, customerDataProgressBar, customerDataSyncLayout,
          customerDataTimeUpdate, customerLoadingProgressBar, customerStockCardViewDownload,
          customerStockDownload, customerStockDownloadImage, customerStockLoadingProgressBar,
          customerStockProgressBar, customerStockSyncLayout, customerStockTimeUpdate,
          expenseLoadingProgressBar, expenseTypeCardViewDownload, expenseTypeDownload,
          expenseTypeDownloadImage, expenseTypeProgressBar, expenseTypeSynclayout,
          expenseTypeTimeUpdate, invoiceProgressBar, loyalityLoadingProgressBar,
          loyaltyCardViewDownload, loyaltyDownload, loyaltyDownloadImage, loyaltyProgressBar,
          loyaltySyncLayout, loyaltyTimeUpdate, ordersCardViewDownload, ordersDownload,
          ordersDownloadImage, ordersLoadingProgressBar, ordersProgressBar, ordersSyncLayout,
          ordersTimeUpdate, orgInformationCardViewDownload, orgInformationDownload,
          orgInformationDownloadImage, orgInformationProgressBar, orgInformationSyncLayout,
          orgInformationTimeUpdate, orgLoadingProgressBar, previousDetailsCardViewDownload,
          previousInvoiceDetailsDownload, previousInvoiceDownloadImage,
          previousInvoiceLoadingProgressBar, previousInvoiceSyncLayout, previousInvoiceTimeUpdate,
          priceListCardViewDownload, priceListDownload, priceListDownloadImage,
          priceListLoadingProgressBar, priceListProgressBar, priceListSyncLayout,
          priceListTimeUpdate, productAttributeCardViewDownload, productAttributeDownload,
          productAttributeDownloadImage, productAttributeLoadingProgressBar,
          productAttributeProgressBar, productAttributeSyncLayout, productAttributeTimeUpdate,
          productCardViewDownload, productDownload, productDownloadImage, productLoadingProgressBar,
          productPriceCardViewDownload, productPriceDownload, productPriceDownloadImage,
          productPriceLoadingProgressBar, productPriceProgressBar, productPriceSyncLayout,
          productPriceTimeUpdate, productProgressBar, productSyncLayout, productTimeUpdate,
          routeLoadingProgressBar, routesCardViewDownload, routesDownload, routesDownloadImage,
          routesProgressBar, routesSyncLayout, routesTimeUpdate, salesRepCardViewDownload,
          salesRepDownload, salesRepDownloadImage, salesRepLoadingProgressBar, salesRepProgressBar,
          salesRepSyncLayout, salesRepTimeUpdate, settingsCardViewDownload, settingsDownload,
          settingsDownloadImage, settingsLoadingProgressBar, settingsProgressBar,
          settingsSyncLayout, settingsTimeUpdate, taskCardViewDownload, taskDownload,
          taskDownloadImage, taskLoadingProgressBar, taskProgressBar, taskSyncLayout,
          taskTimeUpdate, taxLoadingProgressBar, taxMasterCardViewDownload, taxMasterDownload,
          taxMasterDownloadImage, taxMasterProgressBar, taxMasterSyncLayout, taxMasterTimeUpdate,
          tripDownload, tripDownloadImage, tripLineLoadingProgressBar, tripLinesDownload,
          tripLinesDownloadImage, tripLinesSyncLayout, tripLinesTimeUpdate, tripLoadingProgressBar,
          tripProgressBar, tripSyncLayout, tripTimeUpdate, uomDetailsCardViewDownload,
          uomDetailsDownload, uomDetailsDownloadImage, uomDetailsLoadingProgressBar,
          uomDetailsProgressBar, uomDetailsSyncLayout, uomDetailsTimeUpdate,
          wareHouseCardViewDownload, wareHouseDownload, wareHouseDownloadImage,
          wareHouseInventoryCardViewDownload, wareHouseInventoryDownload,
          wareHouseInventoryDownloadImage, wareHouseInventoryProgressBar,
          wareHouseInventorySyncLayout, wareHouseInventoryTimeUpdate, wareHouseProgressBar,
          wareHouseSyncLayout, wareHouseTimeUpdate, warehouseInventoryLoadingProgressBar,
          warehouseLoadingProgressBar);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceEntryName
    // gives just the entry name, without package or type, so R.id.cashbookTimeUpdate yields
    // "cashbookTimeUpdate".
    String missingId = rootView.getResources().getResourceEntryName(id);
    // The failure is a NullPointerException whose message ends with the entry name, for example
    // "Missing required view with ID: cashbookTimeUpdate". Callers of inflate or bind see this
    // exception rather than a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
