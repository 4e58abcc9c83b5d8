package com.zenrilix.zenrilix.frame.basemodel.frescoconfig;

import com.facebook.common.util.ByteConstants;

public class ConfigConstants {
    /**
     * Maximum LRU disk cache
     */
    public static final int MAX_DISK_CACHE_SIZE = 100 * ByteConstants.MB;

    /**
     * maxMemory is a long, cast down to int.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    /**
     * LRU memory caching upper limit
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
}
