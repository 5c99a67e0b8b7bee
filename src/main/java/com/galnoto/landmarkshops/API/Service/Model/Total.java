/*
 * Holds one order total as strings taken from the server. Only the formatted value can be read
 * back; the other three fields have setters but no getters.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;

/**
 * An order total; Serializable because Orders is.
 */
public class Total implements Serializable {
    private String currencyIso;
    private String value;
    private String priceType;
    private String formattedValue;

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns null until setFormattedValue has been called.
     */
    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
}
