package com.tech.bbs.eshop.interfaces;

/**
 * Contract for supplying error-state drawables.
 */
public interface IErrorRes {

    /**
     * Returns the drawable resource id used for the empty state.
     */
    default int getEmptyRes() {
        // Ignores the instance and returns the shared eshop_icon_error drawable.
        return ErrorResDrawables.getErrorIcon(this);
    }

    /**
     * Returns the drawable resource id used for the error state.
     */
    default int getErrorRes() {
        // Ignores the instance and returns eshop_icon_network_error.
        return ErrorResDrawables.getNetworkErrorIcon(this);
    }
}
