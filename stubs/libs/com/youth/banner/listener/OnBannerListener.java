// Stand-in for the banner library's click listener: the position of the tapped picture.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
