/*
 * Pairs a ChargeModel with a PaymentModel for one expense line. The payment field is transient, so
 * Java serialization leaves it out.
 */
package com.lornevex.apps.shared.generic.models;

import com.ixvetia.core.ChargeModel;

public class ExpenseLineModel {
	ChargeModel charge;
	public ChargeModel getCharge() {
		return charge;
	}
	public void setCharge(ChargeModel charge) {
		this.charge = charge;
	}
	public PaymentModel getPayment() {
		return payment;
	}
	public void setPayment(PaymentModel payment) {
		this.payment = payment;
	}
	transient PaymentModel payment;

}
