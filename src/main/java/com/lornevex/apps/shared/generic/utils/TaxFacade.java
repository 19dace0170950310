/*
 * Works out tax for a single sales or purchase line. recalculateTax resolves the line's tax,
 * either by its stored tax id or by matching its tax category against the organisation and
 * customer locations. It then splits the amount into net, tax, cess and line total, and writes
 * these back onto the SalesLineModel with one tax entry per applied component. Resolved taxes are
 * cached by tax id, and a tax found by matching is saved back onto the line through SalesLines.
 * getTaxRate gives the combined percentage used to back net out of inclusive prices, and it sets
 * the isTaxExclude field, so recalculateTax resets that field before calling it.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesLineTaxSummary;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLineTaxModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TaxFacade {

    /**
     * Loads taxes as of an accounting date; the date is given at construction and moved by
     * setAccountingDate.
     */
    TaxMaster taxMaster;
    private SalesLines saleLines;
    /**
     * Taxes already resolved, keyed by tax id; cleared whenever the accounting date changes.
     */
    HashMap<Integer, TaxModel> taxCache;
    /**
     * Compared against each tax's validity range in getMatchingTax; the constructors set a date
     * only on taxMaster, so this stays null until setAccountingDate is called.
     */
    private Date accountingDate;
    /**
     * Set to true by getTaxRate when cess children are left out of the rate, and read by the
     * inclusive branch of recalculateTax to put the cess on top of the line total; recalculateTax
     * resets it on each call.
     */
    boolean isTaxExclude = false;

    SalesLineTaxSummary salesLineTaxSummary;
    /**
     * Buyer for sales lines and may be null; its location is the destination for tax matching, and
     * a non-blank tax id stops cess-kfc being counted on sales and keeps cess children out of
     * getTaxRate's sum.
     */
    private CustomerModel customer;

    public TaxFacade(Context context) {
        this(context, AppController.getInstance().getAccountingDate());
    }

    public TaxFacade(Context context, Date date) {
        taxMaster = new TaxMaster(context, date);
        saleLines = new SalesLines(context);
        taxCache = new HashMap<>();
        salesLineTaxSummary = new SalesLineTaxSummary(context);
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    public void setAccountingDate(Date date) {
        // The cache is cleared so later lookups go back to taxMaster, which now holds the new
        // date.
        accountingDate = date;
        taxMaster.setAccountingDate(date);
        taxCache.clear();
    }

    /**
     * Calculate the net amount, tax amount and total amount based on tax inclusive flag
     * and update the values in the SalesLineModel object
     * @param model - SalesLineModel to calculate
     * @param amount - Amount to calculate
     * @param taxCategoryId - Not used; the tax category of the SalesLineModel is used instead
     * @param isTaxInclusive - Whether the amount is tax inclusive or exclusive
     * @param isPurchase - Whether this SalesLine is a part of purchase
     * @param isReturn - Whether return product
     * @param taxExcludeFlag - Whether cess taxes are left out of the tax rate
     * @param priceListModel - Price list giving the price precision
     * @return tax amount
     */
    public BigDecimal recalculateTax(SalesLineModel model, BigDecimal amount, int taxCategoryId, boolean isTaxInclusive, boolean isPurchase,
                                     boolean isReturn, boolean taxExcludeFlag, PriceListModel priceListModel) {
        // The cache is consulted only for a line that already carries a tax id; a line with id 0
        // always goes through matching.
        TaxModel tax = null;
        if (model.getTaxId() != 0) {
            tax = taxCache.get(model.getTaxId());
        }
        OrgInfoModel orgInfo = AppController.getInstance().getCurrentOrgInfo();
        if (tax == null) {
            // No tax yet, so match by category: the origin is always the organisation, and the
            // destination is the customer's location when there is a customer, otherwise the
            // organisation's; a match is stored on the model and persisted so later calls take the
            // id path.
            if (model.getTaxId() == 0) {
                String toCountry = null, toRegion = null;
                if (customer != null) {
                    toCountry = customer.getCountryName();
                }
                else if (orgInfo != null) {
                    toCountry = orgInfo.getCountry();
                }
                if (customer != null) {
                    toRegion = customer.getRegionName();
                }
                else if (orgInfo != null) {
                    toRegion = orgInfo.getRegion();
                }
                // The last argument is always true here, so the sales flag and the sales-side
                // location fallback also apply to purchase lines.
                tax = getMatchingTax(model.getTaxCategoryId(), orgInfo != null ? orgInfo.getCountry() : null,
                        orgInfo != null ? orgInfo.getRegion() : null, toCountry, toRegion, true);
                if (tax != null) {
                    model.setTaxId(tax.getTaxId());
                    saleLines.updateTaxId(model);
                }
            }
            else {
                // The line has a tax id that was not cached; load it from taxMaster for the
                // current date.
                tax = taxMaster.get(model.getTaxId());
            }
            if (tax != null) {
                taxCache.put(tax.getTaxId(), tax);
            }
        }
        BigDecimal taxAmt = BigDecimal.ZERO;
        BigDecimal netAmt;
        BigDecimal totalAmt;
        BigDecimal cessAmount = BigDecimal.ZERO;
        List<SalesLineTaxModel> salesLineTaxModels = new ArrayList<>();
        // Cleared before getTaxRate below can set it, so a value from an earlier line does not
        // carry over.
        isTaxExclude = false;
        if (isTaxInclusive) {
            // Here amount is the tax-inclusive figure; it remains the net amount only when there
            // is no tax or the tax's own rate is zero.
            netAmt = CommonUtils.setCurrencyScale(amount);
            totalAmt = BigDecimal.ZERO;
            if (tax != null) {
                // With taxExcludeFlag set, cess children are left out of this rate and
                // isTaxExclude becomes true.
                BigDecimal taxRate = getTaxRate(tax, isPurchase, isReturn, orgInfo, taxExcludeFlag);

                if (!taxExcludeFlag) {
                    // Both rates here are computed with cess included, so taxValue equals
                    // taxValue2 and the ratio is 1. For example, unit price 118 with 10% off gives
                    // 11.8 off, and 106.2 × 118/118 = 106.2 at price precision.
                    BigDecimal tempTaxRate = getTaxRate(tax, isPurchase, isReturn, orgInfo, false);
                    BigDecimal taxValue2 = tempTaxRate.add(CommonUtils.toBigDecimal("100"));
                    BigDecimal taxValue = taxRate.add(CommonUtils.toBigDecimal("100"));
                    BigDecimal dicountPercentageValue = BigDecimal.ZERO;
                    // A null discount percentage means no discount.
                    if (model.getDiscountPercentage() != null) {
                        dicountPercentageValue = model.getDiscountPercentage();
                        dicountPercentageValue = dicountPercentageValue.multiply(model.getUnitPrice()).scaleByPowerOfTen(-2);
                    }
                    BigDecimal effectiveUnitPrice = model.getUnitPrice().subtract(dicountPercentageValue)
                            .multiply(taxValue).divide(taxValue2, priceListModel.getPricePrecision(), BigDecimal.ROUND_HALF_UP);

                    model.setEffectiveUnitPrice(effectiveUnitPrice);
                }

                // A line with zero quantity keeps the scaled input amount as its total; otherwise
                // the total is effective unit price times quantity, e.g. 106.2 × 2 = 212.4. With
                // taxExcludeFlag set, the effective unit price is whatever the model already
                // holds.
                if (model.getQty().abs().compareTo(BigDecimal.ZERO) > 0) {
                    totalAmt = model.getEffectiveUnitPrice().multiply(model.getQty());
                } else {
                    totalAmt = netAmt;
                }
                // Net is backed out of the total with the combined rate at currency precision: a
                // total of 118 at 18% gives 118 / 1.18 = 100.00. The check reads the parent tax's
                // own rate, so when that is zero, net stays the scaled input.
                if (tax.getTaxRate().signum() != 0) {
                    netAmt = totalAmt.divide(taxRate.scaleByPowerOfTen(-2).add(BigDecimal.ONE), CommonUtils.toInt(SettingsManger.getInstance().
                            getCommonSettings().getCurrencyPrecision()),
                            BigDecimal.ROUND_HALF_UP);
                }
                // Each child's amount is a share of net at currency precision; for example, net
                // 100 with a 9% child gives 9.00.
                if (tax.getChildTaxList() != null && tax.getChildTaxList().size() > 0) {
                    // Excluded cess is added on top of this base total
                    BigDecimal baseAmt = totalAmt;
                    for (TaxModel child : tax.getChildTaxList()) {
                        String taxIndicator = child.getTaxIndicator();
                            // A missing indicator is logged and the child is treated as an
                            // ordinary tax.
                            if(taxIndicator == null) {
                                Log.w("tax", "TAX Indicator Not set. Tax Name = " + tax.getTaxName());
                                taxIndicator = "Unknown";
                            }
                            BigDecimal childTaxAmount = netAmt.multiply(child.getTaxRate().scaleByPowerOfTen(-2)).
                                    setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()),
                                            RoundingMode.HALF_UP);
                            // The cess-kfc test has to come before the plain cess test, because
                            // such indicators also start with cess; both compare the lowercased
                            // prefix.
                            if(taxIndicator.toLowerCase().startsWith("cess-kfc")) {
                                if(isPurchase) {
                                    // On a return, KFC is skipped entirely, with no amount and no
                                    // tax-list entry. Otherwise, when the relevant party has a tax
                                    // id, the KFC entry is still listed below but adds nothing.
                                    if(isReturn){
                                        continue;
                                    }
                                    //for purchase, add cess amount to tax and
                                    //to cess amount if org tax id is not set
                                    if (orgInfo.getTaxId() == null || orgInfo.getTaxId().isEmpty()) {
                                        taxAmt = taxAmt.add(childTaxAmount);
                                        cessAmount = cessAmount.add(childTaxAmount);
                                    }
                                }
                                else {
                                    if(isReturn) {
                                        continue;
                                    }
                                    //for sales, add cess amount to tax and to cess
                                    //amount if customer tax id is not set
                                    if (customer == null || customer.getTaxId() == null || customer.getTaxId().isEmpty()) {
                                        taxAmt = taxAmt.add(childTaxAmount);
                                        cessAmount = cessAmount.add(childTaxAmount);
                                        // With cess left out of the rate, totalAmt was built
                                        // without it, so this cess is placed on top of the base
                                        // total.
                                        if (isTaxExclude) {
                                            totalAmt = baseAmt.add(childTaxAmount);
                                        }
                                    }
                                }
                            } else if(taxIndicator.toLowerCase().startsWith("cess")) {
                                //add cess amount to tax and add to cess amount
                                //if sales and isSales is true or
                                //if purchase and isPurchase is true
                                if((isPurchase && child.isPurchase()) ||
                                        (!isPurchase && child.isSales()))
                                {
                                    taxAmt = taxAmt.add(childTaxAmount);
                                    cessAmount = cessAmount.add(childTaxAmount);
                                    if (isTaxExclude) {
                                        totalAmt = baseAmt.add(childTaxAmount);
                                    }
                                }
                            } else {
                                //For other taxes, add to total tax amount
                                taxAmt = taxAmt.add(childTaxAmount);
                            }
                            // Every child reaching here is listed with its computed amount, even
                            // when the branch above did not add it to taxAmt.
                            SalesLineTaxModel salesLineTaxModel = new SalesLineTaxModel(child, childTaxAmount, tax.getTaxName());
                            salesLineTaxModels.add(salesLineTaxModel);
                        }
                } else {
                    // A single tax is applied to net directly: net 100 at 5% gives 5.00.
                    taxAmt = netAmt.multiply(tax.getTaxRate().scaleByPowerOfTen(-2)).
                            setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()),
                                    RoundingMode.HALF_UP);
                    SalesLineTaxModel salesLineTaxModel = new SalesLineTaxModel(tax, taxAmt, tax.getTaxName());
                    salesLineTaxModels.add(salesLineTaxModel);
                }
            } else {
                // No tax was resolved, so total and net both equal the scaled input while tax and
                // cess stay zero.
                totalAmt = netAmt;
            }
            model.setTaxAmt(taxAmt);
            model.setNetAmt(netAmt);
            model.setCessAmt(cessAmount);
            model.setLineTotal(totalAmt);
        } else {
            // Exclusive branch: amount is the pre-tax figure, and each component is a share of it.
            if (tax != null) {
                if (tax.getChildTaxList() != null && tax.getChildTaxList().size() > 0) {
                    // Group tax. Find and add taxes.
                    for (TaxModel child : tax.getChildTaxList()) {
                        String taxIndicator = child.getTaxIndicator();
                        if(taxIndicator == null) {
                            Log.w("tax", "TAX Indicator Not set. Tax Name = " + tax.getTaxName());
                            taxIndicator = "Unknown";
                        }
                        BigDecimal childTaxAmount = amount.multiply(child.getTaxRate().scaleByPowerOfTen(-2)).
                                setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()),
                                        RoundingMode.HALF_UP);
                        // Unlike the inclusive branch, a KFC child that does not apply (a return,
                        // or a registered organisation or customer) is skipped before being
                        // listed, so it never appears in the tax list.
                        if(taxIndicator.toLowerCase().startsWith("cess-kfc")) {
                            //KFC, skipped entirely when not applicable
                            if(isPurchase) {
                                if(isReturn || (orgInfo.getTaxId() != null && !orgInfo.getTaxId().isEmpty())) {
                                    continue;
                                }
                                taxAmt = taxAmt.add(childTaxAmount);
                                cessAmount = cessAmount.add(childTaxAmount);
                            }
                            else {
                                if(isReturn || (customer != null && customer.getTaxId() != null && !customer.getTaxId().isEmpty())) {
                                    continue;
                                }
                                taxAmt = taxAmt.add(childTaxAmount);
                                cessAmount = cessAmount.add(childTaxAmount);
                            }
                        } else if(taxIndicator.toLowerCase().startsWith("cess")) {
                            // Plain cess counts only when the child is flagged for this side of
                            // the transaction; otherwise it is still listed with its amount but
                            // not added.
                            if((isPurchase && child.isPurchase()) ||
                                    (!isPurchase && child.isSales()))
                            {
                                taxAmt = taxAmt.add(childTaxAmount);
                                cessAmount = cessAmount.add(childTaxAmount);
                            }

                        } else {
                            taxAmt = taxAmt.add(childTaxAmount);
                        }
                        SalesLineTaxModel salesLineTaxModel = new SalesLineTaxModel(child, childTaxAmount, tax.getTaxName());
                        salesLineTaxModels.add(salesLineTaxModel);
                    }
                } else {
                    taxAmt = amount.multiply(tax.getTaxRate().scaleByPowerOfTen(-2)).
                            setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()),
                                    RoundingMode.HALF_UP);
                    SalesLineTaxModel salesLineTaxModel = new SalesLineTaxModel(tax, taxAmt, tax.getTaxName());
                    salesLineTaxModels.add(salesLineTaxModel);
                }
            }
            // Net is the input amount as passed, without currency scaling, and the total is amount
            // plus the summed tax: 100 with two 9% children gives tax 18.00 and a total of 118.00.
            netAmt = amount;
            model.setNetAmt(netAmt);
            model.setTaxAmt(taxAmt);
            model.setCessAmt(cessAmount);
            model.setLineTotal(amount.add(taxAmt));
        }
        // The tax list replaces whatever the model held, and it is empty when no tax was resolved.
        model.setSalesLineTaxModelList(salesLineTaxModels);
        return taxAmt;
    }

    /**
     * Picks the most specific parent tax that fits the category, direction and route on the
     * accounting date; failing that, a default tax; failing that, null.
     */
    public TaxModel getMatchingTax(int taxCategoryId, String fromCountry, String fromRegion, String toCountry, String toRegion, boolean isSales) {

        List<TaxModel> taxList = taxMaster.getAllParentForCategory(taxCategoryId);
        // Fall back to the other side's location when one side is missing
        if (isSales) {
            // For a sale the destination borrows from the origin, and for a purchase the origin
            // borrows from the destination.
            if (toRegion == null) {
                toRegion = fromRegion;
            }
            if (toCountry == null) {
                toCountry = fromCountry;
            }
        } else {
            if(fromRegion == null) {
                fromRegion = toRegion;
            }
            if (fromCountry == null) {
                fromCountry = toCountry;
            }
        }

        TaxModel matchedTax = null;
        int matchScore = -1;
        for (TaxModel tax : taxList) {
            // A blank location on the tax acts as a wildcard, while a set one must equal the given
            // value exactly. Validity is checked in epoch millis against the accounting date, both
            // bounds inclusive, with validTo 0 meaning open-ended.
            if ((tax.getTaxCategoryId() == taxCategoryId) &&
                    tax.getParentTaxId() == 0 &&
                    (! isSales || tax.isSales()) && (isSales || tax.isPurchase()) &&
                    (tax.getCountry() == null || tax.getCountry().isEmpty() || tax.getCountry().equals(fromCountry)) &&
                    (tax.getRegion() == null || tax.getRegion().isEmpty() || tax.getRegion().equals(fromRegion)) &&
                    (tax.getToCountry() == null || tax.getToCountry().isEmpty() || tax.getToCountry().equals(toCountry)) &&
                    (tax.getToRegion() == null || tax.getToRegion().isEmpty() || tax.getToRegion().equals(toRegion)) &&
                    tax.getValidFrom() <= accountingDate.getTime() &&
                    (tax.getValidTo() == 0 || tax.getValidTo() >= accountingDate.getTime())) {
                // Candidate match; the most specific one wins
                int thisMatchScore = 0;
                // Country scores 2, and region adds 2 only when that side's country is set. A tax
                // naming origin country and region plus destination country scores 6, and one
                // naming nothing scores 0. A region set without its country must still match but
                // scores nothing.
                if(tax.getCountry() != null && !tax.getCountry().isEmpty()) {
                    thisMatchScore += 2;
                    if (tax.getRegion() != null && !tax.getRegion().isEmpty()) {
                        thisMatchScore += 2;
                    }
                }
                if(tax.getToCountry() != null && !tax.getToCountry().isEmpty()) {
                    thisMatchScore += 2;
                    if (tax.getToRegion() != null && !tax.getToRegion().isEmpty()) {
                        thisMatchScore += 2;
                    }
                }

                // Strictly greater, so among equal scores the first in taxMaster's order is kept.
                if(thisMatchScore > matchScore) {
                    matchedTax = tax;
                    matchScore = thisMatchScore;
                }
            }
        }
        if(matchedTax != null)
            return matchedTax;

        // No match. Select default if available
        for(TaxModel tax : taxList) {
            // The fallback ignores location and validity dates and takes the first default parent
            // tax for the direction from the same category list.
            if(tax.isDefault() && tax.getParentTaxId() == 0 &&
                    (! isSales || tax.isSales()) && (isSales || tax.isPurchase())) {
                Log.w("taxFacade", String.format("Picked default tax: %s\nTaxCategory=%d, fromCountry=%s, fromRegion=%s, toCountry=%s, toRegion=%s",
                        tax, taxCategoryId, fromCountry, fromRegion, toCountry, toRegion));
                return tax;
            }
        }
        return null;
    }

    /**
     * Sums the percentage a tax applies. A plain tax gives its own rate, and a group gives the sum
     * of its children's rates. A child whose indicator (or its name, when the indicator is null)
     * contains cess anywhere is added only when not excluded, not a return, and the organisation
     * (purchase) or customer (sale) has no tax id. Example with children 9, 9 and a 1 cess: an
     * unregistered sale gives 19 and a registered one gives 18. The parameter shadows the field,
     * and excluding a cess child sets the field to true.
     */
    public BigDecimal getTaxRate(TaxModel model, boolean isPurchase, boolean isReturn, OrgInfoModel orgInfo, boolean isTaxExclude) {
        BigDecimal rate =  BigDecimal.ZERO;
        if(model.getChildTaxList() != null && model.getChildTaxList().size() > 0) {
            for(TaxModel child : model.getChildTaxList()) {
                String taxIndicator = child.getTaxIndicator() != null? child.getTaxIndicator() : child.getTaxName();
                if(taxIndicator.toLowerCase().contains("cess")) {
                    if(isTaxExclude){
                        this.isTaxExclude = true;
                    } else {
                        if (isPurchase) {
                            if (!isReturn) {
                                if (orgInfo.getTaxId() == null || orgInfo.getTaxId().isEmpty()) {
                                    rate = rate.add(child.getTaxRate());
                                }
                            }
                        } else {
                            if (!isReturn) {
                                if ((customer == null || customer.getTaxId() == null || customer.getTaxId().isEmpty())) {
                                    rate = rate.add(child.getTaxRate());
                                }
                            }
                        }
                    }
                } else {
                    rate = rate.add(child.getTaxRate());
                }
            }
        } else {
            rate = model.getTaxRate();
        }
        return rate;
    }
}
