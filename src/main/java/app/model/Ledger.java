/*
 * Holds a business partner with integer debit and credit totals. The partner is fixed at
 * construction and must be non-null, while debit and credit change through setters. The
 * no-argument form uses a new BusinessPartner with both totals zero.
 */
package app.model;

import java.util.Objects;

public final class Ledger {
	private final BusinessPartner partner;
	private int credit;
	private int debit;

	/**
	 * Arguments come as debit then credit, the reverse of the field declaration order.
	 */
	public Ledger(BusinessPartner businessPartner, int debit, int credit) {
		this.partner = Objects.requireNonNull(businessPartner);
		this.debit = debit;
		this.credit = credit;
	}
	
	public final BusinessPartner getPartner() {
		return partner;
	}
	public final int getCredit() {
		return credit;
	}
	public final int getDebit() {
		return debit;
	}
	public final void setCredit(int credit) {
		this.credit = credit;
	}
	public final void setDebit(int debit) {
		this.debit = debit;
	}
	public Ledger() {
		this(new BusinessPartner(), 0, 0);
	}
}
