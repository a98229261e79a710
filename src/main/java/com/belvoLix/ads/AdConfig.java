package com.belvoLix.ads;

/**
 * Names the ad source the app shows, by its type and key.
 */
public final class AdConfig {

    private final String adSourceType;

    private final String adSourceKey;

    /**
     * Either value is null when the launch intent lacks that extra. Nothing here checks them.
     */
    public AdConfig(String adSourceType, String adSourceKey)
    {
        this.adSourceType = adSourceType;

        this.adSourceKey = adSourceKey;
    }

    public String getAdSourceType()
    {
        return adSourceType;
    }

    public String getAdSourceKey()
    {
        return adSourceKey;
    }

}
