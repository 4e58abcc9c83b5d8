// Stand-in for xUtils 2 (com.lidroid.xutils): a request body, url-encoded form or multipart/form-data.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String> names = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();
    private final List<String> fileNames = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();
    private MultipartEntity entity;
    private MultipartEntity form;

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String name, File file) {
        fileNames.add(name);
        files.add(file);
    }

    public void setBodyEntity(MultipartEntity entity) {
        this.entity = entity;
    }

    public String getContentType() throws IOException {
        if (entity == null && files.isEmpty()) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        return form().getContentType();
    }

    public void writeTo(OutputStream out) throws IOException {
        if (entity == null && files.isEmpty()) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(names.get(i), "UTF-8")).append('=');
                body.append(URLEncoder.encode(values.get(i) == null ? "" : values.get(i), "UTF-8"));
            }
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            form().writeTo(out);
        }
    }

    /**
     * Unlike xUtils 2, which sends an entity given to setBodyEntity as it is, this stub adds the
     * body parameters and files to it as parts. It also reads each file whole into memory.
     */
    private MultipartEntity form() throws IOException {
        if (form == null) {
            form = entity != null ? entity : new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (int i = 0; i < names.size(); i++) {
                String value = values.get(i) == null ? "" : values.get(i);
                form.addPart(names.get(i), new ByteArrayBody(value.getBytes(StandardCharsets.UTF_8), null));
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                form.addPart(fileNames.get(i), new ByteArrayBody(Files.readAllBytes(file.toPath()), file.getName()));
            }
        }
        return form;
    }
}
