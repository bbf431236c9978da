package com.privorix.app.ui.yeepay;

/**
 * What ShareFragment shares: a title, a text and a link.
 */
public interface ShareInfoProvider {

    String getShareTitle();

    String getShareContent();

    String getShareLink();
}
