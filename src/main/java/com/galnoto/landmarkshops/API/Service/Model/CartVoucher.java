/*
 * Applied voucher with code, name, formatted value, integer value and currency ISO code.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class CartVoucher {
    public String voucherCode;
    public String voucherName;
    public String voucherFormattedValue;
    public Integer voucherValue;
    public String currencyISO;

}
