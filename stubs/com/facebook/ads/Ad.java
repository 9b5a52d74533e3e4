// Stand-in for com.facebook.ads.Ad (Facebook Audience Network, not served here): the type every
// ad object shares and listeners receive.
package com.facebook.ads;

/**
 * Declares none of the library's methods, such as destroy or getPlacementId.
 */
public interface Ad {
}
