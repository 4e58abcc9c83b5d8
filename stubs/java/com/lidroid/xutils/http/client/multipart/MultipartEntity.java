// Stand-in for xUtils 2 (com.lidroid.xutils): a multipart/form-data body built from named parts.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MultipartEntity {
    private final String boundary = "----xutils" + Long.toHexString(System.nanoTime());
    private final List<String> names = new ArrayList<String>();
    private final List<ByteArrayBody> bodies = new ArrayList<ByteArrayBody>();

    /**
     * The mode is ignored: parts are written as in the library's browser-compatible mode, with a
     * Content-Type only for file parts; its STRICT mode adds more headers.
     */
    public MultipartEntity(HttpMultipartMode mode) {
    }

    public void addPart(String name, ByteArrayBody body) {
        names.add(name);
        bodies.add(body);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < names.size(); i++) {
            ByteArrayBody body = bodies.get(i);
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (body.getFilename() != null) {
                head.append("; filename=\"").append(body.getFilename()).append('"');
                head.append("\r\nContent-Type: application/octet-stream");
            }
            head.append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(body.getData());
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
