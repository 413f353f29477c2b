package com.application.beans;

/** A country of the login screen's phone field: its ISO code and dialling code. */
public class Country {

    private final String isoCodes;
    private final String countryCode;

    public Country(String isoCodes, String countryCode) {
        this.isoCodes = isoCodes;
        this.countryCode = countryCode;
    }

    public String getISO_CODES() {
        return isoCodes;
    }

    public String getCOUNTRY_CODE() {
        return countryCode;
    }
}
