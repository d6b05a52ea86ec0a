package com.calribex.view.picker;

/**
 * Told which country the user picked in CountryPicker.
 */
public interface CountryPickerListener {
    /**
     * flagDrawableResID is the id looked up for the drawable named flag_<code>.
     */
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
