package com.privorix.standin;

/** Test-only switch of the payment gateway stand-in: it answers unpaid unless a test sets it paid. */
public final class PaymentGateway {
	private PaymentGateway() {
	}

	public static void setPaid(boolean isPaid) {
		BackendServer.paid = isPaid;
	}
}
