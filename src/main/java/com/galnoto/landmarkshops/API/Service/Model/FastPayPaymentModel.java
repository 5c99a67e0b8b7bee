/*
 * Card choice with a type, a number and two flags. Its only constructor assigns all four fields,
 * so the false initialisers on selected and isDefault are always replaced by the constructor's
 * arguments.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class FastPayPaymentModel {

	public String cardType;
	public String cardNumber;
	public boolean selected = false;
	public boolean isDefault = false;

	public FastPayPaymentModel(String cardType, String cardNumber, boolean selected, boolean isDefault) {
		this.cardType = cardType;
		this.cardNumber = cardNumber;
		this.selected = selected;
		this.isDefault = isDefault;
	}
}
