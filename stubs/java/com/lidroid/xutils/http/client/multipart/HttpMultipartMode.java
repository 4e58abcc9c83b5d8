// Stand-in for xUtils 2 (com.lidroid.xutils): multipart modes; the body is written the same way for each.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    /**
     * Only this mode exists here; xUtils also has STRICT.
     */
    BROWSER_COMPATIBLE
}
