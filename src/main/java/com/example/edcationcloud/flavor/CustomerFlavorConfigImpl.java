package com.example.edcationcloud.flavor;

import com.example.edcationcloud.App;

/** Settings of the customer build: which window layouts fit the device. */
public final class CustomerFlavorConfigImpl {
    private CustomerFlavorConfigImpl() {
    }

    /** A phone-sized screen (smallest width under 600 dp) takes the "_mobile" window layouts. */
    public static boolean isSmallScreen() {
        // Read through App.instance, which must already be set when this is called.
        return App.instance.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }
}
