// Stand-in for xUtils 2 (com.lidroid.xutils): bytes sent as one multipart part; no filename makes a plain field.
package com.lidroid.xutils.http.client.multipart.content;

public class ByteArrayBody {
    private final byte[] data;
    private final String filename;

    /**
     * Null data is accepted here, unlike xUtils, which throws IllegalArgumentException.
     */
    public ByteArrayBody(byte[] data, String filename) {
        this.data = data;
        this.filename = filename;
    }

    public byte[] getData() {
        return data;
    }

    public String getFilename() {
        return filename;
    }
}
