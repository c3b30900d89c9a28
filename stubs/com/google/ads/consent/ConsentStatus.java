// Stand-in for the ad service's consent SDK (not rebuilt here): the stored ad consent.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
