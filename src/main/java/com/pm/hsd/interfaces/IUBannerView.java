/*
 * Callback contract through which BannerPresenter hands back a banner response string, or reports
 * a failure with no details.
 */
package com.pm.hsd.interfaces;

public interface IUBannerView {
    void onBannerSuccess(String data);
    void onBannerError();
}
